package app.dive.sync;

import android.content.Context;

import app.logging.ComposeHelpers;

import java.io.File;

public final class ClearRecordsDirCoroutine extends Ze.i implements if_.n_2 {
    public final Context context;

    public ClearRecordsDirCoroutine(Context context, Xe.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new ClearRecordsDirCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearRecordsDirCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        try {
            // Removes the whole DIVE/Records tree, which holds every file named by
            // RecordsCacheUtil.recordsPath.
            File file = new File(this.context.getFilesDir(), "DIVE/Records");
            if (file.exists()) {
                ef.j_2.P(file);
            }
            // The cache is cleared after the files so that no cached entry outlives them. If
            // anything above throws, the cache is left as it is.
            RecordsCacheUtil.recordsCache.evictAll();
        } catch (Exception e) {
            // Failures are logged and swallowed, and the coroutine still completes normally.
            ComposeHelpers.logError("Failed to clear dive records directory: ", e.getMessage(), "RecordsCacheUtil", null);
        }
        return Se.B_2.a;
    }
}
