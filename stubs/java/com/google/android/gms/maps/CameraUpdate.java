// Stand-in for Google Maps' CameraUpdate: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where moveCamera puts the camera: a target and a zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
