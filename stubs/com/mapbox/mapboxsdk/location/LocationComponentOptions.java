// Stand-in for the Mapbox Maps SDK LocationComponentOptions
// (com.mapbox.mapboxsdk.location.LocationComponentOptions): how the location puck would look,
// kept as data (nothing is drawn).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final int bearingTintColor;
    private final float accuracyAlpha;

    LocationComponentOptions(int bearingTintColor, float accuracyAlpha) {
        this.bearingTintColor = bearingTintColor;
        this.accuracyAlpha = accuracyAlpha;
    }

    /**
     * The context is ignored, while the SDK takes its defaults from its LocationComponent style
     * resource; here the values start as the Builder fields set them.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public int bearingTintColor() {
        return bearingTintColor;
    }

    public float accuracyAlpha() {
        return accuracyAlpha;
    }

    public static final class Builder {
        private int bearingTintColor;
        private float accuracyAlpha = 0.15f;

        public Builder bearingTintColor(int bearingTintColor) {
            this.bearingTintColor = bearingTintColor;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(bearingTintColor, accuracyAlpha);
        }
    }
}
