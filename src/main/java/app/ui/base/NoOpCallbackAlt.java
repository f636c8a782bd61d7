package app.ui.base;

import core.Unit;
import functions.Function0;
import jvm.Lambda;

/**
 * Same as NoOpCallback: does nothing, returns Unit; use INSTANCE.
 */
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
