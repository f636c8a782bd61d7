package app.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * One image to load from a URI. {@link #into} shows it in a view, from the memory cache at once
 * or after a background download.
 */
public final class ImageRequest {
    public final ImageLoader loader;
    public final Uri uri;
    public final String key;
    private ImageView target;
    private Callback callback;

    public ImageRequest(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
        this.key = uri.toString();
    }

    /**
     * Shows the image in {@code target} and then tells {@code callback} (may be null). Call on
     * the main thread.
     */
    public void into(ImageView target, Callback callback) {
        ImageRequest request = loader.requestTransformer.transformRequest(this);
        request.target = target;
        request.callback = callback;
        loader.targetToRequest.put(target, request);
        Bitmap cached = loader.quickMemoryCacheCheck(request.key);
        if (cached != null) {
            request.complete(cached, null);
            return;
        }
        loader.dispatcher.dispatchSubmit(request);
    }

    /** On the main thread: shows the bitmap, or reports the error, unless the view moved on. */
    void complete(Bitmap bitmap, Exception error) {
        if (loader.targetToRequest.get(target) != this) {
            return;
        }
        loader.targetToRequest.remove(target);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(error);
        }
    }
}
