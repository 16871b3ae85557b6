package app.filetransfer;

import java.util.ArrayList;

import app.proxy.AppUtils;
import filetransfer.FileInfo;

public final class NewItemsAvailableCoroutine extends Ze.i implements if_.k {
    public final ArrayList items;
    public final CoreTransferManager manager;

    public NewItemsAvailableCoroutine(CoreTransferManager manager, ArrayList arrayList, Xe.c_2 continuation) {
        super(1, continuation);
        this.manager = manager;
        this.items = arrayList;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new NewItemsAvailableCoroutine(this.manager, this.items, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((NewItemsAvailableCoroutine) create((Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        StringBuilder sb = new StringBuilder("onNewItemsAvailable(NO_DELAY, ");
        // When fileInfo is null the reason reads "onNewItemsAvailable(NO_DELAY, null)". Otherwise
        // the fileId is inserted, for example "onNewItemsAvailable(NO_DELAY, 42)".
        FileInfo fileInfo = (FileInfo) Te.v_2.T0(this.items);
        sb.append(fileInfo != null ? fileInfo.fileId : null);
        sb.append(")");
        String reason = sb.toString();
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        // The items list only shapes the reason text, and startNextItem receives nothing else from
        // it.
        manager_.startNextItem(reason, null);
        return Se.B_2.a;
    }
}
