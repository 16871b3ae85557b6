package app.net.idle;

import nfc.transfer.ConnectionState;
import nfc.transfer.NfcTransfer;
import nfc.transfer.NfcTransferData;
import nfc.transfer.StateCode;
import nfc.transfer.TransferListener;
import nfc.transfer.TransferResultCallback;
import nfc.transfer.TransferStateCallback;

/**
 * Transfer whose start and finish steps just report success straight away.
 */
public final class RawMessageTransferTask extends NfcTransfer {
    public final TransferListener transferState;

    public RawMessageTransferTask(NfcTransferData transferData, ConnectionState connectionState) {
        super(transferData, false, connectionState, "RawMessageTransfer");
        this.transferState = transferData.getDelegate();
    }

    @Override
    public final void startTransfer(TransferStateCallback callback) {
        callback.accept(true);
    }

    @Override
    public final void finish(StateCode state, TransferResultCallback callback) {
        callback.accept(true);
    }

    @Override
    public final void disconnect() {
        // The base disconnect runs first and reports DISCONNECTED, which the idle handler
        // ignores.
        super.disconnect();

        // The idle handler, if there is one, then fails its message as its idle timeout does, so
        // that nothing waits on a reply that cannot come.
        IdleTimeoutHandler idleHandler = transferState instanceof IdleTimeoutHandler ? (IdleTimeoutHandler) transferState : null;

        if (idleHandler != null) {
            idleHandler.getIdleTimer().onErrorCode(idleHandler.getMessage().getMsgId());
        }
    }
}
