/*
 * Runs Runnables on one shared fixed-size thread pool. init must run before execute, since the
 * executor field stays null until then.
 */
package nz.org.solderio.me.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundExecutor {
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private static final int NON_CORE_THREADS_KEEP_ALIVE_SECONDS = 1; // 1 sec

    private static volatile ThreadPoolExecutor executor;



    private BackgroundExecutor() { }



    public static void init() {
        // compareAndSet lets only the first init call build the pool, so repeated or concurrent
        // calls keep the same executor.
        if (isInitialized.compareAndSet(false, true)) {
            int numOfProcessors = Runtime.getRuntime().availableProcessors();

            // Core and maximum size both equal the processor count and the queue is unbounded, so
            // on 4 cores at most 4 tasks run while the rest wait in the queue.
            executor = new ThreadPoolExecutor(
                    numOfProcessors, numOfProcessors,
                    NON_CORE_THREADS_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
