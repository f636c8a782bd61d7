/*
 * Holds a minimum value in two units, named minIN and minMB, plus two time strings, all read from
 * JSON through Gson. It has no getters; equals, hashCode and toString each cover all four fields.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Pressure {

	@SerializedName("minDateTimeISO")
	private String minDateTimeISO;

	@SerializedName("minIN")
	private Double minIN;

	@SerializedName("minMB")
	private Double minMB;

	@SerializedName("minTimestamp")
	private String minTimestamp;

	// Fills every field with its default value; the argument is not used.
	public Pressure(int defaultsMask) {
		minDateTimeISO = "";
		// Numeric defaults are 0.0 and string defaults are empty, so a missing JSON key reads back
		// as zero rather than null, and a caller cannot tell an absent value from a real 0.0.
		minIN = 0.0;
		minMB = 0.0;
		minTimestamp = "";
	}

	public Pressure() {
		this(0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Pressure)) return false;
		Pressure pressure = (Pressure) o;
		if (!Intrinsics.areEqual(this.minDateTimeISO, pressure.minDateTimeISO)) return false;
		// minIN and minMB are compared independently, so two instances that agree in one unit but
		// differ in the other are unequal.
		if (!Intrinsics.areEqual(this.minIN, pressure.minIN)) return false;
		if (!Intrinsics.areEqual(this.minMB, pressure.minMB)) return false;
		if (!Intrinsics.areEqual(this.minTimestamp, pressure.minTimestamp)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Default example: "" and 0.0 both hash to 0, so all four steps leave result at 0.
		result = result * 31 + (this.minDateTimeISO == null ? 0 : this.minDateTimeISO.hashCode());
		result = result * 31 + (this.minIN == null ? 0 : this.minIN.hashCode());
		result = result * 31 + (this.minMB == null ? 0 : this.minMB.hashCode());
		result = result * 31 + (this.minTimestamp == null ? 0 : this.minTimestamp.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Pressure(minDateTimeISO=" + minDateTimeISO + ", minIN=" + minIN + ", minMB=" + minMB + ", minTimestamp=" + minTimestamp + ')';
	}
}
