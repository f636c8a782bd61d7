/*
 * Gathers sixteen JSON-mapped values: two basin strings, a list of basins, a numeric bounding box,
 * event, productEvent and year integers, an active flag, several name and category strings, a tz
 * string, and nested Lifespan, Pressure and WindSpeed objects. The no-argument constructor
 * forwards null to the other constructor, which fills every field with a non-null default. equals,
 * hashCode and toString each walk all sixteen fields in declaration order, comparing nested
 * objects and lists by their own equals. The class has no getters.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class Profile {

	@SerializedName("basinCurrent")
	private String basinCurrent;

	@SerializedName("basinOrigin")
	private String basinOrigin;

	@SerializedName("basins")
	private List<String> basins;

	/**
	 * The class puts no rule on the length or order of this number list, but List equality makes
	 * order matter.
	 */
	@SerializedName("boundingBox")
	private List<Double> boundingBox;

	@SerializedName("event")
	private Integer event;

	@SerializedName("isActive")
	private Boolean isActive;

	@SerializedName("lifespan")
	private Lifespan lifespan;

	@SerializedName("maxStormCat")
	private String maxStormCat;

	@SerializedName("maxStormName")
	private String maxStormName;

	@SerializedName("maxStormType")
	private String maxStormType;

	@SerializedName("name")
	private String name;

	@SerializedName("pressure")
	private Pressure pressure;

	@SerializedName("productEvent")
	private Integer productEvent;

	@SerializedName("tz")
	private String tz;

	@SerializedName("windSpeed")
	private WindSpeed windSpeed;

	@SerializedName("year")
	private Integer year;

	// Fills every field with its default value; the argument is not used.
	public Profile(Object marker) {
		basinCurrent = "";
		basinOrigin = "";
		// basins and boundingBox start as the same shared read-only empty list; reassigning them
		// is fine, but adding to either throws UnsupportedOperationException.
		basins = EmptyList.INSTANCE;
		boundingBox = EmptyList.INSTANCE;
		event = 0;
		// An absent isActive key therefore reads as false rather than null.
		isActive = false;
		// Each nested default comes from that class's own int constructor called with 0.
		lifespan = new Lifespan(0);
		maxStormCat = "";
		maxStormName = "";
		maxStormType = "";
		name = "";
		pressure = new Pressure(0);
		productEvent = 0;
		tz = "";
		windSpeed = new WindSpeed(0);
		year = 0;
	}

	public Profile() {
		this(null);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Profile)) return false;
		Profile profile = (Profile) o;
		if (!Intrinsics.areEqual(this.basinCurrent, profile.basinCurrent)) return false;
		if (!Intrinsics.areEqual(this.basinOrigin, profile.basinOrigin)) return false;
		if (!Intrinsics.areEqual(this.basins, profile.basins)) return false;
		if (!Intrinsics.areEqual(this.boundingBox, profile.boundingBox)) return false;
		// Integers compare through Integer.equals, so 1000 and 1000 in separate boxes are equal
		// here, whereas == on the boxes could be false.
		if (!Intrinsics.areEqual(this.event, profile.event)) return false;
		// A null flag equals only another null, so null and false count as different.
		if (!Intrinsics.areEqual(this.isActive, profile.isActive)) return false;
		if (!Intrinsics.areEqual(this.lifespan, profile.lifespan)) return false;
		if (!Intrinsics.areEqual(this.maxStormCat, profile.maxStormCat)) return false;
		if (!Intrinsics.areEqual(this.maxStormName, profile.maxStormName)) return false;
		if (!Intrinsics.areEqual(this.maxStormType, profile.maxStormType)) return false;
		if (!Intrinsics.areEqual(this.name, profile.name)) return false;
		if (!Intrinsics.areEqual(this.pressure, profile.pressure)) return false;
		if (!Intrinsics.areEqual(this.productEvent, profile.productEvent)) return false;
		if (!Intrinsics.areEqual(this.tz, profile.tz)) return false;
		if (!Intrinsics.areEqual(this.windSpeed, profile.windSpeed)) return false;
		if (!Intrinsics.areEqual(this.year, profile.year)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = result * 31 + (this.basinCurrent == null ? 0 : this.basinCurrent.hashCode());
		result = result * 31 + (this.basinOrigin == null ? 0 : this.basinOrigin.hashCode());
		result = result * 31 + (this.basins == null ? 0 : this.basins.hashCode());
		result = result * 31 + (this.boundingBox == null ? 0 : this.boundingBox.hashCode());
		// Integer.hashCode is the value itself, so the default event of 0 adds 0 at this step.
		result = result * 31 + (this.event == null ? 0 : this.event.hashCode());
		// Boolean.hashCode is 1237 for false and 1231 for true, so the default flag adds 1237
		// before the later multiplications.
		result = result * 31 + (this.isActive == null ? 0 : this.isActive.hashCode());
		result = result * 31 + (this.lifespan == null ? 0 : this.lifespan.hashCode());
		result = result * 31 + (this.maxStormCat == null ? 0 : this.maxStormCat.hashCode());
		result = result * 31 + (this.maxStormName == null ? 0 : this.maxStormName.hashCode());
		result = result * 31 + (this.maxStormType == null ? 0 : this.maxStormType.hashCode());
		result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
		result = result * 31 + (this.pressure == null ? 0 : this.pressure.hashCode());
		result = result * 31 + (this.productEvent == null ? 0 : this.productEvent.hashCode());
		result = result * 31 + (this.tz == null ? 0 : this.tz.hashCode());
		result = result * 31 + (this.windSpeed == null ? 0 : this.windSpeed.hashCode());
		// Over sixteen steps the 31-multiplier chain overflows and wraps; that changes only the
		// hash value, never equality.
		result = result * 31 + (this.year == null ? 0 : this.year.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Strings print without quotes, so an empty name appears as "name=, " and null fields
		// print as "null".
		return "Profile(basinCurrent=" + basinCurrent + ", basinOrigin=" + basinOrigin + ", basins=" + basins + ", boundingBox=" + boundingBox + ", event=" + event + ", isActive=" + isActive + ", lifespan=" + lifespan + ", maxStormCat=" + maxStormCat + ", maxStormName=" + maxStormName + ", maxStormType=" + maxStormType + ", name=" + name + ", pressure=" + pressure + ", productEvent=" + productEvent + ", tz=" + tz + ", windSpeed=" + windSpeed + ", year=" + year + ')';
	}
}
