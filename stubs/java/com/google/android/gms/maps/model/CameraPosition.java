// Stand-in for Google Maps' CameraPosition: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps.model;

/** Where the camera points (target) and how close it is (zoom). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
