package app.camera.core;

/**
 * The options of a preview use case.
 */
public final class PreviewConfig implements ImageOutputConfig, ImageInputConfig {
    /** Processor run on each frame before it is shown; frames must then be CPU readable. */
    public static final Option captureProcessorOption = Config.OptionCreator.create(Object.class, "camerax.core.preview.captureProcessor");

    public final OptionsBundle config;

    public PreviewConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Object getOptionValue(Option option) {
        return config.retrieveOption(option);
    }
}
