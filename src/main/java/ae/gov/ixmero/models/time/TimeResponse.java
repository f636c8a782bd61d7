/*
 * Carries one string result and a boxed status, both given non-null defaults by the constructor,
 * and compares them field by field with null-safe equals and hashCode.
 */
package ae.gov.ixmero.models.time;

import kotlin.jvm.internal.Intrinsics;

public final class TimeResponse {
    private String result;

    /**
     * A boxed Integer can hold null, unlike the int status in the station and image responses;
     * equals and hashCode both guard for that.
     */
    private Integer status;

    /**
     * Giving both fields values here means getResult returns a non-null string on any instance
     * whose fields have not been reassigned since construction.
     */
    public TimeResponse() {
        status = 0;
        this.result = "";
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public final String toString() {
        return "TimeResponse(" +
                "result=" + this.result + ", " +
                "status=" + this.status + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeResponse)) return false;
        TimeResponse that = (TimeResponse) o;
        if (!Intrinsics.areEqual(result, that.result)) return false;
        return Intrinsics.areEqual(status, that.status);
    }

    @Override
    public final int hashCode() {
        int result_hash;
        result_hash = (result == null ? 0 : result.hashCode()) * 31;
        // The hash is result's hash times 31 plus status's hash; for result "a" and status 0 that
        // gives 97 * 31 + 0 = 3007.
        return result_hash + (status == null ? 0 : status.hashCode());
    }
}
