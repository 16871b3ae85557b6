package app.devicesettings;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    // 0 runs inline; 1 and 2 hand the task to ArchTaskExecutor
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
                ArchTaskExecutor.a(runnable);
                return;
            case 2:
                ArchTaskExecutor.b(runnable);
                return;
            default:
                return;
        }
    }
}
