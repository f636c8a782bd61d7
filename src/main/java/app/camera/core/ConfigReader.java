package app.camera.core;

/**
 * Reads option values from a config.
 */
public interface ConfigReader extends Config {
    /** The value stored under the option; IllegalArgumentException when it was never set. */
    Object getOptionValue(Option option);
}
