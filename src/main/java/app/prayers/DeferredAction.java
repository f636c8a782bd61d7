/*
 * Packs one of several deferred tasks into a single Runnable: type selects the branch in run,
 * payload is the object that branch casts and acts on, and flag is its only boolean argument. Type
 * 0 shows a permission popup on a PrayersFragment, type 1 updates a WeatherMapFragment under its
 * lock, type 2 may release a MediaCodec, and any other type passes payload and flag to
 * FirebaseInstallations. The payload's runtime class must match the type, or the cast in run
 * throws ClassCastException.
 */
package app.prayers;

import ae.ncm.android.worldweather.R;

import android.media.MediaCodec;
import android.widget.LinearLayout;

import androidx.camera.core.d1_2;

import camera.WeatherMapFragment;

import com.google.firebase.installations.FirebaseInstallations;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {

    public final int type;
    public final Object payload;
    public final boolean flag;

    public DeferredAction(int type, Object payload, boolean flag) {
        this.type = type;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = type;
        switch (kind) {
            case 0:
                PrayersFragment prayers = (PrayersFragment) payload;
                // The popup needs a non-null fragment; a null payload fails here before any string
                // lookup.
                Intrinsics.checkNotNullParameter(prayers, "this$0");
                String title = prayers.getString(R.string.permission_required);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.permission_required)");
                String message = prayers.getString(R.string.permission_required_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_required_message)");
                LinearLayout viewMain = (LinearLayout) prayers.findToolbarView(R.id.viewMain);
                String str = prayers.getString(R.string.settings);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.settings)");
                String str2 = prayers.getString(R.string.str_close);
                Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.str_close)");
                // The settings and close labels are passed with LocationSettingsAction, which
                // carries this task's flag, and NoOpAction as the two actions.
                prayers.showInfoPopup(title, message, viewMain, true, true, str, str2, new LocationSettingsAction(prayers, flag), NoOpAction.INSTANCE);
                break;
            case 1:
                WeatherMapFragment weatherMapFragment = (WeatherMapFragment) payload;
                boolean value = flag;
                // Synchronizing on the fragment's lock keeps this update from interleaving with
                // other code that holds the same lock.
                synchronized (weatherMapFragment.lock) {
                    weatherMapFragment.updateFlag(value);
                }
                break;
            case 2:
                MediaCodec mediaCodec = (MediaCodec) payload;
                d1_2.a_2 state = d1_2.p;
                // Release happens only when flag is set and a codec is present, so a null payload
                // is tolerated in this branch.
                if (flag && mediaCodec != null) {
                    mediaCodec.release();
                }
                break;
            default:
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) payload;
                FirebaseInstallations.d(firebaseInstallations, flag);
        }
    }

    /**
     * Builds the codec branch directly with flag false, so run on an instance made here never
     * releases the codec.
     */
    public DeferredAction(MediaCodec mediaCodec) {
        type = 2;
        payload = mediaCodec;
        flag = false;
    }
}
