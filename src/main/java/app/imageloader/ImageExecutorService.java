/*
 * Runs submitted jobs on a fixed pool whose core and maximum sizes match, so no thread times out;
 * jobs beyond the busy threads wait in an unbounded queue.
 */
package app.imageloader;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The threads that download and decode images: three background threads, tasks in order.
 */
public final class ImageExecutorService extends ThreadPoolExecutor {
    private static final int DEFAULT_THREAD_COUNT = 3;
    /**
     * Static, so names keep counting across pools: a first pool's threads are ImageLoader-1 to -3,
     * and a second pool's are -4 to -6.
     */
    private static final AtomicInteger threadNumber = new AtomicInteger(1);

    public ImageExecutorService() {
        super(DEFAULT_THREAD_COUNT, DEFAULT_THREAD_COUNT, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(() -> {
                        // Runs on the new thread itself, since this overload lowers the calling
                        // thread's priority.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        runnable.run();
                    }, "ImageLoader-" + threadNumber.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                });
    }
}
