/*
 * Drives the app's screens under Robolectric and checks what each screen shows and which Intent it
 * starts. startMap builds MapsGeipanActivity with the same state extras that MainActivity sends
 * and keeps the activity in maps for later checks. next takes the next Intent an activity started,
 * so each click is followed by next to see where it led. The expected strings and counts assume
 * the bundled data for tx and ma.
 */
package syriro.space.ovniobservationus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MapsGeipanActivity maps;

    private GoogleMap startMap(String code, float lat, float lng) {
        // Makes every AsyncTask run at once on the calling thread, so background work finishes
        // inside setup. It must come before the activity is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent().putExtra("statecode", code).putExtra("statelat", lat).putExtra("statelng", lng);
        maps = Robolectric.buildActivity(MapsGeipanActivity.class, intent).setup().get();
        // The SupportMapFragment on this classpath exposes its map as a field and hands it to
        // getMapAsync at once, so markers added in the callback can be read here.
        return ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so the next call yields the
        // following one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mapShowsTheSightingsAndOpensTheCredits() {
        GoogleMap map = startMap("tx", 31f, -99f);
        // Three markers for tx, which matches the N=3 the launcher test expects for Texas.
        assertEquals(3, map.markers.size());
        Marker first = map.markers.get(0);
        assertEquals("2019-03-14", first.getTitle());
        // Both checked snippets are 30 characters long, and this one ends mid-word, so the snippet
        // is cut from a longer summary.
        assertEquals("Three orange lights hovered ov", first.getSnippet());
        // The Marker here keeps the descriptor passed to setIcon, so the chosen drawable id can be
        // compared directly.
        assertEquals(R.drawable.ic_star_b_rog, first.icon.resourceId);
        assertEquals("A silent disc crossed the sky.", map.markers.get(1).getSnippet());
        assertEquals(-99, map.target.longitude, 0.001);
        assertEquals(6.5f, map.zoom, 0);
        // Checks for INVISIBLE specifically, not GONE, once setup is done.
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.progressLoading).getVisibility());

        maps.findViewById(R.id.fab3).performClick();
        // fab3 must have started CreditsActivity. Building it from that Intent checks that the
        // first child of the content view shows the credits string.
        Activity credits = Robolectric.buildActivity(CreditsActivity.class, next(maps)).setup().get();
        TextView text = (TextView) ((ViewGroup) credits.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(credits.getString(R.string.credits), text.getText().toString());
    }

    @Test
    public void noNetworkShowsTheAlertAndLoadsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network set, the map activity sees no connection from the moment it is
        // built.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GoogleMap map = startMap("tx", 31f, -99f);
        // getLatestDialog gives the last dialog shown, so the alert must appear during setup.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.app_name), shadowOf(alert).getTitle());
        assertEquals(context.getString(R.string.internet_error), shadowOf(alert).getMessage());
        assertTrue(map.markers.isEmpty());
    }

    @Test
    public void infoWindowOpensTheSightingsDetails() {
        GoogleMap map = startMap("ma", 42.23f, -71.53f);
        // Calls the listener that the activity registered on the map, as a tap on the second
        // marker's info window would.
        map.onInfoWindowClickListener.onInfoWindowClick(map.markers.get(1));
        Intent intent = next(maps);
        String link = "http://sightings.example/case/MA-002";
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MA-002", intent.getStringExtra("title"));
        // content is date, place and summary joined by newlines. share is "place, date: summary
        // link". These are the formats EventDetails builds from one row.
        assertEquals("2022-01-30\nWorcester\nRed lights in a row.", intent.getStringExtra("content"));
        assertEquals("Worcester, 2022-01-30: Red lights in a row. " + link, intent.getStringExtra("share"));
        assertEquals(link, intent.getStringExtra("cnes_link"));

        Activity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("MA-002", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals(intent.getStringExtra("content"), ((TextView) details.findViewById(R.id.content)).getText().toString());
        details.findViewById(R.id.share).performClick();
        // The started Intent is the chooser, and the send Intent it offers travels inside it as
        // EXTRA_INTENT.
        Intent send = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(intent.getStringExtra("share"), send.getStringExtra(Intent.EXTRA_TEXT));
        details.findViewById(R.id.link).performClick();
        Intent view = next(details);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void launcherStartsTheMapOfTheSelectedState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = main.findViewById(R.id.spinner);
        // Spinner items keep the order of the states file, with Texas first and Massachusetts
        // second.
        assertEquals("Texas (N=3)", spinner.getItemAtPosition(0));
        assertEquals("Massachusetts (N=2)", spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        main.findViewById(R.id.button).performClick();
        Intent intent = next(main);
        assertEquals(MapsGeipanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ma", intent.getStringExtra("statecode"));
        // Compared with zero tolerance, because the float that MainActivity puts in comes back
        // unchanged.
        assertEquals(42.23f, intent.getFloatExtra("statelat", 0), 0);
        assertEquals(-71.53f, intent.getFloatExtra("statelng", 0), 0);
    }
}
