/*
 * Fans each status change and progress update out to a collection of listeners, and discards any
 * exception one listener throws so the rest still run. Status changes also drive two optional
 * continuations. startCallback is resumed on each non-terminal state with whether that state is
 * STARTED, or with true if the transfer ends without any non-terminal state. statusCallback
 * receives the transfer once it reaches a terminal state. The constructor leaves both
 * continuations null, so an instance built through it only forwards events.
 */
package app.filetransfer3;

import devicesync3.TransferUtil;

import java.util.ArrayList;
import java.util.Collection;

/** Forwards transfer events to several listeners; a failing listener does not stop the others. */
public final class FileTransferListenerGroup implements FileTransferListener {
    public final Collection<FileTransferListener> listeners;
    /**
     * Set once any non-terminal status has been seen; a terminal status checks it to decide
     * whether waiting start callbacks must still be released.
     */
    public boolean notified;
    public final kotlin.coroutines.Continuation startCallback;
    public final kotlin.coroutines.Continuation statusCallback;

    public FileTransferListenerGroup(Collection<FileTransferListener> listeners) {
        this.listeners = listeners;
        this.startCallback = null;
        this.statusCallback = null;
    }

    @Override
    public final void onFileTransferStatusChange(FileTransfer t) {
        TransferState status = t.getStatus();
        kotlin.coroutines.Continuation startCallback = this.startCallback;
        if (!status.isTerminal()) {
            this.notified = true;
            if (startCallback != null) {
                TransferUtil.INSTANCE.safeResumeWith(startCallback, Boolean.valueOf(status == TransferState.STARTED));
            }
        }
        Collection<FileTransferListener> listeners = this.listeners;
        if (status.isTerminal()) {
            // Example: a transfer that goes straight to a terminal state never set notified, so
            // startCallback and the start callbacks of nested groups in the collection get true
            // instead of being left unresumed.
            if (!this.notified) {
                if (startCallback != null) {
                    TransferUtil.INSTANCE.safeResumeWith(startCallback, Boolean.TRUE);
                }
                // Nested groups that never saw a start signal are released as well.
                ArrayList<FileTransferListenerGroup> groups = new ArrayList<>();
                for (FileTransferListener it : listeners) {
                    if (it instanceof FileTransferListenerGroup) {
                        groups.add((FileTransferListenerGroup) it);
                    }
                }
                for (FileTransferListenerGroup listener : groups) {
                    kotlin.coroutines.Continuation continuation = listener.startCallback;
                    if (continuation != null) {
                        TransferUtil.INSTANCE.safeResumeWith(continuation, Boolean.TRUE);
                    }
                }
            }
            kotlin.coroutines.Continuation statusCallback = this.statusCallback;
            if (statusCallback != null) {
                TransferUtil.INSTANCE.safeResumeWith(statusCallback, t);
            }
        }
        // Listeners are notified only after the callbacks are resumed.
        for (FileTransferListener l : listeners) {
            try {
                l.onFileTransferStatusChange(t);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onFileTransferProgress(FileTransferProgress progress) {
        for (FileTransferListener l : this.listeners) {
            try {
                l.onFileTransferProgress(progress);
            } catch (Exception e) {
            }
        }
    }
}
