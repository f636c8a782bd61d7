/*
 * Counters are bumped from the main thread (cache checks) and from executor threads (downloads),
 * so every method locks the tracker, and toString sees all four counters together.
 */
package app.imageloader;

/**
 * Counts memory-cache hits and misses and downloaded bytes of an image loader.
 */
public final class StatsTracker {
    public final MemoryCache cache;
    private long cacheHits;
    private long cacheMisses;
    private long downloadCount;
    private long totalDownloadSize;

    public StatsTracker(MemoryCache cache) {
        this.cache = cache;
    }

    public synchronized void dispatchCacheHit() {
        cacheHits++;
    }

    public synchronized void dispatchCacheMiss() {
        cacheMisses++;
    }

    public synchronized void dispatchDownloadFinished(long size) {
        downloadCount++;
        // Counted in bytes: the dispatcher passes the downloaded array's length, so the average
        // download is totalDownloadSize / downloadCount.
        totalDownloadSize += size;
    }

    @Override
    public synchronized String toString() {
        return "StatsTracker{maxSize=" + cache.maxSize() + ", size=" + cache.size() + ", cacheHits=" + cacheHits
                + ", cacheMisses=" + cacheMisses + ", downloadCount=" + downloadCount
                + ", totalDownloadSize=" + totalDownloadSize + "}";
    }
}
