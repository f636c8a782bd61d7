/*
 * Wraps a variable-length argument list, storing the array reference it receives in values.
 */
package varargs;

public final class VarArgs {
    public final Object[] values;

    public VarArgs(Object... values) {
        this.values = values;
    }
}
