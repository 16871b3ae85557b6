package app.dive.sync;

import app.dive.util3.AppLogger;

import java.io.File;

public final class DeleteFitFileCoroutine extends Ze.i implements if_.n_2 {
    public final File file;

    public DeleteFitFileCoroutine(File file, Xe.c_2 continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new DeleteFitFileCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFitFileCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        try {
            // Only an existing file is deleted. A false result from delete() is ignored.
            if (this.file.exists()) {
                this.file.delete();
            }
        } catch (Exception e) {
            // Failures only produce a warning, and the coroutine still completes normally.
            AppLogger.warn2("TsbSonarFitManager", "Failed to delete fit file.", null);
        }
        return Se.B_2.a;
    }
}
