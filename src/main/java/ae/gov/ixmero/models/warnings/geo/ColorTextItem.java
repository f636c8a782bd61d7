/*
 * Pairs a color code string with a value string, both given non-null defaults, and compares and
 * hashes them together as a pair.
 */
package ae.gov.ixmero.models.warnings.geo;

import kotlin.jvm.internal.Intrinsics;

public final class ColorTextItem {

    private String colorCode;
    private String value;

    public ColorTextItem() {
        this.colorCode = "";
        this.value = "";
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ColorTextItem(").append("colorCode=").append(this.colorCode).append(", ").append("value=").append(this.value).append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorTextItem)) return false;
        ColorTextItem that = (ColorTextItem) o;
        if (!Intrinsics.areEqual(colorCode, that.colorCode)) return false;
        return Intrinsics.areEqual(value, that.value);
    }

    @Override
    public final int hashCode() {
        // This calls hashCode on both fields directly, so it relies on them being non-null, as the
        // constructor sets them. For colorCode "a" and value "b" the result is 97 * 31 + 98 =
        // 3105.
        int result = colorCode.hashCode();
        return result * 31 + value.hashCode();
    }
}
