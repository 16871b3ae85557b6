/*
 * Wraps a no-argument callback as a two-argument suspend lambda so it can be started in a
 * coroutine scope. Running it calls the callback once and finishes with Unit without suspending.
 * An exception from the callback is logged through the FileTransferEventNotifier companion logger
 * instead of failing the coroutine.
 */
package app.filetransfer3;

import kotlin.Unit;

/** Runs a callback inside a coroutine, logging its failure instead of propagating it. */
public final class CallbackInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackInvoker(kotlin.jvm.functions.Function0 callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each start gets a fresh instance bound to the new completion and sharing the same
        // callback.
        CallbackInvoker callbackInvoker = new CallbackInvoker(this.callback, completion);
        return callbackInvoker;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackInvoker) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the callback runs.
        kotlin.ResultKt.throwOnFailure(result);
        // Only Exception is caught, so an Error thrown by the callback still propagates.
        try {
            this.callback.invoke();
        } catch (Exception e) {
            FileTransferEventNotifier.Companion.getLogger().error("callback failed", e);
        }
        return Unit.INSTANCE;
    }
}
