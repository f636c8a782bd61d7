package camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Collections;

import app.camera.core.CaptureConfig;
import app.camera.core.MutableOptions;
import app.camera.core.OptionsBundle;
import capture.CaptureRequestOptions;

/**
 * Focus, exposure and white-balance metering of one camera: the regions in use, the request
 * waiting for a focus result, and the trigger requests.
 */
public final class MeteringControl {
    public final CaptureControl cameraControl;
    public volatile boolean active = false;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public MeteringRectangle[] afRegions = new MeteringRectangle[0];
    public MeteringRectangle[] aeRegions = new MeteringRectangle[0];
    public MeteringRectangle[] awbRegions = new MeteringRectangle[0];

    public MeteringControl(CaptureControl cameraControl) {
        this.cameraControl = cameraControl;
    }

    /** Starts an autofocus scan (ui.popup.DispatchRunnable kind 3). */
    public void triggerAf(CallbackToFutureAdapter.Completer completer) {
        cameraControl.executor.execute(new ui.popup.DispatchRunnable(3, cameraControl, completer));
    }

    /** Starts an auto-exposure precapture sequence (app.core.BackgroundTask kind 3). */
    public void triggerAePrecapture(CallbackToFutureAdapter.Completer completer) {
        cameraControl.executor.execute(new app.core.BackgroundTask(3, cameraControl, completer));
    }

    /** Drops the regions and any pending focus request (app.weather.TaskDispatcher kind 3). */
    public void cancelFocusAndMetering() {
        cameraControl.executor.execute(new app.weather.TaskDispatcher(3, this));
    }

    /** Sends a request that cancels a running autofocus and/or precapture trigger. */
    public void applyRegions(boolean cancelAfTrigger, boolean cancelAePrecaptureTrigger) {
        if (!active) {
            return;
        }
        CaptureConfig.Builder builder = new CaptureConfig.Builder();
        builder.useRepeatingSurface = true;
        builder.templateType = 1;
        MutableOptions options = MutableOptions.create();
        // 2 is CONTROL_AF_TRIGGER_CANCEL and CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL.
        if (cancelAfTrigger) {
            options.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AF_TRIGGER), 2);
        }
        if (cancelAePrecaptureTrigger && Build.VERSION.SDK_INT >= 23) {
            options.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 2);
        }
        builder.addOptions(new CaptureRequestOptions(OptionsBundle.from(options)));
        cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
    }
}
