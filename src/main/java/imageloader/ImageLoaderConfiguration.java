/*
 * Holds the parts an image loader works with: two executors, a disk cache and a memory cache, a
 * downloader, a decoder and default display options. The constructor copies each of these from the
 * Builder unchanged, so anything left null there stays null. Only the resources are derived, from
 * the builder's context.
 */
package imageloader;

import android.content.Context;
import android.content.res.Resources;

import decode.BaseImageDecoder;

import download.BaseImageDownloader;

import image.cache.DefaultDiskCache;

import java.util.concurrent.Executor;

import memorycache.LruMemoryCache;

import naming.HashCodeFileNameGenerator;

/**
 * The settings an image loader is initialised with. Built from a {@link Builder} whose unset
 * parts the caller fills with defaults.
 */
public final class ImageLoaderConfiguration {
    public final Resources resources;
    public final Executor taskExecutor;
    public final Executor taskExecutorForCachedImages;
    public final DefaultDiskCache diskCache;
    public final LruMemoryCache memoryCache;
    public final BaseImageDownloader downloader;
    public final BaseImageDecoder decoder;
    public final DisplayImageOptions defaultDisplayImageOptions;

    public ImageLoaderConfiguration(Builder builder) {
        // These are the application's resources, because Builder stores
        // context.getApplicationContext().
        this.resources = builder.context.getResources();
        this.taskExecutor = builder.taskExecutor;
        this.taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        this.diskCache = builder.diskCache;
        this.memoryCache = builder.memoryCache;
        this.downloader = builder.downloader;
        this.decoder = builder.decoder;
        this.defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    }

    public static final class Builder {
        public final Context context;
        public Executor taskExecutor;
        public Executor taskExecutorForCachedImages;
        public DefaultDiskCache diskCache;
        /**
         * The constructor does not copy this field into the configuration.
         */
        public HashCodeFileNameGenerator diskCacheFileNameGenerator;
        public LruMemoryCache memoryCache;
        public BaseImageDownloader downloader;
        public BaseImageDecoder decoder;
        public DisplayImageOptions defaultDisplayImageOptions;

        public Builder(Context context) {
            // Passing a null context throws NullPointerException here. Keeping the application
            // context means the builder holds no reference to a shorter-lived context such as an
            // activity.
            this.context = context.getApplicationContext();
        }
    }
}
