/*
 * Passes a resource update event to the manager as the reason for starting its next transfer item.
 * It is a one-argument coroutine body that takes only a continuation and finishes without
 * suspending.
 */
package app.filetransfer;

import app.proxy.AppUtils;
import filetransfer.ResourceUpdateEvent;

public final class ProcessingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final CoreTransferManager manager;
    public final ResourceUpdateEvent event;

    public ProcessingCoroutine(CoreTransferManager manager, ResourceUpdateEvent resourceUpdateEvent, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.manager = manager;
        this.event = resourceUpdateEvent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ProcessingCoroutine(this.manager, this.event, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ProcessingCoroutine) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // String.valueOf turns a null event into the text "null" instead of throwing, so
        // startNextItem always gets a non-null reason.
        String reason = String.valueOf(this.event);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        manager_.startNextItem(reason, null);
        return kotlin.Unit.INSTANCE;
    }
}
