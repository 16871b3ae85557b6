package app.filetransfer;

import java.util.ArrayList;

import app.filetransfer2.TransferListener;
import app.proxy.AppUtils;

/**
 * Calls onTransferPaused with the manager's device on every pending TransferListener.
 */
public final class DeviceAddedNotifyCoroutine extends Ze.i implements if_.n_2 {
    public final CoreTransferManager manager;

    public DeviceAddedNotifyCoroutine(CoreTransferManager manager, Xe.c_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new DeviceAddedNotifyCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceAddedNotifyCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        TransferType defaultPriority = CoreTransferManager.defaultPriority;
        CoreTransferManager coreTransferManager = this.manager;
        // Each listener is called inside its own try, so one that throws is logged by name and the
        // rest are still called. Only Exception is caught, so Errors propagate.
        for (TransferListener transferListener : (ArrayList<TransferListener>) coreTransferManager.getPendingTransfers()) {
            try {
                transferListener.onTransferPaused(coreTransferManager.device);
            } catch (Exception e) {
                coreTransferManager.logger.warn(transferListener.getName() + " failed onDeviceAdded: " + e.getMessage());
            }
        }
        return Se.B_2.a;
    }
}
