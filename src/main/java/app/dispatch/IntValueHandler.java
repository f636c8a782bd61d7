/*
 * Shared one-argument function that reads its argument as a Number and returns Unit, discarding
 * the int value.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntValueHandler extends Lambda implements Function1 {
    public static final IntValueHandler INSTANCE = new IntValueHandler();

    public IntValueHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
