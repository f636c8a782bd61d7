/*
 * Holds a list of strings and a boxed status, defaulting to Kotlin's shared empty list and 0, with
 * equality and hashing built from both fields.
 */
package ae.gov.ixmero.models.time;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class TimeStampResponse {
    private List<String> result;
    private Integer status;

    public TimeStampResponse() {
        status = 0;
        // EmptyList.INSTANCE is one read-only singleton, so every default instance returns that
        // same list from getResult, and calling add on it throws UnsupportedOperationException. It
        // equals any empty java.util.List, so a default instance equals one that holds a new empty
        // ArrayList and status 0.
        this.result = EmptyList.INSTANCE;
    }

    public final List<String> getResult() {
        return this.result;
    }

    @Override
    public final String toString() {
        return "TimeStampResponse(" +
                "result=" + this.result + ", " +
                "status=" + this.status + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeStampResponse)) return false;
        TimeStampResponse that = (TimeStampResponse) o;
        if (!Intrinsics.areEqual(result, that.result)) return false;
        return Intrinsics.areEqual(status, that.status);
    }

    @Override
    public final int hashCode() {
        int result_hash;
        result_hash = (result == null ? 0 : result.hashCode()) * 31;
        // For the defaults the hash is 1 * 31 + 0 = 31, because EmptyList hashes to 1 like any
        // empty list.
        return result_hash + (status == null ? 0 : status.hashCode());
    }
}
