/*
 * Computes the color a surface should take at a given elevation under the theme's elevation
 * overlay. The constructor reads the theme attributes and the display density once. blendElevation
 * applies them to a color and returns any color other than the surface color unchanged.
 */
package material.elevation;

import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.graphics.Color;

import app.network.ApiFactory;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) gives 5, which is used as the alpha component of the accent color.
     */
    public static final int DEFAULT_ELEVATION_SCALE = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final float displayDensity;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        super();
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = com.google.android.material.color.MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = com.google.android.material.color.MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int blendElevation(float elevation, int color) {
        if(!this.overlayEnabled || ColorUtils.setAlphaComponent(color, 0xFF) != this.surfaceColor) {
            return color;
        }
        float density = this.displayDensity;
        // The overlay grows logarithmically with the elevation in dp, capped at full strength.
        float overlayAlpha = !(density <= 0.0f) && !(elevation <= 0.0f) ? Math.min((((float)Math.log1p(((double)(elevation / density)))) * 4.5f + 2.0f) / 100.0f, 1.0f) : 0.0f;
        int alpha = Color.alpha(color);
        int opaqueColor = ColorUtils.setAlphaComponent(color, 0xFF);
        int blended = com.google.android.material.color.MaterialColors.layer(opaqueColor, this.overlayColor, overlayAlpha);
        // The accent is layered only when some overlay was applied and the theme gives a nonzero
        // accent color.
        if(overlayAlpha > 0.0f && this.accentColor != 0) {
            blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, ElevationOverlayProvider.DEFAULT_ELEVATION_SCALE), blended);
        }
        // The input's own alpha is put back, since the blending above worked on the opaque color.
        return ColorUtils.setAlphaComponent(blended, alpha);
    }
}
