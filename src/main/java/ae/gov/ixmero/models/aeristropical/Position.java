/*
 * Holds one timestamped point: an ISO date string, a timestamp string, a Details object, a LocX
 * coordinate pair and a Location. The constructor builds each nested object with its own defaults,
 * so no field starts null. Callers read the time strings, details and loc through getters, and
 * equals and hashCode delegate to the nested objects, so comparison is deep.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Position {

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

	// Fills every field with its default value; the argument is not used.
	public Position(int defaultsMask) {
		dateTimeISO = "";
		// Each Position gets its own nested instances; the Location list default is the shared
		// read-only empty list.
		details = new Details(0);
		loc = new LocX(0);
		location = new Location(0);
		timestamp = "";
	}

	public Position() {
		this(0);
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

	/**
	 * timestamp is kept as a String, so callers must parse it themselves; its default is "".
	 */
	public String getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Position)) return false;
		Position position = (Position) o;
		if (!Intrinsics.areEqual(this.dateTimeISO, position.dateTimeISO)) return false;
		if (!Intrinsics.areEqual(this.details, position.details)) return false;
		// loc and location are compared separately, so two Positions with the same LocX but
		// different Location lists are unequal.
		if (!Intrinsics.areEqual(this.loc, position.loc)) return false;
		if (!Intrinsics.areEqual(this.location, position.location)) return false;
		if (!Intrinsics.areEqual(this.timestamp, position.timestamp)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = result * 31 + (this.dateTimeISO == null ? 0 : this.dateTimeISO.hashCode());
		result = result * 31 + (this.details == null ? 0 : this.details.hashCode());
		// A default LocX hashes to 0 and a default Location to 31, so on defaults these two steps
		// add 0 and then 31 after multiplying.
		result = result * 31 + (this.loc == null ? 0 : this.loc.hashCode());
		result = result * 31 + (this.location == null ? 0 : this.location.hashCode());
		result = result * 31 + (this.timestamp == null ? 0 : this.timestamp.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, giving output like "loc=LocX(lat=0.0,
		// long=0.0)".
		return "Position(dateTimeISO=" + dateTimeISO + ", details=" + details + ", loc=" + loc + ", location=" + location + ", timestamp=" + timestamp + ')';
	}
}
