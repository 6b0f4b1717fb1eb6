// Stand-in for Google Maps' MapStyleOptions: the renderer lives in Google Play services, which no machine here has.
package com.google.android.gms.maps.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** A map style: the JSON text of the style. */
public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(@NonNull String json) {
        this.json = json;
    }

    /** Reads the raw resource as UTF-8 text. */
    @NonNull
    public static MapStyleOptions loadRawResourceStyle(@NonNull Context context, @RawRes int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @NonNull
    public String getJson() {
        return json;
    }
}
