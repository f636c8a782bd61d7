/*
 * Holds one storm's detail record read from JSON by Gson, where each field's @SerializedName gives
 * the key it binds to. The no-argument constructor delegates to the int one, so every instance
 * starts with empty strings, boxed zeros, a fresh Movement and a fresh placeholder Object. That
 * includes instances Gson builds through this constructor, so any key missing from the JSON keeps
 * its default. Only six fields have getters; the rest show up only through equals, hashCode and
 * toString, which all walk the eighteen fields in declaration order.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Details {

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
    private Movement movement;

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
     * Typed as Object, so Gson fills it with whatever JSON value arrives (a map, a list, a string,
     * a number or null), and comparing this field falls to that object's own equals.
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

    // Fills every field with an empty default; the argument is ignored.
    public Details(int i) {
        this.advisoryNumber = "";
        this.basin = "";
        this.gustSpeedKPH = Double.valueOf(0.0d);
        this.gustSpeedKTS = Double.valueOf(0.0d);
        this.gustSpeedMPH = Double.valueOf(0.0d);
        this.gustSpeedMPS = Double.valueOf(0.0d);
        this.movement = new Movement(0);
        this.pressureIN = Double.valueOf(0.0d);
        this.pressureMB = Double.valueOf(0.0d);
        this.stormCat = "";
        this.stormName = "";
        this.stormShortName = "";
        this.stormType = "";
        // A plain Object equals only itself, so two separately built Details compare unequal
        // through this field until windRadii is replaced, for example by deserialization.
        this.windRadii = new Object();
        this.windSpeedKPH = Double.valueOf(0.0d);
        this.windSpeedKTS = Double.valueOf(0.0d);
        this.windSpeedMPH = Double.valueOf(0.0d);
        this.windSpeedMPS = Double.valueOf(0.0d);
    }

    /**
     * Delegates so that both entry points share one set of defaults.
     */
    public Details() {
        this(0);
    }

    /**
     * Returns the stored reference itself; a field read from JSON can be null when the key was
     * present with an explicit null value.
     */
    public final Movement getMovement() {
        return this.movement;
    }

    /**
     * Boxed and possibly null, so a caller that unboxes it must check for null first, since
     * unboxing null throws NullPointerException.
     */
    public final Double getPressureMB() {
        return this.pressureMB;
    }

    public final String getStormName() {
        return this.stormName;
    }

    public final String getStormShortName() {
        return this.stormShortName;
    }

    public final Double getWindSpeedKPH() {
        return this.windSpeedKPH;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check rejects null and every other class, including DetailsX, even when
        // DetailsX has the same fields and values.
        if (!(obj instanceof Details)) {
            return false;
        }
        Details details = (Details) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value, so the Double fields follow Double.equals: NaN matches NaN, while 0.0 and -0.0
        // differ. Movement and windRadii defer to their own equals.
        if (!Intrinsics.areEqual((Object) this.advisoryNumber, (Object) details.advisoryNumber) || !Intrinsics.areEqual((Object) this.basin, (Object) details.basin) || !Intrinsics.areEqual((Object) this.gustSpeedKPH, (Object) details.gustSpeedKPH) || !Intrinsics.areEqual((Object) this.gustSpeedKTS, (Object) details.gustSpeedKTS) || !Intrinsics.areEqual((Object) this.gustSpeedMPH, (Object) details.gustSpeedMPH) || !Intrinsics.areEqual((Object) this.gustSpeedMPS, (Object) details.gustSpeedMPS) || !Intrinsics.areEqual((Object) this.movement, (Object) details.movement) || !Intrinsics.areEqual((Object) this.pressureIN, (Object) details.pressureIN) || !Intrinsics.areEqual((Object) this.pressureMB, (Object) details.pressureMB) || !Intrinsics.areEqual((Object) this.stormCat, (Object) details.stormCat) || !Intrinsics.areEqual((Object) this.stormName, (Object) details.stormName) || !Intrinsics.areEqual((Object) this.stormShortName, (Object) details.stormShortName) || !Intrinsics.areEqual((Object) this.stormType, (Object) details.stormType) || !Intrinsics.areEqual(this.windRadii, details.windRadii) || !Intrinsics.areEqual((Object) this.windSpeedKPH, (Object) details.windSpeedKPH) || !Intrinsics.areEqual((Object) this.windSpeedKTS, (Object) details.windSpeedKTS) || !Intrinsics.areEqual((Object) this.windSpeedMPH, (Object) details.windSpeedMPH) || !Intrinsics.areEqual((Object) this.windSpeedMPS, (Object) details.windSpeedMPS)) {
            return false;
        }
        return true;
    }

    public final Double getWindSpeedKTS() {
        return this.windSpeedKTS;
    }

    @Override
    public final int hashCode() {
        String str = this.advisoryNumber;
        int i = 0;
        // Uses the usual polynomial with multiplier 31, in the same field order as equals; a null
        // field contributes 0 and int overflow simply wraps. Example: advisoryNumber "A" hashes to
        // 65, and with basin "" (hash 0) the running value becomes 65*31+0 = 2015, which is then
        // multiplied by 31 before the next field is added.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.basin == null ? 0 : this.basin.hashCode())) * 31;
        Double d = this.gustSpeedKPH;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.gustSpeedKTS;
        int hashCode3 = (hashCode2 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.gustSpeedMPH;
        int hashCode4 = (hashCode3 + (d3 == null ? 0 : d3.hashCode())) * 31;
        Double d4 = this.gustSpeedMPS;
        int hashCode5 = (hashCode4 + (d4 == null ? 0 : d4.hashCode())) * 31;
        Movement movement2 = this.movement;
        int hashCode6 = (hashCode5 + (movement2 == null ? 0 : movement2.hashCode())) * 31;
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
        // The last field is added after the final multiply, so its hash is not scaled by 31.
        if (d10 != null) {
            i = d10.hashCode();
        }
        return hashCode12 + i;
    }

    @Override
    public final String toString() {
        // String concatenation prints null fields as "null" and prints windRadii through its own
        // toString, which for the default placeholder gives the Object class name plus an identity
        // hash.
        return "Details(advisoryNumber=" + this.advisoryNumber + ", basin=" + this.basin + ", gustSpeedKPH=" + this.gustSpeedKPH + ", gustSpeedKTS=" + this.gustSpeedKTS + ", gustSpeedMPH=" + this.gustSpeedMPH + ", gustSpeedMPS=" + this.gustSpeedMPS + ", movement=" + this.movement + ", pressureIN=" + this.pressureIN + ", pressureMB=" + this.pressureMB + ", stormCat=" + this.stormCat + ", stormName=" + this.stormName + ", stormShortName=" + this.stormShortName + ", stormType=" + this.stormType + ", windRadii=" + this.windRadii + ", windSpeedKPH=" + this.windSpeedKPH + ", windSpeedKTS=" + this.windSpeedKTS + ", windSpeedMPH=" + this.windSpeedMPH + ", windSpeedMPS=" + this.windSpeedMPS + ')';
    }
}
