/*
 * Holds the same six heading and speed fields as Movement, with the same JSON keys, but as a
 * separate type that exposes no getters. Values arrive through Gson; equals, hashCode and toString
 * read all six in declaration order.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MovementX {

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
	public MovementX(int defaultsMask) {
		// Defaults mean an absent key is indistinguishable from a real 0.0 speed or an empty
		// direction once loaded.
		direction = "";
		directionDEG = 0.0;
		speedKPH = 0.0;
		speedKTS = 0.0;
		speedMPH = 0.0;
		speedMPS = 0.0;
	}

	public MovementX() {
		this(0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The instanceof test means an equal-valued Movement is never equal to a MovementX, even
		// though the fields match one for one.
		if (!(o instanceof MovementX)) return false;
		MovementX movementX = (MovementX) o;
		if (!Intrinsics.areEqual(this.direction, movementX.direction)) return false;
		// Boxed doubles compare through Double.equals, which separates 0.0 from -0.0 and treats
		// NaN as equal to itself.
		if (!Intrinsics.areEqual(this.directionDEG, movementX.directionDEG)) return false;
		if (!Intrinsics.areEqual(this.speedKPH, movementX.speedKPH)) return false;
		if (!Intrinsics.areEqual(this.speedKTS, movementX.speedKTS)) return false;
		if (!Intrinsics.areEqual(this.speedMPH, movementX.speedMPH)) return false;
		if (!Intrinsics.areEqual(this.speedMPS, movementX.speedMPS)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// The field order here must match equals; adding a field means updating the constructor,
		// equals, hashCode and toString together. Default example: every term hashes to 0, so the
		// result is 0.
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
		return "MovementX(direction=" + direction + ", directionDEG=" + directionDEG + ", speedKPH=" + speedKPH + ", speedKTS=" + speedKTS + ", speedMPH=" + speedMPH + ", speedMPS=" + speedMPS + ')';
	}
}
