/*
 * Latitude is an Angle limited to -90..90 degrees that prints as a value with an N or S suffix.
 * Equality and hashing both go through format(), so two latitudes that print alike are equal and
 * share a hash code.
 */
package app.geo2;

import app.format.DateFormatterUtils;
import app.geo.Angle;

import kotlin.jvm.internal.Intrinsics;

public final class Latitude extends Angle {
    public Latitude(double degrees) {
        super(degrees);
    }

    @Override
    public void setValue(double degrees) {
        super.setValue(degrees);
        // Bounds are inclusive: exactly -90 or 90 passes, while 90.5 throws.
        if (degrees < -90.0d || degrees > 90.0d) {
            throw new IllegalArgumentException("Latitude value cannot be less than -90 or greater than 90 degrees.");
        }
    }

    @Override
    public String toString() {
        return format();
    }

    public final String format() {
        // The first character of the shared formatter's output is dropped before the hemisphere
        // letter is appended.
        String substring = DateFormatterUtils.formatWithFlag(this, 1).substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        // A sign of 1 gives N; every other sign value gives S.
        return substring.concat(this.sign == 1 ? "N" : "S");
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Latitude) && Intrinsics.areEqual(((Latitude) obj).format(), format());
    }

    @Override
    public int hashCode() {
        return format().hashCode();
    }
}
