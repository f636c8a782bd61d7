/*
 * Value holder pairing a list of ColorTextItem with one GeoData. equals and hashCode compare both
 * parts, so two results with equal texts and an equal area count as the same key in a HashSet or
 * HashMap.
 */
package ae.gov.ixmero.models.maps.warnings;

import ae.gov.ixmero.models.maps.ColorTextItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result Model Class: one entry of WarningsResponse.result. Its parts are the warning's coloured
 * texts (ColorTextItem: colorCode, value) and its area (GeoData: coords, id).
 */
public final class Result {
    private List<ColorTextItem> colorText;
    private GeoData geoData;

    public final List<ColorTextItem> getColorText() {
        return this.colorText;
    }

    public final GeoData getGeoData() {
        return this.geoData;
    }

    @Override
    public String toString() {
        return "Result(colorText=" + this.colorText + ", geoData=" + this.geoData + ')';
    }

    @Override
    public int hashCode() {
        // Example: colorText null (0) and a geoData hash of 5 give 0*31+5 = 5; both null give 0.
        int i = (this.colorText == null ? 0 : this.colorText.hashCode()) * 31;
        return i + (this.geoData == null ? 0 : this.geoData.hashCode());
    }

    @Override
    public boolean equals(Object repl) {
        if (this == repl) {
            return true;
        }
        if (!(repl instanceof Result)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // are compared element by element.
        if (!Intrinsics.areEqual(this.colorText, ((Result) repl).colorText)) {
            return false;
        }
        return Intrinsics.areEqual(this.geoData, ((Result) repl).geoData);
    }
}
