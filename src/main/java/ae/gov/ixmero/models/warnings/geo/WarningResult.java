/*
 * Same shape as the maps warnings Result: a colour-text list and a GeoData, with null-safe equals
 * and hashCode over both parts. Here toString is built with a StringBuilder, and all three methods
 * are final.
 */
package ae.gov.ixmero.models.warnings.geo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of WarningsResponse.result: the warning's coloured texts (ColorTextItem: colorCode,
 * value) and its area (GeoData: coords, id).
 */
public final class WarningResult {
    private List<ColorTextItem> colorText;
    private GeoData geoData;

    public final List<ColorTextItem> getColorText() {
        return this.colorText;
    }

    public final GeoData getGeoData() {
        return this.geoData;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output reads WarningResult(colorText=[...], geoData=...), and a null part prints as
        // null.
        sb.append("WarningResult(").append("colorText=").append(this.colorText).append(", ").append("geoData=").append(this.geoData).append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WarningResult)) return false;
        WarningResult that = (WarningResult) o;
        if (!Intrinsics.areEqual(colorText, that.colorText)) return false;
        return Intrinsics.areEqual(geoData, that.geoData);
    }

    @Override
    public final int hashCode() {
        int result = colorText == null ? 0 : colorText.hashCode();
        // Example: a colorText hash of 2 and a null geoData give 2*31+0 = 62; swapping which part
        // holds the value changes the hash.
        return result * 31 + (geoData == null ? 0 : geoData.hashCode());
    }
}
