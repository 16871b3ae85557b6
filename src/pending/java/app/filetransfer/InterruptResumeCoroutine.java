package app.filetransfer;

import app.proxy.AppUtils;

/**
 * Asks the manager for the next item, labelled as resuming after an app interrupt.
 */
public final class InterruptResumeCoroutine extends Ze.i implements if_.n_2 {
    public final CoreTransferManager manager;

    public InterruptResumeCoroutine(CoreTransferManager manager, Xe.c_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new InterruptResumeCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterruptResumeCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager coreTransferManager = this.manager;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        // This is the same call as the other restart paths, and only the reason text differs. That
        // text is how this resume can be told apart from the others.
        coreTransferManager.startNextItem("continue after app interrupt", null);
        return Se.B_2.a;
    }
}
