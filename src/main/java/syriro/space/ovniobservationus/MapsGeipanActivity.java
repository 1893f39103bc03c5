/*
 * Shows sighting records for one selected state as markers on a styled map, read from a bundled
 * tab-separated raw resource named after the state code in the launching intent. onCreate reads
 * the state code and centre coordinates from the intent, shows the spinner, loads the ad, and
 * requests the map only when an active network is reported. onMapReady then centres and styles the
 * map, links info-window clicks to the details screen and starts a background task. That task
 * parses the resource off the main thread, and its onPostExecute passes the rows to
 * printCVSContent, which adds one jittered marker per row tagged with an EventDetails and then
 * hides the spinner.
 */
package syriro.space.ovniobservationus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MapsGeipanActivity extends FragmentActivity implements OnMapReadyCallback {
    private static final String TAG = MapsGeipanActivity.class.getSimpleName();
    private GoogleMap mMap;

    /**
     * Column indexes into each tab-split row. The parser filters rows on lat_id and the marker
     * code reads all five, so they must match the resource's column layout.
     */
    private int nomEtud_id = 3;
    private int lat_id = 5;
    private int long_id = 6;
    private int dateObservationEtude_id = 2;
    private int resumeWeb_id = 4;
    private String selectedStateCode;
    private float selectedStateLat;
    private float selectedStateLng;
    private ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Replaced in onCreate with the intent's coordinates before the map is requested, so this
     * value is never what the camera uses.
     */
    private LatLng centerLatLng = new LatLng(42.230171, -71.530106);
    private ProgressBar progress;

    private final String cas_url =  "http://sightings.example/Export_etudedecas2.csv";
    private String outcsv = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_geipan);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        progress = findViewById(R.id.progressLoading);
        // The spinner is only set up when the layout provides it; onPostExecute later hides it.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            progress.setIndeterminate(true);
            progress.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);

        }





        // Get state info
        Intent i = getIntent();
        // The state code is later used as the raw resource name. Missing coordinate extras default
        // to 0, which would centre the map at latitude 0, longitude 0.
        selectedStateCode = i.getStringExtra("statecode");
        selectedStateLng = i.getFloatExtra("statelng", 0);
        selectedStateLat = i.getFloatExtra("statelat", 0);
        centerLatLng = new LatLng(selectedStateLat, selectedStateLng);
        FloatingActionButton fab1 = findViewById(R.id.fab3);

        fab1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MapsGeipanActivity.this, CreditsActivity.class);
                startActivity(intent);
            }
        });

        AdView  mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // check internet connectivity
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, only the dialog is shown: getMapAsync is never called, so
        // onMapReady never runs, no markers load and the spinner stays visible.
        if (cm.getActiveNetworkInfo() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.app_name))
                    .setMessage(this.getResources().getString(R.string.internet_error))
                    .setPositiveButton("OK", null).show();

        } else {
            // Registers this activity as the callback, so onMapReady runs once the map is
            // available.
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Centres the map on the selected state, opens the details screen when an info window
     * is clicked, applies the map style and starts loading the events.
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Jumps to the state centre, then animates to zoom level 5.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 5f));
        // Each marker's tag is cast to EventDetails here; printCVSContent sets that tag on every
        // marker it adds, so the four extras come from the row behind the clicked marker.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
        {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Rajoute de contenus supplementaires
                Intent intent = new Intent(MapsGeipanActivity.this, DetailsActivity.class);
                marker.getSnippet();
                // The extra keys title, content, share and cnes_link are what the details screen
                // reads.
                intent.putExtra("title", ((EventDetails)marker.getTag()).getNumEtude());
                intent.putExtra("content", ((EventDetails)marker.getTag()).getFormattedContent());
                intent.putExtra("share", ((EventDetails)marker.getTag()).getShareContent());
                intent.putExtra("cnes_link", ((EventDetails)marker.getTag()).getGEIPAN_URL());
                startActivity(intent);

            }
        });
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json));

            // A false result means the style JSON could not be applied; this is only logged and
            // the map keeps its default look.
            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }

        // Started only after mMap is assigned, because onPostExecute adds markers to mMap.
        new DownloadFilesTask().execute();

    }

    /**
     * Read CSV content and put points on the map
     */
    private void printCVSContent(List<String[]> results) {

        // Each call starts from an empty outcsv.
        outcsv = "";
        float lat = 0.0f;
        float lng = 0.0f;
        float dlat = 0.0f;
        float dlng = 0.0f;

        // Expects at least one row. The header was already dropped by the reader (its latitude
        // is not a number), so the loop starts at row 0.
        String[] rawheaders = results.get(0);

        // A single icon descriptor is created once and shared by every marker added in the loop.
        BitmapDescriptor mapicon = BitmapDescriptorFactory.fromResource(R.drawable.ic_star_b_rog);
        // Traitement des points a afficher

        for (int k=0;k<results.size();k++) {

            String[] location = results.get(k);

            if (!location[lat_id].equals("")) {
                // Commas become dots before parsing, so a value written as 42,5 reads as 42.5.
                lat = Float.parseFloat(location[lat_id].replace(",","."));
                lng = Float.parseFloat(location[long_id].replace(",","."));
                // Add some random diff
                dlat =  ((float)(2*Math.random() - 1))/20;
                dlng =  ((float)(2*Math.random() - 1))/20;
                LatLng gcoord = new LatLng(lat + dlat, lng + dlng);
               EventDetails ed = new EventDetails(location);
                // The title is the observation date. The snippet is the first 30 characters of the
                // summary; Math.min keeps substring in range, so a 12-character summary is used
                // whole.
                Marker m = mMap.addMarker(
                        new MarkerOptions()
                                .position(gcoord)
                                .title(location[dateObservationEtude_id])
                                .snippet(location[resumeWeb_id].substring(0, Math.min(30, location[resumeWeb_id].length())))
                                .anchor(0.5f, 0.5f));

                m.setIcon(mapicon);
                // The info-window listener reads this tag to build the details intent.
                m.setTag(ed);
                markers.add(m);
            }


        }

        // After all markers are placed, the map recentres on the state at the closer zoom of 6.5.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 6.5f));


    }

    /**
     * Reverse-geocodes the point and returns the locality of the first match. Any exception,
     * including an empty result list from get(0), is logged and turns into an empty string.
     */
    private String getLocationFromAddress(float lat, float lng) {

        //Create coder with Activity context - this
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = new ArrayList<>();
        try {

            // Geocoder lookups are blocking calls that may use the network, so they must not run
            // on the main thread.
            list = geocoder.getFromLocation(lat, lng, 1);
            return list.get(0).getLocality();

        } catch(Exception e) {

            Log.e(TAG, e.getMessage());
            return "";

        }
    }


    //Create function to pass the name of place
    public Address getLocationFromAddress(String locName) {

        //Create coder with Activity context - this
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = new ArrayList<>();

        try {

            list = geocoder.getFromLocationName(locName, 1);
            // A null list returns null. An empty list throws at get(0), and the catch below also
            // ends in null.
            if (list == null)
                return null;
            Address addr = list.get(0);

            String place = addr.getLocality();
            System.out.println(place);
            addr.getLatitude();
            addr.getLongitude();

            return addr;

        } catch(Exception e) {

            Log.e(TAG, e.getMessage());

        }

        return null;
    }

    /**
     * getIdentifier returns 0 when no resource matches; -1 is returned only if the lookup itself
     * throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName)
    {
        try {
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Opens the raw resource named by the selected state code, reads it as UTF-8 line by line, and
     * returns the tab-split rows whose latitude field parses as a float. Rows keep file order.
     */
    private List<String[]> downloadRemoteTextFileContent() {
        List<String[]> rawlines = new ArrayList<>();

        try {

            InputStream csvfile = getResources().openRawResource(getResourceId(selectedStateCode,
                    "raw", getPackageName()));
            InputStreamReader csvStreamReader = new InputStreamReader(csvfile, "UTF-8");
            BufferedReader reader = new BufferedReader(csvStreamReader);
            String line;

            while ((line = reader.readLine()) != null) {
                // The split limit of −1 keeps trailing empty fields, so "a\tb\t" yields three
                // fields and the column indexes stay aligned.
                String[] values;

                // Fields are tab-separated
                values = line.split("\t", -1);

                // A row too short to have a latitude column, or one whose latitude is not numeric
                // (such as the header), throws here and is silently dropped.
                try {
                    // Keep only lines with a numeric latitude
                    Float.parseFloat(values[lat_id]);
                    rawlines.add(values);
                } catch (Exception e) {
                }

            }
            reader.close();

        } catch (IOException e) {
            // On a read failure, the rows collected so far are still returned.
            e.printStackTrace();
        }

        return rawlines;
    }

    /**
     * doInBackground parses the file on a worker thread. onPostExecute runs on the main thread,
     * where markers may be added to the map.
     */
    private class DownloadFilesTask extends AsyncTask<URL, Void, List<String[]>> {
        protected List<String[]> doInBackground(URL... urls) {
            return downloadRemoteTextFileContent();
        }

        protected void onPostExecute(List<String[]> result) {

            if (result != null) {
                printCVSContent(result);
                // The spinner is hidden only after printCVSContent has placed the markers.
                progress.setEnabled(false);
                progress.setVisibility(View.INVISIBLE);
            }

        }
    }

}
