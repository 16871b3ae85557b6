/*
 * Coroutine body that deletes one file and never suspends. invoke calls create to build a fresh
 * instance holding the same file and the given continuation, then runs invokeSuspend on it with
 * Unit. The body returns File.delete's boolean result. If delete throws, it logs the exception's
 * message and returns Unit instead.
 */
package app.dive.fit;

import java.io.File;

import app.util8.ComposeHelpers;
import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Deletes an uploaded fit file; a failure is logged and the result is then {@code Unit}.
 */
public final class DeleteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * File to delete; create passes this same reference into each new instance.
     */
    public final File file;

    public DeleteFileAction(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteFileAction(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFileAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumption result goes through AppUtils.throwIfFailed before any deletion is tried.
        AppUtils.throwIfFailed(result);
        Object deleted;
        try {
            // A false return, where the file was absent or not removed, is passed back as is and
            // is not logged; only a thrown exception reaches the catch.
            deleted = this.file.delete();
        } catch (Exception e) {
            ComposeHelpers.logError("Failed to delete uploaded fit file: ", e.getMessage(), "FitUploader", null);
            deleted = Unit.INSTANCE;
        }
        return deleted;
    }
}
