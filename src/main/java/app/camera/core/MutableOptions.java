package app.camera.core;

import java.util.LinkedHashMap;

/**
 * Option values that can still be set.
 */
public final class MutableOptions extends OptionsBundle {
    private MutableOptions() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /** Stores the value under the option, replacing any earlier value. */
    public void insertOption(Option option, Object value) {
        options.put(option, value);
    }

    public Object removeOption(Option option) {
        return options.remove(option);
    }
}
