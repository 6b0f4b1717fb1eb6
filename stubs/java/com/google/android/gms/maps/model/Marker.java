// Stand-in for Google Maps' Marker: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a map; remove takes it off that map's marker list. */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final List<Marker> onMap;

    /** Made by GoogleMap.addMarker, which passes its own marker list. */
    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.onMap = onMap;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        onMap.remove(this);
    }
}
