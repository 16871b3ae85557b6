package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The suspend block that runs foregroundTask() on the scope it is launched in. The arguments are
 * those of a suspend lambda (its arity and its completion); neither is used.
 */
public final class ForegroundTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public ForegroundTask(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ForegroundTaskKt.foregroundTask(continuation);
    }
}
