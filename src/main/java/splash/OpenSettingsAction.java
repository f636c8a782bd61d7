package splash;

import ae.gov.ixmero.ui.spalsh.SplashActivity;

import android.content.Intent;
import android.net.Uri;

import app.ui.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Settings" of the splash location popup: opens the app's system settings so the user can
 * allow location; on return the splash asks again (IS_ENABLE_FROM_SETTINGS, read in onResume).
 */
public final class OpenSettingsAction implements Function0<Unit> {
    public final SplashActivity activity;

    public OpenSettingsAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        AppUtils.putBooleanPref("IS_ENABLE_FROM_SETTINGS", true);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
