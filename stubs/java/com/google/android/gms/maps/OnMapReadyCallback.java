// Stand-in for Google Maps' OnMapReadyCallback: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
