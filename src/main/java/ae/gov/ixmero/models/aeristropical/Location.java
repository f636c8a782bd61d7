/*
 * Holds a list of coordinate numbers and a type label, both read from JSON through Gson; equals,
 * hashCode and toString each read both fields.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class Location {

	@SerializedName("coordinates")
	private List<Double> coordinates;

	@SerializedName("type")
	private String type;

	// Fills every field with its default value; the argument is not used.
	public Location(int defaultsMask) {
		// The default list is Kotlin's shared read-only empty list, so adding to coordinates on a
		// default instance throws UnsupportedOperationException; replacing the whole list is fine.
		coordinates = EmptyList.INSTANCE;
		type = "";
	}

	public Location() {
		this(0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Location)) return false;
		Location location = (Location) o;
		// List equality is element by element and order matters, so [1.0, 2.0] and [2.0, 1.0] are
		// unequal.
		if (!Intrinsics.areEqual(this.coordinates, location.coordinates)) return false;
		if (!Intrinsics.areEqual(this.type, location.type)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Default example: an empty list hashes to 1 and "" to 0, so result goes 0*31+1 = 1, then
		// 1*31+0 = 31.
		result = result * 31 + (this.coordinates == null ? 0 : this.coordinates.hashCode());
		result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Location(coordinates=" + coordinates + ", type=" + type + ')';
	}
}
