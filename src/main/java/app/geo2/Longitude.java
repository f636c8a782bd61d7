/*
 * Longitude is an Angle limited to -180..180 degrees, printed with an E or W suffix and compared
 * and hashed by that printed text, so values that format alike are equal.
 */
package app.geo2;


import app.format.DateFormatterUtils;
import app.geo.Angle;

import kotlin.jvm.internal.Intrinsics;

public final class Longitude extends Angle {
    public Longitude(double degrees) {
        super(degrees);
    }

    @Override
    public void setValue(double degrees) {
        super.setValue(degrees);
        // Bounds are inclusive: 180 and -180 pass, 180.1 throws.
        if (degrees < -180.0d || degrees > 180.0d) {
            throw new IllegalArgumentException("Latitude value cannot be less than -180 or greater than 180 degrees.");
        }
    }

    @Override
    public String toString() {
        return format();
    }

    public final String format() {
        // Unlike Latitude, the formatter output is kept whole; sign 1 gives E, any other sign W.
        return new StringBuilder(DateFormatterUtils.formatWithFlag(this, 1)).append(this.sign == 1 ? "E" : "W").toString();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Longitude) && Intrinsics.areEqual(((Longitude) obj).format(), format());
    }

    @Override
    public int hashCode() {
        return format().hashCode();
    }
}
