/*
 * Removes every stored dive records file by deleting the DIVE/Records folder under the app's files
 * directory, then empties the shared in-memory records cache so that no cached entry outlives its
 * file. It runs as a coroutine body: create copies the context into a fresh instance, and invoke
 * runs that instance at once.
 */
package app.dive.sync;

import android.content.Context;

import app.util8.ComposeHelpers;

import java.io.File;

public final class ClearRecordsDirCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;

    public ClearRecordsDirCoroutine(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearRecordsDirCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearRecordsDirCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // The cache is emptied only after this block runs without throwing. If building or
            // deleting the folder throws, control jumps to the catch and the cached records stay
            // in memory.
            File file = new File(this.context.getFilesDir(), "DIVE/Records");
            if (file.exists()) {
                kotlin.io.FilesKt.deleteRecursively(file);
            }
            RecordsCacheUtil.recordsCache.evictAll();
        } catch (Exception e) {
            ComposeHelpers.logError("Failed to clear dive records directory: ", e.getMessage(), "RecordsCacheUtil", null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
