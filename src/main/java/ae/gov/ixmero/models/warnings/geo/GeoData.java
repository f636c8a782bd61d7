/*
 * Keeps an id string and a coordinate list made of lists of Double, with value-based equals,
 * hashCode and toString over both fields.
 */
package ae.gov.ixmero.models.warnings.geo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GeoData {
    /**
     * Nested lists compare and hash element by element in order, so two shapes with the same
     * points in a different order are unequal.
     */
    private List<List<Double>> coords;
    private String id;


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeoData(").append("coords=").append(this.coords).append(", ").append("id=").append(this.id).append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoData)) return false;
        GeoData that = (GeoData) o;
        if (!Intrinsics.areEqual(coords, that.coords)) return false;
        return Intrinsics.areEqual(id, that.id);
    }

    @Override
    public final int hashCode() {
        // The class has no constructor, so both fields start as null. This method calls hashCode
        // on each of them directly and needs both set, while equals accepts nulls.
        int result = coords.hashCode();
        return result * 31 + id.hashCode();
    }
}
