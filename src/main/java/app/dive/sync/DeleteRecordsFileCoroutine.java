/*
 * Removes one dive's records in two steps: first the file at recordsPath(diveId) under the app's
 * files directory, then the in-memory cache entry keyed by that same string. create copies context
 * and diveId into a new instance, and invoke runs it at once; the body always ends with Unit.
 */
package app.dive.sync;

import android.content.Context;

import app.util8.ComposeHelpers;

import java.io.File;

public final class DeleteRecordsFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final long diveId;

    public DeleteRecordsFileCoroutine(Context context, long diveId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.diveId = diveId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteRecordsFileCoroutine(this.context, this.diveId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteRecordsFileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File filesDir = this.context.getFilesDir();
            RecordsCacheUtil recordsCacheUtil = RecordsCacheUtil.INSTANCE;
            // File.delete returns false rather than throwing when the file is missing, so the
            // cache entry is still removed. Only an exception here skips the next line and leaves
            // the cached records in memory.
            new File(filesDir, RecordsCacheUtil.recordsPath(this.diveId)).delete();
            RecordsCacheUtil.recordsCache.remove(RecordsCacheUtil.recordsPath(this.diveId));
        } catch (Exception e) {
            ComposeHelpers.logError("Failed to delete dive records file: ", e.getMessage(), "RecordsCacheUtil", null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
