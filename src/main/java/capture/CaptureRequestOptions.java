package capture;

import android.hardware.camera2.CaptureRequest;

import app.camera.core.ConfigReader;
import app.camera.core.Option;
import app.camera.core.OptionsBundle;

/**
 * Camera2 CaptureRequest settings carried as options: each key becomes an Option whose token is
 * the CaptureRequest.Key.
 */
public final class CaptureRequestOptions implements ConfigReader {
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    public final OptionsBundle config;

    public CaptureRequestOptions(OptionsBundle config) {
        this.config = config;
    }

    /** The option that stands for this CaptureRequest key. */
    public static Option<Object> createOption(CaptureRequest.Key<?> key) {
        return new Option<>(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }

    @Override
    public Object getOptionValue(Option option) {
        return config.retrieveOption(option);
    }
}
