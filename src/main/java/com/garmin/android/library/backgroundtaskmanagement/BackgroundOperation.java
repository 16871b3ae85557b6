/*
 * Runs an ordered queue of task units on the shared BackgroundTaskExecutor pool and reports the
 * outcome to a listener. executeTasks polls one unit and submits all its tasks at once. Each
 * finished task calls taskComplete, which merges its status and, when the unit's count reaches
 * zero, starts the next unit or calls operationComplete. Status, counters and the cancel flag are
 * atomics because tasks finish on pool threads.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("WeakerAccess")
public abstract class BackgroundOperation {

    /**
     * Results stored by tasks per source, read by operationComplete to choose what to publish.
     */
    protected final Map<ResultSource, Object> mResultData;
    /**
     * Worst status so far: it starts at SUCCESS and only moves to higher ordinals, unless a task
     * that doesn't fail on error resets it.
     */
    protected final AtomicReference<OperationStatus> mOperationStatus;
    protected final AtomicInteger mRemainingTasks;
    protected final AtomicBoolean mIsCanceled;
    /**
     * Always true here, so any non-SUCCESS status after a unit stops the remaining units.
     */
    protected final boolean mStopOnError;
    /**
     * Soft references let the listener be reclaimed under memory pressure; once cleared,
     * completion and results are dropped without notice.
     */
    protected SoftReference<OperationListener> mListener;
    protected SoftReference<ResultListener> mResultListener;
    protected TaskPriority mPriority;
    protected long mRequestId;
    /**
     * Each element is one unit whose tasks run in parallel; units run one after another.
     */
    private final ConcurrentLinkedQueue<List<OperationTask>> mOperationTaskQueue;
    private List<OperationTask> mActiveUnit;

    public BackgroundOperation(TaskPriority priority, OperationListener listener) {

        super();

        mOperationStatus = new AtomicReference<>(OperationStatus.SUCCESS);
        mRemainingTasks = new AtomicInteger(0);
        mIsCanceled = new AtomicBoolean(false);
        mOperationTaskQueue = new ConcurrentLinkedQueue<>();
        mListener = new SoftReference<>(listener);
        mPriority = priority;
        mResultListener = null;
        mResultData = new ConcurrentHashMap<>();
        mStopOnError = true;

    }

    /**
     * Wraps one task in its own unit and stamps it with this operation's priority ordinal; a null
     * task is ignored.
     */
    public void addTask(@NonNull OperationTask task) {

        List<OperationTask> tasks;

        if (task != null) {

            task.setPriority(mPriority.ordinal());

            tasks = new ArrayList<>(1);
            tasks.add(task);

            mOperationTaskQueue.add(tasks);

        }

    }

    /**
     * Queues a copy of the list as one unit, so later changes to the caller's list don't affect
     * it; null or empty lists are ignored.
     */
    public void addTaskUnit(@NonNull List<OperationTask> tasks) {

        if ((tasks != null) && (tasks.isEmpty() == false)) {

            List<OperationTask> run;

            run = new ArrayList<>(tasks);

            mOperationTaskQueue.add(run);

        }

    }

    /**
     * Marks the operation canceled, cancels each task of the running unit, and drops units not yet
     * started; the registry entry is left in place.
     */
    public void cancel() {

        mIsCanceled.set(true);

        if ((mActiveUnit != null) && (mActiveUnit.isEmpty() == false)) {

            for (OperationTask task : mActiveUnit) {

                if (task != null) {

                    task.cancel();

                }

            }

        }

        if (mOperationTaskQueue != null) {

            while (mOperationTaskQueue.isEmpty() == false) {

                mOperationTaskQueue.remove();

            }

        }

    }

    /**
     * Polls the next unit and sets the remaining count to its size before submitting, since a task
     * may finish before the loop ends; an empty queue does nothing.
     */
    public void executeTasks() {

        mActiveUnit = mOperationTaskQueue.poll();

        if (mActiveUnit != null) {

            mRemainingTasks.set(mActiveUnit.size());

            for (ExecutableTask task : mActiveUnit) {

                BackgroundTaskExecutor taskExecutor = BackgroundTaskExecutor.INSTANCE;

                long requestId = task.getRequestId();

                // Tasks without a request id get one from the executor's counter
                if (requestId <= 0) {

                    AtomicLong taskIds = taskExecutor.taskIds;

                    requestId = taskIds.getAndIncrement();

                    // Roll the counter back to the beginning
                    if (requestId == Long.MAX_VALUE) {

                        taskIds.set(1);

                    }

                    task.setRequestId(requestId);

                }

                taskExecutor.executor.execute(task);

                task.getRequestId();

            }

        }

    }

    public long getRequestId() {

        return mRequestId;

    }

    public Object getResultData(@NonNull ResultSource source) {

        return (mResultData.get(source));

    }

    public ResultListener getResultListener() {

        if (mResultListener != null) {

            return (mResultListener.get());

        }

        return (null);

    }

    public OperationStatus getStatus() {

        return (mOperationStatus.get());

    }

    public boolean isCanceled() {

        return (mIsCanceled.get());

    }

    /**
     * Publishes results only if not canceled and the status is SUCCESS, but still calls onComplete
     * for a canceled or failed operation while the listener is reachable.
     */
    public void operationComplete() {

        OperationRegistry.INSTANCE.operations.remove(mRequestId);

        if (mListener == null) {
            return;
        }

        if (mListener.get() == null) {
            return;
        }

        if (mIsCanceled.get() == false) {

            if ((mOperationStatus != null) && (mOperationStatus.get() == OperationStatus.SUCCESS)) {

                if (mResultData != null) {

                    Object data;

                    // Only the first non-null result is published, checked as SOURCE, CACHED,
                    // MIXED; with CACHED and MIXED both set, only CACHED goes out.
                    data = getResultData(ResultSource.SOURCE);

                    if (data != null) {

                        publishResults(ResultSource.SOURCE, data);

                    } else {

                        data = getResultData(ResultSource.CACHED);

                        if (data != null) {

                            publishResults(ResultSource.CACHED, data);

                        } else {

                            data = getResultData(ResultSource.MIXED);

                            if (data != null) {


                                publishResults(ResultSource.MIXED, data);

                            }

                        }

                    }

                }

            }

        }

        OperationListener listener = mListener.get();

        if (listener != null) {

            listener.onComplete(this);

        }

    }

    /**
     * Publishes whatever is stored for the source; nothing happens if canceled, nothing is stored
     * or the listener was reclaimed.
     */
    public void publishResults(@NonNull ResultSource source) {

        Object data;

        if (isCanceled()) {
            return;
        }

        data = mResultData.get(source);

        if ((mListener != null) && (mListener.get() != null)) {

            if (data != null) {

                OperationListener listener = mListener.get();

                if (listener != null) {

                    listener.onResults(this, source, data);

                }

            }

        }

    }

    public void publishResults(@NonNull ResultSource source, @NonNull Object data) {

        if (isCanceled()) {
            return;
        }

        if (data == null) {
            return;
        }

        if (mListener == null) {
            return;
        }

        OperationListener listener;

        listener = mListener.get();

        if (listener != null) {

            listener.onResults(this, source, data);

        }

    }

    public void setPriority(@NonNull TaskPriority priority) {

        mPriority = priority;

    }

    public void setRequestId(long id) {

        mRequestId = id;

    }

    /**
     * Replaces earlier data for that source; ConcurrentHashMap rejects null values.
     */
    public void setResultData(@NonNull ResultSource source, @NonNull Object data) {

        mResultData.put(source, data);

    }

    public void setResultListener(@Nullable ResultListener listener) {

        if (listener == null) {

            mResultListener = null;

        } else {

            mResultListener = new SoftReference<>(listener);

        }

    }

    /**
     * Reached once per task through OperationTask.taskComplete; merges the task's status and
     * advances the operation when the unit's last task reports.
     */
    public void taskComplete(@NonNull OperationTask task, @NonNull OperationStatus status) {

        OperationStatus opStatus;

        opStatus = mOperationStatus.get();

        if (task.mFailOnError == false) {

            mOperationStatus.set(OperationStatus.SUCCESS);

        } else {

            // Raises the status only to a higher ordinal, retrying if another thread changed it
            // meanwhile: SUCCESS then NO_DATA gives NO_DATA, and a later NO_NETWORK keeps NO_DATA.
            while (((opStatus == null) || (opStatus.ordinal() < status.ordinal()))
                    && (mOperationStatus.compareAndSet(opStatus, status) == false)) {

                opStatus = mOperationStatus.get();

            }

        }

        // After cancel, completions no longer advance the operation, so neither later units nor
        // operationComplete run from here.
        if (isCanceled() == false) {

            if (mRemainingTasks.decrementAndGet() == 0) {

                if (mOperationTaskQueue.isEmpty() == false) {

                    // A failed unit ends the operation early, and the units still queued never
                    // run.
                    if ((mStopOnError == true) && (mOperationStatus.get() != OperationStatus.SUCCESS)) {

                        operationComplete();

                    } else {


                        executeTasks();

                    }

                } else {


                    operationComplete();

                }

            }

        }

    }

}
