/*
 * Holds the process-wide pool that runs every operation task, plus the counter for task request
 * ids; both are set once in the static initializer.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("WeakerAccess")
public final class BackgroundTaskExecutor {

    public static final BackgroundTaskExecutor INSTANCE;

    public ThreadPoolExecutor executor;
    public AtomicLong taskIds;

    static {
        int processors;

        processors = Runtime.getRuntime().availableProcessors();

        // Cap the core pool size at 16 threads
        if (processors > 16) {
            processors = 16;
        }

        INSTANCE = new BackgroundTaskExecutor();
        INSTANCE.taskIds = new AtomicLong(1);
        // Queued tasks are ordered by PrioritizedRunnable's comparator, and 16 is only the queue's
        // initial capacity; on an 8-core device the core size is 8.
        INSTANCE.executor = new ThreadPoolExecutor(processors, 16, 1L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(16,
                        PrioritizedRunnable.sPriorityComparable));
    }

}
