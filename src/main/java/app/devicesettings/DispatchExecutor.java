/*
 * Executor whose target thread is fixed at construction by mode, running tasks inline or through
 * ArchTaskExecutor's main-thread or disk-IO executors.
 */
package app.devicesettings;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    // 0 runs inline; 1 posts the task to the main thread, 2 runs it on the disk IO executor
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    private final void discard(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            case 2:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            // Any other mode drops the task without running it.
            default:
                return;
        }
    }
}
