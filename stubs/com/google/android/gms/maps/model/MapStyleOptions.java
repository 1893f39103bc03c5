// Stand-in for Google Maps' map style: the style's JSON text.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.util.Scanner;

public class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions(new Scanner(context.getResources().openRawResource(resourceId), "UTF-8").useDelimiter("\\A").next());
    }
}
