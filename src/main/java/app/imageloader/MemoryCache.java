/*
 * Backs the loader's cache lookups and the dispatcher's stores with an LruCache measured in bitmap
 * bytes, so maxSize is a byte budget, not an entry count.
 */
package app.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images by request key, least recently used dropped first, holding about a seventh of
 * the app's memory class in bytes.
 */
public final class MemoryCache {
    public final LruCache<String, Bitmap> cache;

    public MemoryCache(Context context) {
        this(calculateMemoryCacheSize(context));
    }

    public MemoryCache(int maxSize) {
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The size is read when an entry goes in, so a cached bitmap must not be
                // reconfigured to another size while it is held here.
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        cache.put(key, bitmap);
    }

    public int size() {
        return cache.size();
    }

    public int maxSize() {
        return cache.maxSize();
    }

    static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // The large-heap manifest flag picks the larger of the two limits.
        int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
        // Long math keeps 1024*1024*memoryClass from overflowing int; for example, a memory class
        // of 256 gives 268435456 / 7 = 38347922 bytes.
        return (int) (1024L * 1024L * memoryClass / 7);
    }
}
