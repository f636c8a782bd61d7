package app.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import capture.CaptureRequestOptions;

/**
 * One capture request to send to the camera: its template, its options, and the callbacks told
 * of its outcome. With useRepeatingSurface it goes to the surfaces of the repeating request.
 */
public final class CaptureConfig {
    public final int templateType;
    public final boolean useRepeatingSurface;
    public final OptionsBundle implementationOptions;
    public final List<EventListener> cameraCaptureCallbacks;

    CaptureConfig(int templateType, boolean useRepeatingSurface, OptionsBundle implementationOptions, List<EventListener> callbacks) {
        this.templateType = templateType;
        this.useRepeatingSurface = useRepeatingSurface;
        this.implementationOptions = implementationOptions;
        this.cameraCaptureCallbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
    }

    public static final class Builder {
        /** -1 means the template of the repeating request. */
        public int templateType = -1;
        public boolean useRepeatingSurface = false;
        public final MutableOptions options = MutableOptions.create();
        public final List<EventListener> callbacks = new ArrayList<>();

        /** Adds every option of the given set; a later value for the same option wins. */
        public void addOptions(CaptureRequestOptions requestOptions) {
            for (Option option : requestOptions.config.listOptions()) {
                options.insertOption(option, requestOptions.config.retrieveOption(option));
            }
        }

        public void addCallback(EventListener callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        public CaptureConfig build() {
            return new CaptureConfig(templateType, useRepeatingSurface, OptionsBundle.from(options), callbacks);
        }
    }
}
