/*
 * Second do-nothing Function0 with the same behaviour: invoke() only returns Unit, and INSTANCE
 * serves as its one shared copy.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallbackAlt extends Lambda implements Function0 {
    public static final NoOpCallbackAlt INSTANCE = new NoOpCallbackAlt();

    public NoOpCallbackAlt() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
