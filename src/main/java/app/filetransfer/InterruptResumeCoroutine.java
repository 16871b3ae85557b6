/*
 * Asks the captured manager to start its next transfer item, tagging the call with the reason
 * "continue after app interrupt". It is a two-argument coroutine body that never suspends.
 */
package app.filetransfer;

import app.proxy.AppUtils;

public final class InterruptResumeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoreTransferManager manager;

    public InterruptResumeCoroutine(CoreTransferManager manager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new InterruptResumeCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterruptResumeCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager coreTransferManager = this.manager;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        coreTransferManager.startNextItem("continue after app interrupt", null);
        return kotlin.Unit.INSTANCE;
    }
}
