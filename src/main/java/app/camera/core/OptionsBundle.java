package app.camera.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only set of option values.
 */
public class OptionsBundle implements ConfigReader {
    protected final LinkedHashMap<Option, Object> options;

    protected OptionsBundle(Map<Option, Object> options) {
        this.options = new LinkedHashMap<>(options);
    }

    /** A copy of the given options; later changes to them do not show in the copy. */
    public static OptionsBundle from(OptionsBundle source) {
        return new OptionsBundle(source.options);
    }

    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    /** The value stored under the option; IllegalArgumentException when it was never set. */
    public Object retrieveOption(Option option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }

    @Override
    public Object getOptionValue(Option option) {
        return retrieveOption(option);
    }

    public Set<Option> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }
}
