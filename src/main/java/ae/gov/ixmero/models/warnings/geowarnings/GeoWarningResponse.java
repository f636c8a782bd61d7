/*
 * Gson target with a numeric code and a list of GeoWarningResult; results starts empty, so an
 * answer without a results key iterates as no warnings.
 */
package ae.gov.ixmero.models.warnings.geowarnings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of "<base>/warnings/geo-warnings": the active weather warnings with their areas.
 */
public final class GeoWarningResponse {
    /**
     * Primitive int, so a missing code key reads as 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("results")
    private List<GeoWarningResult> results = new ArrayList<>();

    public final int getCode() {
        return this.code;
    }

    public final List<GeoWarningResult> getResults() {
        return this.results;
    }

    @Override
    public String toString() {
        return "GeoWarningResponse(code=" + this.code + ", results=" + this.results + ')';
    }
}
