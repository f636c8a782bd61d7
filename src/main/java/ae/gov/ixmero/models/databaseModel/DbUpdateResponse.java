/*
 * Gson target for a database update answer: result wraps a version number and a list of changed
 * rows, each row a map of string keys to string values, and status is plain text. Nothing is
 * computed here, and the getters return the parsed objects as they are.
 */
package ae.gov.ixmero.models.databaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Answer of "<base>/nwp-cities/world/updates/<version>": the new database version and the city
 * rows changed since the given one, each row keyed by NCM_PF_CITIES column names.
 */
public final class DbUpdateResponse {
    @SerializedName("result")
    private DbUpdate result;
    @SerializedName("status")
    private String status;

    public final DbUpdate getResult() {
        return this.result;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "DbUpdateResponse(result=" + this.result + ", status=" + this.status + ')';
    }

    public static final class DbUpdate {
        /**
         * A missing version key leaves the primitive at 0, which looks the same as a real version
         * 0.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("cities")
        private List<Map<String, String>> cities;

        public final int getVersion() {
            return this.version;
        }

        public final List<Map<String, String>> getCities() {
            return this.cities;
        }

        @Override
        public String toString() {
            // Prints the row count, not the rows themselves; a missing cities key leaves the list
            // null, which prints as 0, e.g. DbUpdate(version=3, cities=0).
            return "DbUpdate(version=" + this.version + ", cities=" + (this.cities == null ? 0 : this.cities.size()) + ')';
        }
    }
}
