/*
 * Starts the manager's next transfer item when new items arrive, building the reason text from the
 * first item of the captured list. It is a one-argument coroutine body that takes only a
 * continuation and completes without suspending.
 */
package app.filetransfer;

import java.util.ArrayList;

import app.proxy.AppUtils;
import filetransfer.FileInfo;

public final class NewItemsAvailableCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Raw list whose elements are read as FileInfo; only the first element is ever looked at.
     */
    public final ArrayList items;
    public final CoreTransferManager manager;

    public NewItemsAvailableCoroutine(CoreTransferManager manager, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.manager = manager;
        this.items = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new NewItemsAvailableCoroutine(this.manager, this.items, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((NewItemsAvailableCoroutine) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoreTransferManager manager_ = this.manager;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        StringBuilder sb = new StringBuilder("onNewItemsAvailable(NO_DELAY, ");
        // When fileInfo is null the reason reads "onNewItemsAvailable(NO_DELAY, null)". Otherwise
        // the first file's id is inserted.
        FileInfo fileInfo = (FileInfo) kotlin.collections.CollectionsKt.firstOrNull(this.items);
        // An empty list also yields null from firstOrNull. For example, a first id of 42 gives
        // "onNewItemsAvailable(NO_DELAY, 42)", while a first element that is not a FileInfo fails
        // with ClassCastException.
        sb.append(fileInfo != null ? fileInfo.getId() : null);
        sb.append(")");
        String reason = sb.toString();
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        manager_.startNextItem(reason, null);
        return kotlin.Unit.INSTANCE;
    }
}
