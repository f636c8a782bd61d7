/*
 * Holds one latitude/longitude pair read from JSON through Gson. equals, hashCode and toString all
 * cover both fields, so two instances with equal coordinates are interchangeable as hash keys.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LocX {

	@SerializedName("lat")
	private Double lat;

	/**
	 * long is a Java keyword, so the field is named long_ while the JSON key stays "long".
	 */
	@SerializedName("long")
	private Double long_;

	// Fills every field with its default value; the argument is not used.
	public LocX(int defaultsMask) {
		lat = 0.0;
		// Both fields point at the same boxed 0.0; Double is immutable, so sharing it is harmless.
		long_ = lat;
	}

	public LocX() {
		this(0);
	}

	public Double getLat() {
		return lat;
	}

	public Double getLong() {
		return long_;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LocX)) return false;
		LocX locX = (LocX) o;
		if (!Intrinsics.areEqual(this.lat, locX.lat)) return false;
		if (!Intrinsics.areEqual(this.long_, locX.long_)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// A default instance hashes to 0: Double 0.0 hashes to 0, so result goes 0*31+0 and then
		// stays 0.
		result = result * 31 + (this.lat == null ? 0 : this.lat.hashCode());
		result = result * 31 + (this.long_ == null ? 0 : this.long_.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "LocX(lat=" + lat + ", long=" + long_ + ')';
	}
}
