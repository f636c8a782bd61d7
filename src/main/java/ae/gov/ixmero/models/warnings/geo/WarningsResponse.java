/*
 * Wraps a list of warning results with an int status and provides equals, hashCode and toString
 * over both; no getters are declared.
 */
package ae.gov.ixmero.models.warnings.geo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WarningsResponse {
    private List<WarningResult> result;
    private int status;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WarningsResponse(").append("result=").append(this.result).append(", ").append("status=").append(this.status).append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WarningsResponse)) return false;
        WarningsResponse that = (WarningsResponse) o;
        if (!Intrinsics.areEqual(result, that.result)) return false;
        return status == that.status;
    }

    @Override
    public final int hashCode() {
        // This needs result to be non-null, because it calls List.hashCode directly, while equals,
        // through Intrinsics.areEqual, accepts null. The value is the list hash times 31 plus
        // status, so an empty list with status 0 hashes to 31.
        int result1 = result.hashCode();
        return result1 * 31 + Integer.hashCode(status);
    }
}
