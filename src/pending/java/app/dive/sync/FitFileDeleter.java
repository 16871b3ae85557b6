/*
 * Deletes one file as a coroutine body: create makes a fresh instance bound to the same file,
 * invoke builds one and runs its body directly, and the body removes the file if it is present.
 */
package app.dive.sync;

import app.dive.util3.AppLogger;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import results.ResultUtils;

import runtime.UnitValue;

import kotlin.coroutines.Continuation;

import java.io.File;

public final class FitFileDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;

    public FitFileDeleter(File file, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
    }

    @Override
    public Continuation create(final Object obj, final Continuation continuation) {
        return new FitFileDeleter($file, continuation);
    }

    @Override
    public Object invoke(final Object coroutineScope, final Object continuation) {
        final FitFileDeleter deleter = (FitFileDeleter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        final UnitValue unit = UnitValue.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        deleter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object object) {
        final File $file = this.$file;
        final CoroutineState coroutine_SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the file is touched.
        ResultUtils.throwOnFailure(object);
        try {
            if ($file.exists()) {
                $file.delete();
            }
        } catch (Exception ex) {
            // Suppress any other exceptions.
            AppLogger.error("OfflineFenveTixManager", "Failed to delete fit file.", null);
        }
        return UnitValue.INSTANCE;
    }
}
