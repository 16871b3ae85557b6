/*
 * Deletes one file as a Kotlin coroutine body: invoke copies the instance onto the supplied
 * completion through create and runs invokeSuspend on the copy, which finishes without ever
 * suspending.
 */
package app.offlinesync;

import app.util8.ComposeHelpers;
import app.proxy.AppUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the sync file; yields the delete result, or Unit if deleting failed.
 */
public final class OfflineSyncFileDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File syncFile;


    /**
     * Arity 2 matches the scope and completion arguments of invoke.
     */
    public OfflineSyncFileDeleter(File syncFile, Continuation continuation) {
        super(2, continuation);
        this.syncFile = syncFile;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the file reference carries over to the copy.
        return new OfflineSyncFileDeleter(this.syncFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfflineSyncFileDeleter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        try {
            File file = this.syncFile;
            // File.delete reports a missing or undeletable file by returning false, so the catch
            // only sees thrown exceptions such as a SecurityException.
            return file.delete();
        } catch (Exception e) {
            ComposeHelpers.logError("Failed to delete offline sync file: ", e.getMessage(), "OfflineSyncUpload", null);
            return Unit.INSTANCE;
        }
    }
}
