package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Runs image requests that the memory cache could not answer: downloads and decodes on the
 * executor, caches the bitmap, and hands the result to the main-thread handler.
 */
public final class Dispatcher {
    public final Context context;
    public final ExecutorService service;
    public final Handler mainThreadHandler;
    public final HttpDownloader downloader;
    public final MemoryCache cache;
    public final StatsTracker stats;

    public Dispatcher(Context context, ExecutorService service, Handler mainThreadHandler, HttpDownloader downloader,
            MemoryCache cache, StatsTracker stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }

    /** Loads the request's image in the background and completes it on the main thread. */
    public void dispatchSubmit(ImageRequest request) {
        service.submit(() -> {
            Bitmap bitmap;
            Exception error = null;
            try {
                byte[] bytes = downloader.load(request.uri);
                stats.dispatchDownloadFinished(bytes.length);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("Failed to decode image " + request.uri);
                }
                cache.set(request.key, bitmap);
            } catch (Exception e) {
                bitmap = null;
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mainThreadHandler.post(() -> request.complete(result, failure));
        });
    }
}
