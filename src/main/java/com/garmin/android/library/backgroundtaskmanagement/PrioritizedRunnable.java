package com.garmin.android.library.backgroundtaskmanagement;

import java.util.Comparator;

/**
 * A Runnable with a numeric priority (a TaskPriority ordinal). The executor's queue orders by
 * sPriorityComparable, so a higher priority runs first.
 */
@SuppressWarnings("WeakerAccess")
public abstract class PrioritizedRunnable implements Runnable {

    public static final Comparator<Runnable> sPriorityComparable = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            return Integer.compare(priorityOf(rhs), priorityOf(lhs));
        }
    };

    private volatile int mPriority;

    public PrioritizedRunnable(int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    private static int priorityOf(Runnable runnable) {
        return runnable instanceof PrioritizedRunnable
                ? ((PrioritizedRunnable) runnable).getPriority()
                : TaskPriority.DEFAULT_PRIORITY.ordinal();
    }
}
