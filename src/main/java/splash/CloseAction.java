package splash;

import ae.gov.ixmero.ui.spalsh.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Close" of the splash location popup: goes on without the device's location.
 */
public final class CloseAction implements Function0<Unit> {
    public final SplashActivity activity;

    public CloseAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        this.activity.proceedToNext(600L, 0);
        return Unit.INSTANCE;
    }
}
