/*
 * Holds the same five fields as Position, under the same JSON keys: an ISO date string, a
 * timestamp string, a Details object, a LocX pair and a Location. It is a separate type whose only
 * constructor sets the defaults directly. Getters expose the time strings, details and loc, and
 * equals and hashCode delegate to the nested objects.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Track {

	@SerializedName("dateTimeISO")
	private String dateTimeISO;

	@SerializedName("details")
	private Details details;

	@SerializedName("loc")
	private LocX loc;

	@SerializedName("location")
	private Location location;

	@SerializedName("timestamp")
	private String timestamp;

	/**
	 * Every field gets a non-null default here, so a Track that is never filled still prints and
	 * compares without null errors.
	 */
	public Track() {
		dateTimeISO = "";
		details = new Details(0);
		loc = new LocX(0);
		location = new Location(0);
		timestamp = "";
	}

	public String getDateTimeISO() {
		return dateTimeISO;
	}

	public Details getDetails() {
		return details;
	}

	public LocX getLoc() {
		return loc;
	}

	public String getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof Track means a Track and a Position with identical values are never equal; the
		// class is final, so the check stays symmetric.
		if (!(o instanceof Track)) return false;
		Track track = (Track) o;
		if (!Intrinsics.areEqual(this.dateTimeISO, track.dateTimeISO)) return false;
		if (!Intrinsics.areEqual(this.details, track.details)) return false;
		if (!Intrinsics.areEqual(this.loc, track.loc)) return false;
		if (!Intrinsics.areEqual(this.location, track.location)) return false;
		if (!Intrinsics.areEqual(this.timestamp, track.timestamp)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = result * 31 + (this.dateTimeISO == null ? 0 : this.dateTimeISO.hashCode());
		result = result * 31 + (this.details == null ? 0 : this.details.hashCode());
		// On defaults these steps add 0 for the LocX and then 31 for the Location, as traced in
		// those classes.
		result = result * 31 + (this.loc == null ? 0 : this.loc.hashCode());
		result = result * 31 + (this.location == null ? 0 : this.location.hashCode());
		result = result * 31 + (this.timestamp == null ? 0 : this.timestamp.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Nested values print through their own toString, so the output nests, as in
		// "loc=LocX(lat=0.0, long=0.0)".
		return "Track(dateTimeISO=" + dateTimeISO + ", details=" + details + ", loc=" + loc + ", location=" + location + ", timestamp=" + timestamp + ')';
	}
}
