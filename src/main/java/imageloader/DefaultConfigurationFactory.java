/*
 * Supplies the default executor for image loading. createExecutor builds a fixed-size pool, and
 * DefaultThreadFactory creates its threads, giving each the same priority and a name built from a
 * per-factory prefix.
 */
package imageloader;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Default parts of an image loader configuration.
 */
public final class DefaultConfigurationFactory {
    public static final int DEFAULT_THREAD_POOL_SIZE = 3;
    /**
     * Thread.NORM_PRIORITY is 5, so this is 3, below normal.
     */
    public static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;

    private DefaultConfigurationFactory() {
    }

    /** A fixed pool of three low-priority threads that takes tasks first in, first out. */
    public static Executor createExecutor() {
        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // three threads and extra tasks wait in the queue; the zero keep-alive only affects
        // threads above the core size, and there are none.
        return new ThreadPoolExecutor(DEFAULT_THREAD_POOL_SIZE, DEFAULT_THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new DefaultThreadFactory(DEFAULT_THREAD_PRIORITY, "uil-pool-"));
    }

    /**
     * Makes non-daemon threads of one priority, named prefix + pool number + "-thread-" + count.
     */
    public static final class DefaultThreadFactory implements ThreadFactory {
        /**
         * Shared by every factory, so each new factory takes the next pool number: the first gets
         * 1, the second 2.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        public DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
            this.threadPriority = threadPriority;
            this.group = Thread.currentThread().getThreadGroup();
            // With prefix "uil-pool-" and pool number 1 this gives "uil-pool-1-thread-", so the
            // first thread is named "uil-pool-1-thread-1".
            this.namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the platform choose. The thread joins the group of the thread
            // that built the factory.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status from the thread that creates it, so this clears
            // it.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(threadPriority);
            return t;
        }
    }
}
