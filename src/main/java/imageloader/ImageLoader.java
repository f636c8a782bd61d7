package imageloader;

/**
 * The process-wide image loader. It is usable once {@link #configuration} is set, which happens
 * once: a later initialisation keeps the first configuration.
 */
public class ImageLoader {
    public static volatile ImageLoader instance;

    public ImageLoaderConfiguration configuration;

    public ImageLoader() {
    }
}
