package memorycache;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

/**
 * Memory cache of decoded images that holds at most {@code maxSize} bytes, in access order so
 * the least recently used image is dropped first.
 */
public class LruMemoryCache {
    public final int maxSize;
    public final LinkedHashMap<String, Bitmap> map;

    public LruMemoryCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }
}
