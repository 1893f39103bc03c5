/*
 * Runs the app from its launcher Intent under Robolectric and prints what a user would see for one
 * state. It prints every spinner entry and selects the one whose state code equals the system
 * property state. With no match, or no property, the spinner keeps its default. The button's
 * Intent then builds the map activity, and each of its markers is printed with title and snippet.
 */
package syriro.space.ovniobservationus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Spinner;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The README's start command: Robolectric plays the phone for the state given as -Dstate. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // As in AppTest, tasks run on the calling thread so the markers exist once setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        Spinner spinner = main.findViewById(R.id.spinner);
        // Index k addresses both the spinner and main.states, which MainActivity fills in the same
        // order.
        for (int k = 0; k < spinner.getCount(); k++) {
            System.out.println(spinner.getItemAtPosition(k));
            // getProperty gives null when state is not set, and equals(null) is false, so nothing
            // is selected. A later match would override an earlier one.
            if (main.states.get(k).getCode().equals(System.getProperty("state"))) spinner.setSelection(k);
        }
        main.findViewById(R.id.button).performClick();
        MapsGeipanActivity maps = Robolectric.buildActivity(MapsGeipanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        for (Marker m : ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).map.markers) {
            System.out.println("  " + m.getTitle() + ": " + m.getSnippet());
        }
    }
}
