/*
 * Kotlin single-argument function with one shared instance that ignores its argument and always
 * returns Unit, serving as a no-op callback.
 */
package ae.gov.ixmero.ui.spalsh;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function1 {
    public static final UnitLambda INSTANCE;

    @Override
    public final Object invoke(Object city) {
        return Unit.INSTANCE;
    }

    public UnitLambda() {
        super(1);
    }

    static {
        INSTANCE = new UnitLambda();
    }
}
