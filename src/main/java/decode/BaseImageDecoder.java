package decode;

/**
 * Decodes downloaded image streams into bitmaps for the image loader; logs nothing.
 */
public class BaseImageDecoder {
    public final boolean loggingEnabled;

    public BaseImageDecoder() {
        this.loggingEnabled = false;
    }
}
