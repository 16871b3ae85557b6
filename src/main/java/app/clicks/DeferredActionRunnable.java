/*
 * Runs one deferred action picked by an int kind fixed at construction, casting target to the type
 * that kind needs and using flag as its boolean input. Kind 1 ends the first-sync step of pairing.
 * On success it reports a milestone and completes pairing. On failure it reports, tells the device
 * pairing failed, clears stored pairing data, disconnects and fails the operation. Kind 2 toggles
 * a setup screen's compose content, and kind 7 updates a dive card's note visibility.
 */
package app.clicks;

import android.view.View;


import app.devicesetup.pairing.BlePairingEventHandler;

import app.onboarding3.Utils2;


import pairing.FirstSyncOperation;
import pairing.PairingOperation;

import pairing2.PairingErrorType;

import callbacks.PairingMilestoneListener;

import com.garmin.android.apps.dive.ui.home.DiveDetailCardView;
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingGfdiAdapter;
import com.garmin.device.pairing.initializer.PairingInitializer;

public final class DeferredActionRunnable implements Runnable {
    public final int actionType;
    public final boolean flag;
    public final Object target;

    /**
     * The caller picks kind, target and flag freely, so target must match the type run casts it to
     * for that kind, or run throws ClassCastException.
     */
    public DeferredActionRunnable(int actionType, Object target, boolean flag) {
        this.actionType = actionType;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixes the kind at 7, so run passes flag and this card to updateNoteVisibility.
     */
    public DeferredActionRunnable(boolean flag, DiveDetailCardView diveDetailCardView) {
        this.actionType = 7;
        this.flag = flag;
        this.target = diveDetailCardView;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
        switch (this.actionType) {
            case 1:
                FirstSyncOperation firstSyncOperation = (FirstSyncOperation) target;
                String message = Utils2.appendBooleanThenString(")", new StringBuilder(".onFirstSyncFinished("), flag);
                firstSyncOperation.logger.debug(message);
                // The listener may be null. Only the milestone events are skipped then, and the
                // rest of each branch still runs.
                PairingMilestoneListener eventTarget = firstSyncOperation.milestoneListener;
                // Event 33 is sent on success and 34 on failure, each before the pairing work that
                // follows it.
                if (flag) {
                    if (eventTarget != null) {
                        ((BlePairingEventHandler) eventTarget).onPairingEvent(33);
                    }
                    firstSyncOperation.completePairing();
                } else {
                    PairingErrorType errorType = PairingErrorType.SYNC_FAILURE;
                    if (eventTarget != null) {
                        ((BlePairingEventHandler) eventTarget).onPairingEvent(34);
                    }
                    // The device is told of the failure while the MAC is still in pairingState,
                    // before the stored pairing is cleared and the link is dropped.
                    PairingGfdiAdapter adapter = PairingInitializer.getAdapter();
                    PairingState pairingState = firstSyncOperation.pairingState;
                    adapter.sendPairingFailed(pairingState.getMacAddress(), errorType, "Sync failed.");
                    firstSyncOperation.logger.warn(".onFirstSyncFinished() -- sent milestone PAIRING FINISHED FAILURE to device.");
                    firstSyncOperation.databaseDelegate.clearPairing(pairingState.getDeviceUnitID());
                    PairingOperation.disconnectAndNotify(pairingState, eventTarget);
                    // The app database entry is deleted only when the pairing options require
                    // in-app setup.
                    if (pairingState.getOptions().requiresInAppSetup()) {
                        long deviceUnitID = pairingState.getDeviceUnitID();
                        String deviceProductNbr = pairingState.getDeviceProductNbr();
                        firstSyncOperation.databaseDelegate.deleteFromAppDatabase(firstSyncOperation.context, deviceUnitID, deviceProductNbr, null);
                    }
                    // Fails last, after all cleanup, with SYNC_FAILURE and no cause.
                    firstSyncOperation.fail(new PairingException(firstSyncOperation, errorType, null));
                }
                return;
            case 2:
                ((FinishSetupActivity) target).setComposeVisible(flag);
                return;
            case 7:
                DiveDetailCardView.updateNoteVisibility(flag, (DiveDetailCardView) target);
                return;
            // Kinds 0 and 3 to 6 and every kind above 8, which no file creates, stand in
            // DeferredActionRunnableLibraryCopies; kind 8 stands in DeferredActionRunnableUnusedRoles.
            default:
                return;
        }
    }
}
