package app.dive.sync;

import android.content.Context;

import app.logging.ComposeHelpers;

import java.io.File;

public final class DeleteRecordsFileCoroutine extends Ze.i implements if_.n_2 {
    public final Context context;
    public final long diveId;

    public DeleteRecordsFileCoroutine(Context context, long diveId, Xe.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.diveId = diveId;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new DeleteRecordsFileCoroutine(this.context, this.diveId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteRecordsFileCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        try {
            File filesDir = this.context.getFilesDir();
            RecordsCacheUtil recordsCacheUtil = RecordsCacheUtil.INSTANCE;
            // The file name and the cache key are the same recordsPath string, so the two must
            // stay in step. A missing file makes delete() return false without throwing, and that
            // result is ignored.
            new File(filesDir, RecordsCacheUtil.recordsPath(this.diveId)).delete();
            // This runs even when no file existed, so a stale cache entry is still dropped.
            RecordsCacheUtil.recordsCache.remove(RecordsCacheUtil.recordsPath(this.diveId));
        } catch (Exception e) {
            // Errors are logged, not rethrown.
            ComposeHelpers.logError("Failed to delete dive records file: ", e.getMessage(), "RecordsCacheUtil", null);
        }
        return Se.B_2.a;
    }
}
