// Stand-in for the Mapbox Maps SDK FileSource (com.mapbox.mapboxsdk.storage.FileSource): the one
// shared source of map resources; it keeps the resource transform that rewrites request URLs.
package com.mapbox.mapboxsdk.storage;

import android.content.Context;

public class FileSource {
    private static FileSource instance;

    private ResourceTransformCallback resourceTransform;

    private FileSource() {
    }

    public static synchronized FileSource getInstance(Context context) {
        if (instance == null) {
            instance = new FileSource();
        }
        return instance;
    }

    public synchronized void setResourceTransform(ResourceTransformCallback callback) {
        this.resourceTransform = callback;
    }

    /** The URL after the resource transform, if one is set. */
    public synchronized String transform(int kind, String url) {
        return resourceTransform != null ? resourceTransform.onURL(kind, url) : url;
    }

    public interface ResourceTransformCallback {
        String onURL(int kind, String url);
    }
}
