package com.garmin.android.library.backgroundtaskmanagement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request id of 0 means none is assigned yet. BackgroundOperation assigns one before submitting
 * the task.
 */
@SuppressWarnings("WeakerAccess")
public abstract class ExecutableTask extends PrioritizedRunnable {

    private AtomicLong mRequestId;
    private AtomicBoolean mIsCanceled;
    private AtomicReference<Thread> mThread;

    public ExecutableTask(TaskPriority priority) {
        super(priority.ordinal());
        mRequestId = new AtomicLong(0);
        mIsCanceled = new AtomicBoolean(false);
        mThread = new AtomicReference<>();
    }

    /**
     * Final so subclasses put their work in executeTask and cannot skip the cancel check. A task
     * canceled while queued never runs executeTask.
     */
    @Override
    public final void run() {
        // Don't run it if it's canceled
        if (isCanceled() == true) {
            return;
        }
        // Set the current thread. This is how cancel will find it if it needs to be canceled
        setThread(Thread.currentThread());
        // Execute the actual task
        executeTask();
        // Clear out thread as it is now complete
        setThread(null);
    }

    public abstract void executeTask();

    public long getRequestId() {
        return (mRequestId.get());
    }

    public synchronized Thread getThread() {
        return (mThread.get());
    }

    public boolean isCanceled() {
        return (mIsCanceled.get());
    }

    /**
     * Setting the flag before the task starts keeps run from executing it.
     */
    public void cancel() {
        // Set canceled atomically
        mIsCanceled.set(true);
        // See if the thread exists and if it does and is currently running and it's not interrupted, send it an interrupt
        if ((mThread.get() != null) && (mThread.get().isAlive() == true) && (!mThread.get().isInterrupted())) {
            mThread.get().interrupt();
        }
    }

    public void setRequestId(long id) {
        mRequestId.set(id);
    }

    public synchronized void setThread(Thread t) {
        mThread.set(t);
    }

}
