/*
 * Holds one geometry entry of a warnings payload: a list of coordinate lists and an id. Equality,
 * hashing and the string form all use exactly these two fields.
 */
package ae.gov.ixmero.models.maps.warnings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * GeoData Model Class
 *
 */
public final class GeoData {
    private List<List<Double>> coords;
    private String id;

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "GeoData(coords=" + this.coords + ", id=" + this.id + ')';
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        // Combines the two field hashes as coords*31 + id. Unlike equals, this dereferences both
        // fields, so both must be set before hashing.
        return this.coords.hashCode() * 31 + this.id.hashCode();
    }

    /**
     * Function equals
     *
     */
    @Override
    public boolean equals(Object repl) {
        if (this == repl) {
            return true;
        }
        if (!(repl instanceof GeoData)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise falls back to List.equals,
        // which compares the elements in order.
        if (!Intrinsics.areEqual(this.coords, ((GeoData) repl).coords)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((GeoData) repl).id);
    }
}
