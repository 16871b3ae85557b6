/*
 * Asks the captured manager to start its next transfer item with the reason "continue nextItem".
 * It is a two-argument coroutine body that never suspends and returns Unit.
 */
package app.filetransfer;

import app.proxy.AppUtils;

public final class NextItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoreTransferManager manager;

    public NextItemCoroutine(CoreTransferManager manager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NextItemCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NextItemCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager coreTransferManager = this.manager;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        // The reason string is the only thing that sets this trigger apart from the other callers
        // of startNextItem.
        coreTransferManager.startNextItem("continue nextItem", null);
        return kotlin.Unit.INSTANCE;
    }
}
