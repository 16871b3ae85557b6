/*
 * Calls onTransferPaused with the manager's device on each pending transfer listener, in a
 * coroutine body that runs to completion without suspending. Each call is wrapped on its own, so
 * an exception from one listener becomes a warning and the loop moves on to the next.
 */
package app.filetransfer;


import app.filetransfer2.TransferListener;
import app.proxy.AppUtils;

public final class DeviceAddedNotifyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoreTransferManager manager;

    public DeviceAddedNotifyCoroutine(CoreTransferManager manager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeviceAddedNotifyCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceAddedNotifyCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        CoreTransferManager coreTransferManager = this.manager;
        // Iterates whatever getPendingTransfers returns at that moment; an empty result means no
        // listener is called and the body simply returns Unit.
        for (TransferListener transferListener : coreTransferManager.getPendingTransfers()) {
            try {
                transferListener.onTransferPaused(coreTransferManager.device);
            } catch (Exception e) {
                coreTransferManager.logger.warn(transferListener.getName() + " failed onDeviceAdded: " + e.getMessage());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
