/*
 * Declares the image input format option and a default getter that reads it from the config as an
 * int.
 */
package app.camera.core;

public interface ImageInputConfig extends ConfigReader {
    Option inputFormatOption = Config.OptionCreator.create(int.class, "camerax.core.imageInput.inputFormat");

    default int getInputFormat() {
        return ((Integer) getOptionValue(inputFormatOption)).intValue();
    }
}
