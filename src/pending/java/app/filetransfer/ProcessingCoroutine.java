package app.filetransfer;

import app.proxy.AppUtils;
import filetransfer.ResourceUpdateEvent;

/**
 * A single-argument body that asks the manager for the next item after a resource update event.
 */
public final class ProcessingCoroutine extends Ze.i implements if_.k {
    public final CoreTransferManager manager;
    public final ResourceUpdateEvent event;

    public ProcessingCoroutine(CoreTransferManager manager, ResourceUpdateEvent resourceUpdateEvent, Xe.c_2 continuation) {
        super(1, continuation);
        this.manager = manager;
        this.event = resourceUpdateEvent;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new ProcessingCoroutine(this.manager, this.event, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ProcessingCoroutine) create((Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // String.valueOf turns a null event into "null" instead of throwing, so a reason string is
        // always present.
        String reason = String.valueOf(this.event);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        // Passes the same null second argument as every other startNextItem call in these
        // coroutines.
        manager_.startNextItem(reason, null);
        return Se.B_2.a;
    }
}
