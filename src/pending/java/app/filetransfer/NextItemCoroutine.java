package app.filetransfer;

import app.proxy.AppUtils;

/**
 * A two-argument body, handed over by StartProcessingCoroutine, that asks the manager for the next
 * item.
 */
public final class NextItemCoroutine extends Ze.i implements if_.n_2 {
    public final CoreTransferManager manager;

    public NextItemCoroutine(CoreTransferManager manager, Xe.c_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new NextItemCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NextItemCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager coreTransferManager = this.manager;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        // The fixed reason text sets this caller apart from the event, interrupt and new-items
        // paths.
        coreTransferManager.startNextItem("continue nextItem", null);
        return Se.B_2.a;
    }
}
