/*
 * Mirrors Details key for key over the same JSON storm fields. It differs in three ways: movement
 * is a MovementX, there is only a no-argument constructor, and there are no getters. Its data is
 * therefore reachable only through equals, hashCode, toString or reflection, which is how Gson
 * fills it. Keys absent from the JSON keep the defaults set in the constructor, and equality,
 * hashing and printing all walk the eighteen fields in declaration order.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsX {

    @SerializedName("advisoryNumber")
    private String advisoryNumber;

    @SerializedName("basin")
    private String basin;

    @SerializedName("gustSpeedKPH")
    private Double gustSpeedKPH;

    @SerializedName("gustSpeedKTS")
    private Double gustSpeedKTS;

    @SerializedName("gustSpeedMPH")
    private Double gustSpeedMPH;

    @SerializedName("gustSpeedMPS")
    private Double gustSpeedMPS;

    @SerializedName("movement")
    private MovementX movement;

    @SerializedName("pressureIN")
    private Double pressureIN;

    @SerializedName("pressureMB")
    private Double pressureMB;

    @SerializedName("stormCat")
    private String stormCat;

    @SerializedName("stormName")
    private String stormName;

    @SerializedName("stormShortName")
    private String stormShortName;

    @SerializedName("stormType")
    private String stormType;

    /**
     * Object-typed, so it holds whatever value Gson reads for this key; while it still holds the
     * default placeholder, separately built DetailsX objects compare unequal through this field.
     */
    @SerializedName("windRadii")
    private Object windRadii;

    @SerializedName("windSpeedKPH")
    private Double windSpeedKPH;

    @SerializedName("windSpeedKTS")
    private Double windSpeedKTS;

    @SerializedName("windSpeedMPH")
    private Double windSpeedMPH;

    @SerializedName("windSpeedMPS")
    private Double windSpeedMPS;

    // All numeric fields start out sharing one boxed zero.
    public DetailsX() {
        // Sharing the one Double among fields is harmless because Double is immutable, so
        // reassigning one field never changes another.
        Double zero = Double.valueOf(0.0d);
        // Built once per instance, so each DetailsX owns its own movement object.
        MovementX movementX = new MovementX(0);
        Object obj = new Object();
        this.advisoryNumber = "";
        this.basin = "";
        this.gustSpeedKPH = zero;
        this.gustSpeedKTS = zero;
        this.gustSpeedMPH = zero;
        this.gustSpeedMPS = zero;
        this.movement = movementX;
        this.pressureIN = zero;
        this.pressureMB = zero;
        this.stormCat = "";
        this.stormName = "";
        this.stormShortName = "";
        this.stormType = "";
        this.windRadii = obj;
        this.windSpeedKPH = zero;
        this.windSpeedKTS = zero;
        this.windSpeedMPH = zero;
        this.windSpeedMPS = zero;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check rejects null and Details objects alike, even when every field value
        // matches.
        if (!(obj instanceof DetailsX)) {
            return false;
        }
        DetailsX detailsX = (DetailsX) obj;
        // Nulls match only nulls; otherwise the left value's equals decides, so the Double fields
        // follow Double.equals, where NaN equals NaN and 0.0 differs from -0.0. Any change to the
        // field list must be made here, in hashCode and in toString together, or equal objects
        // could end up with different hashes.
        if (!Intrinsics.areEqual((Object) this.advisoryNumber, (Object) detailsX.advisoryNumber) || !Intrinsics.areEqual((Object) this.basin, (Object) detailsX.basin) || !Intrinsics.areEqual((Object) this.gustSpeedKPH, (Object) detailsX.gustSpeedKPH) || !Intrinsics.areEqual((Object) this.gustSpeedKTS, (Object) detailsX.gustSpeedKTS) || !Intrinsics.areEqual((Object) this.gustSpeedMPH, (Object) detailsX.gustSpeedMPH) || !Intrinsics.areEqual((Object) this.gustSpeedMPS, (Object) detailsX.gustSpeedMPS) || !Intrinsics.areEqual((Object) this.movement, (Object) detailsX.movement) || !Intrinsics.areEqual((Object) this.pressureIN, (Object) detailsX.pressureIN) || !Intrinsics.areEqual((Object) this.pressureMB, (Object) detailsX.pressureMB) || !Intrinsics.areEqual((Object) this.stormCat, (Object) detailsX.stormCat) || !Intrinsics.areEqual((Object) this.stormName, (Object) detailsX.stormName) || !Intrinsics.areEqual((Object) this.stormShortName, (Object) detailsX.stormShortName) || !Intrinsics.areEqual((Object) this.stormType, (Object) detailsX.stormType) || !Intrinsics.areEqual(this.windRadii, detailsX.windRadii) || !Intrinsics.areEqual((Object) this.windSpeedKPH, (Object) detailsX.windSpeedKPH) || !Intrinsics.areEqual((Object) this.windSpeedKTS, (Object) detailsX.windSpeedKTS) || !Intrinsics.areEqual((Object) this.windSpeedMPH, (Object) detailsX.windSpeedMPH) || !Intrinsics.areEqual((Object) this.windSpeedMPS, (Object) detailsX.windSpeedMPS)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.advisoryNumber;
        int i = 0;
        // Uses the polynomial with multiplier 31 in the same field order as equals; null counts as
        // 0 and overflow wraps. Example from the defaults: advisoryNumber "" and basin "" both
        // hash to 0, giving (0*31+0)*31 = 0. Each boxed 0.0 also hashes to 0, so only movement and
        // windRadii move a default instance's hash away from zero.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.basin == null ? 0 : this.basin.hashCode())) * 31;
        Double d = this.gustSpeedKPH;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.gustSpeedKTS;
        int hashCode3 = (hashCode2 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.gustSpeedMPH;
        int hashCode4 = (hashCode3 + (d3 == null ? 0 : d3.hashCode())) * 31;
        Double d4 = this.gustSpeedMPS;
        int hashCode5 = (hashCode4 + (d4 == null ? 0 : d4.hashCode())) * 31;
        MovementX movementX = this.movement;
        int hashCode6 = (hashCode5 + (movementX == null ? 0 : movementX.hashCode())) * 31;
        Double d5 = this.pressureIN;
        int hashCode7 = (hashCode6 + (d5 == null ? 0 : d5.hashCode())) * 31;
        Double d6 = this.pressureMB;
        int hashCode8 = (((((((hashCode7 + (d6 == null ? 0 : d6.hashCode())) * 31) + (this.stormCat == null ? 0 : this.stormCat.hashCode())) * 31) + (this.stormName == null ? 0 : this.stormName.hashCode())) * 31) + (this.stormShortName == null ? 0 : this.stormShortName.hashCode())) * 31;
        String str2 = this.stormType;
        int hashCode9 = (((hashCode8 + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.windRadii == null ? 0 : this.windRadii.hashCode())) * 31;
        Double d7 = this.windSpeedKPH;
        int hashCode10 = (hashCode9 + (d7 == null ? 0 : d7.hashCode())) * 31;
        Double d8 = this.windSpeedKTS;
        int hashCode11 = (hashCode10 + (d8 == null ? 0 : d8.hashCode())) * 31;
        Double d9 = this.windSpeedMPH;
        int hashCode12 = (hashCode11 + (d9 == null ? 0 : d9.hashCode())) * 31;
        Double d10 = this.windSpeedMPS;
        // The final field is added after the last multiply, so its hash is not scaled by 31.
        if (d10 != null) {
            i = d10.hashCode();
        }
        return hashCode12 + i;
    }

    @Override
    public final String toString() {
        // Prints null fields as "null"; the class label is what tells this output apart from a
        // Details string with identical values.
        return "DetailsX(advisoryNumber=" + this.advisoryNumber + ", basin=" + this.basin + ", gustSpeedKPH=" + this.gustSpeedKPH + ", gustSpeedKTS=" + this.gustSpeedKTS + ", gustSpeedMPH=" + this.gustSpeedMPH + ", gustSpeedMPS=" + this.gustSpeedMPS + ", movement=" + this.movement + ", pressureIN=" + this.pressureIN + ", pressureMB=" + this.pressureMB + ", stormCat=" + this.stormCat + ", stormName=" + this.stormName + ", stormShortName=" + this.stormShortName + ", stormType=" + this.stormType + ", windRadii=" + this.windRadii + ", windSpeedKPH=" + this.windSpeedKPH + ", windSpeedKTS=" + this.windSpeedKTS + ", windSpeedMPH=" + this.windSpeedMPH + ", windSpeedMPS=" + this.windSpeedMPS + ')';
    }
}
