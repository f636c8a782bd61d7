package app.camera.core;

import android.util.Size;

/**
 * Options of a use case that produces images: the resolution or the aspect ratio it aims for
 * (only one of the two may be set).
 */
public interface ImageOutputConfig extends ConfigReader {
    Option targetResolutionOption = Config.OptionCreator.create(Size.class, "camerax.core.imageOutput.targetResolution");
    Option targetAspectRatioOption = Config.OptionCreator.create(int.class, "camerax.core.imageOutput.targetAspectRatio");
}
