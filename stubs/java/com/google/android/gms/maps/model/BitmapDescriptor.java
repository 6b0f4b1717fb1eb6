// Stand-in for Google Maps' BitmapDescriptor: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** A marker image: either a bitmap, or the default marker tinted with a hue. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final Float hue;

    BitmapDescriptor(@Nullable Bitmap bitmap, @Nullable Float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** Null for a default marker. */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Null for a bitmap marker. */
    @Nullable
    public Float getHue() {
        return hue;
    }
}
