package imageloader;

import android.graphics.Bitmap;

/**
 * How an image is shown: whether it is kept in the memory and disk caches, and how it is
 * decoded. The defaults cache nothing.
 */
public final class DisplayImageOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExifParams;
    public final int delayBeforeLoading;
    public final Bitmap.Config bitmapConfig;

    public DisplayImageOptions(Builder builder) {
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExifParams = builder.considerExifParams;
        this.delayBeforeLoading = builder.delayBeforeLoading;
        this.bitmapConfig = builder.bitmapConfig;
    }

    public static final class Builder {
        public boolean cacheInMemory = false;
        public boolean cacheOnDisk = false;
        public boolean considerExifParams = false;
        public int delayBeforeLoading = 0;
        public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    }
}
