/*
 * Carries one heading, as text and in degrees, and one speed given in four units, all read from
 * JSON through Gson. Only direction and speedKPH have getters; within this class the other four
 * values are read only by equals, hashCode and toString. Every field starts non-null, so a missing
 * JSON key reads back as "" or 0.0 rather than null.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Movement {

	@SerializedName("direction")
	private String direction;

	@SerializedName("directionDEG")
	private Double directionDEG;

	@SerializedName("speedKPH")
	private Double speedKPH;

	@SerializedName("speedKTS")
	private Double speedKTS;

	@SerializedName("speedMPH")
	private Double speedMPH;

	@SerializedName("speedMPS")
	private Double speedMPS;

	// Fills every field with its default value; the argument is not used.
	public Movement(int defaultsMask) {
		direction = "";
		directionDEG = 0.0;
		speedKPH = 0.0;
		speedKTS = 0.0;
		speedMPH = 0.0;
		speedMPS = 0.0;
	}

	public Movement() {
		this(0);
	}

	public String getDirection() {
		return direction;
	}

	public Double getSpeedKPH() {
		return speedKPH;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The class is final, so this instanceof check stays symmetric; a MovementX holding the
		// same six values is never equal to a Movement.
		if (!(o instanceof Movement)) return false;
		Movement movement = (Movement) o;
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so doubles
		// compare by Double.equals: NaN equals NaN, but 0.0 does not equal -0.0.
		if (!Intrinsics.areEqual(this.direction, movement.direction)) return false;
		if (!Intrinsics.areEqual(this.directionDEG, movement.directionDEG)) return false;
		if (!Intrinsics.areEqual(this.speedKPH, movement.speedKPH)) return false;
		if (!Intrinsics.areEqual(this.speedKTS, movement.speedKTS)) return false;
		if (!Intrinsics.areEqual(this.speedMPH, movement.speedMPH)) return false;
		if (!Intrinsics.areEqual(this.speedMPS, movement.speedMPS)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// With all defaults each term is 0 ("" and 0.0 both hash to 0), so a fresh Movement hashes
		// to 0; int overflow in the 31-multiplier chain just wraps.
		result = result * 31 + (this.direction == null ? 0 : this.direction.hashCode());
		result = result * 31 + (this.directionDEG == null ? 0 : this.directionDEG.hashCode());
		result = result * 31 + (this.speedKPH == null ? 0 : this.speedKPH.hashCode());
		result = result * 31 + (this.speedKTS == null ? 0 : this.speedKTS.hashCode());
		result = result * 31 + (this.speedMPH == null ? 0 : this.speedMPH.hashCode());
		result = result * 31 + (this.speedMPS == null ? 0 : this.speedMPS.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Strings print without quotes, so an empty direction shows as "direction=," in the
		// output.
		return "Movement(direction=" + direction + ", directionDEG=" + directionDEG + ", speedKPH=" + speedKPH + ", speedKTS=" + speedKTS + ", speedMPH=" + speedMPH + ", speedMPS=" + speedMPS + ')';
	}
}
