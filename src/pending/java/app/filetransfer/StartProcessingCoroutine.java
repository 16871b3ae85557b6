package app.filetransfer;

import app.proxy.AppUtils;

public final class StartProcessingCoroutine extends Ze.i implements if_.k {
    public final CoreTransferManager manager;

    public StartProcessingCoroutine(CoreTransferManager manager, Xe.c_2 continuation) {
        super(1, continuation);
        this.manager = manager;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new StartProcessingCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((StartProcessingCoroutine) create((Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // Hands a fresh NextItemCoroutine with no continuation to the manager's coroutineScope.
        // This body returns right after the call instead of calling startNextItem itself.
        Hg.E_2.I(manager_.coroutineScope, null, null, new NextItemCoroutine(manager_, null), 3);
        return Se.B_2.a;
    }
}
