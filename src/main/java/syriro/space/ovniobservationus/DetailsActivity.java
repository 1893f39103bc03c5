/*
 * Shows one sighting that arrives in the starting Intent and offers two actions on it. The title
 * and content extras fill the two text views. The share button sends the share extra as plain text
 * through a chooser. The link button opens the address in the cnes_link extra with a view Intent.
 */
package syriro.space.ovniobservationus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Final so the two click listeners below can read the same Intent's extras later, at click
        // time.
        final Intent i = getIntent();
        ((TextView) findViewById(R.id.title)).setText(i.getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(i.getStringExtra("content"));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, i.getStringExtra("share"));
                startActivity(Intent.createChooser(send, null));
            }
        });
        findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(i.getStringExtra("cnes_link"))));
            }
        });
    }
}
