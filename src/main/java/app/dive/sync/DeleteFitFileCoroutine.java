/*
 * Deletes one FIT file as a coroutine body. The File is fixed at construction, create copies it
 * into a new instance, and invoke runs that instance at once. The body always finishes with Unit.
 */
package app.dive.sync;

import app.dive.util3.AppLogger;

import java.io.File;

public final class DeleteFitFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;

    public DeleteFitFileCoroutine(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteFitFileCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFitFileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            if (this.file.exists()) {
                // The boolean from delete is ignored, so a file that could not be removed goes
                // unreported. Only a thrown exception reaches the warning below, which logs a
                // fixed message without the exception's text.
                this.file.delete();
            }
        } catch (Exception e) {
            AppLogger.warn2("TsbSonarFitManager", "Failed to delete fit file.", null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
