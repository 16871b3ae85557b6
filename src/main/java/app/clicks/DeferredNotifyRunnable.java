/*
 * Defers one call that takes an int, picked by actionType. The call refreshes an adapter item,
 * builds the passkey entry dialog, sets a view's visibility or removes a multi-link handler by
 * key.
 */
package app.clicks;

import android.view.View;


import app.devicesetup.pairing.BlePairingCoordinator;
import app.devicesetup.pairing.BlePairingHolder;
import app.devicesetup.pairing.PasskeyInputDialog;

import app.multilink.MultiLinkClient;

import com.garmin.android.apps.dive.ui.common.SectionedSelectionAdapter;
import com.garmin.device.pairing.PairingState;

/**
 * One runnable for deferred calls that take an int. position is reused as an item index, a
 * visibility value, the passkey entry's timeout in seconds or a handler key, depending on
 * actionType.
 */
public final class DeferredNotifyRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final int position;

    /**
     * Argument order is target, then the int, then the kind.
     */
    public DeferredNotifyRunnable(Object target, int position, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((MultiInLineEditAdapter) this.target).notifyItemChanged(this.position);
                return;
            case 1:
                BlePairingCoordinator blePairingCoordinator = (BlePairingCoordinator) this.target;
                int timeoutSeconds = this.position;
                PairingState pairingState = blePairingCoordinator.pairingState;
                // If pairingState is null, nothing changes. Otherwise countdownHolder is always
                // overwritten, with null when no pendingJob is set.
                PasskeyInputDialog passkeyInputDialog = null;
                if (pairingState != null) {
                    String productDisplayName = pairingState.getProductDisplayName();
                    if (productDisplayName == null) {
                        // A missing product name is passed on as empty text.
                        productDisplayName = "";
                    }
                    kotlin.jvm.functions.Function3 pendingJob = blePairingCoordinator.pendingJob;
                    if (pendingJob != null) {
                        // pendingJob builds the dialog from the name, the timeout and a holder
                        // wrapping this coordinator.
                        passkeyInputDialog = (PasskeyInputDialog) pendingJob.invoke(productDisplayName, Integer.valueOf(timeoutSeconds), new BlePairingHolder(blePairingCoordinator));
                    }
                    blePairingCoordinator.countdownHolder = passkeyInputDialog;
                    return;
                }
                return;
            case 2:
                ((View) this.target).setVisibility(this.position);
                return;
            case 5:
                ((SectionedSelectionAdapter) this.target).notifyItemChanged(this.position);
                return;
            // Every other actionType lands here (MultiLinkClient uses 7); kinds 3, 4 and 6 are in
            // DeferredNotifyRunnableLibraryCopies.
            default:
                // The target must be a MultiLinkClient here, or the cast throws.
                MultiLinkClient multiLinkClient = (MultiLinkClient) this.target;
                int handlerKey = this.position;
                // Removal happens under the handlers object's monitor, so it does not interleave
                // with other code that synchronizes on it.
                synchronized (multiLinkClient.handlers) {
                    multiLinkClient.handlers.remove(handlerKey);
                }
                return;
        }
    }
}
