package app.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;

/**
 * Loads images from URIs into image views, through a memory cache and a background dispatcher.
 */
public final class ImageLoader {
    /** Posts finished requests to the main thread. */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Changes a request before it is run. */
    public interface RequestTransformer {
        ImageRequest transformRequest(ImageRequest request);

        /** Leaves every request as it is. */
        RequestTransformer IDENTITY = request -> request;
    }

    public final Context context;
    public final Dispatcher dispatcher;
    public final MemoryCache cache;
    public final RequestTransformer requestTransformer;
    public final StatsTracker stats;
    /** The request last started into each view; an older one that finishes later is dropped. */
    final WeakHashMap<ImageView, ImageRequest> targetToRequest = new WeakHashMap<>();

    public ImageLoader(Context context, Dispatcher dispatcher, MemoryCache cache, RequestTransformer requestTransformer,
            StatsTracker stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.requestTransformer = requestTransformer;
        this.stats = stats;
    }

    /** The cached image of a request key, counting the hit or miss. */
    android.graphics.Bitmap quickMemoryCacheCheck(String key) {
        android.graphics.Bitmap cached = cache.get(key);
        if (cached != null) {
            stats.dispatchCacheHit();
        } else {
            stats.dispatchCacheMiss();
        }
        return cached;
    }
}
