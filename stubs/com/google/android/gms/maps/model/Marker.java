// Stand-in for Google Maps' marker: it keeps what it is given.
package com.google.android.gms.maps.model;

public class Marker {
    private final MarkerOptions options;
    public BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /**
     * Only stores the icon; Google Maps would redraw the marker.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
