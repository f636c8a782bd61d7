/*
 * Wraps the map settings reply: a Result object under the key result and a status string. Both
 * start at defaults, so a Gson parse that omits either key still leaves those fields non-null.
 */
package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * MapSettingsResponse Model Class
 *
 */
public final class MapSettingsResponse {
    @SerializedName("result")
    private Result result = new Result(0);
    @SerializedName("status")
    private String status = "";

    /**
     * Getter Function of result
     *
     */
    public final Result getResult() {
        return this.result;
    }

    /**
     * Function equals
     *
     */
    @Override
    public boolean equals(Object repl) {
        if (this == repl) {
            return true;
        }
        if (!(repl instanceof MapSettingsResponse)) {
            return false;
        }
        // After a null-safe check, result equality is delegated to Result.equals. The status is
        // then compared as a plain string, so "ok" and "OK" would differ.
        if (!Intrinsics.areEqual(this.result, ((MapSettingsResponse) repl).result)) {
            return false;
        }
        return Intrinsics.areEqual(this.status, ((MapSettingsResponse) repl).status);
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        return this.result.hashCode() * 31 + this.status.hashCode();
    }

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "MapSettingsResponse(result=" + this.result + ", status=" + this.status + ')';
    }
}
