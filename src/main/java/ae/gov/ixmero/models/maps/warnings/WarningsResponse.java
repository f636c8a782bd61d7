/*
 * Models a warnings reply as a list of Result entries plus an integer status, and defines
 * equality, hashing and printing over both fields.
 */
package ae.gov.ixmero.models.maps.warnings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * WarningsResponse Model Class
 *
 */
public final class WarningsResponse {
    private List<Result> result;
    private int status;

    /**
     * Function toString
     *
     */
    @Override
    public String toString() {
        return "WarningsResponse(result=" + this.result + ", status=" + this.status + ')';
    }

    /**
     * Function hashCode
     *
     */
    @Override
    public int hashCode() {
        int i = this.result.hashCode() * 31;
        // Boxing the status only to call hashCode yields the int itself. For status 200 the hash
        // is result.hashCode()*31 + 200.
        Integer repl = this.status;
        return i + repl.hashCode();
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
        if (!(repl instanceof WarningsResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, ((WarningsResponse) repl).result)) {
            return false;
        }
        return this.status == ((WarningsResponse) repl).status;
    }
}
