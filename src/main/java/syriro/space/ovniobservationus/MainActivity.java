/*
 * Builds the launcher screen from the raw states table and starts the map for the chosen state.
 * Each tab-separated line becomes a UsState kept in states, and its spinner text goes into a
 * parallel list, so a spinner position is also an index into states. The button reads the selected
 * position, looks up that state and sends its code, latitude and longitude as extras to
 * MapsGeipanActivity.
 */
package syriro.space.ovniobservationus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends Activity {
    /**
     * StartApp also reads this list, matching spinner positions against state codes.
     */
    final List<UsState> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<String> texts = new ArrayList<>();
        Scanner lines = new Scanner(getResources().openRawResource(R.raw.states), "UTF-8");
        while (lines.hasNextLine()) {
            // Each line needs at least five tab-separated fields; a shorter line throws
            // ArrayIndexOutOfBoundsException and ends onCreate.
            String[] v = lines.nextLine().split("\t");
            UsState state = new UsState(v[0], v[1], v[2], v[3], v[4]);
            states.add(state);
            texts.add(state.getSpinnerText());
        }
        lines.close();

        final Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, texts));

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This works only because states and texts were filled in the same order, one
                // entry per line.
                UsState state = states.get(spinner.getSelectedItemPosition());
                Intent intent = new Intent(MainActivity.this, MapsGeipanActivity.class);
                intent.putExtra("statecode", state.getCode());
                intent.putExtra("statelat", state.getLat());
                intent.putExtra("statelng", state.getLng());
                startActivity(intent);
            }
        });
    }
}
