/*
 * One callback type for three actions on the full-screen scanner activity, chosen by an action id
 * fixed at construction.
 */
package app.qrscan;

import kotlin.Unit;

import android.content.Intent;

import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.ManualEntryQrCodeActivity;

public final class ScannerAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final FullScreenQrCodeScannerActivity activity;

    public ScannerAction(FullScreenQrCodeScannerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FullScreenQrCodeScannerActivity fullScreenQrCodeScannerActivity = this.activity;
        switch (this.actionId) {
            case 0:
                fullScreenQrCodeScannerActivity.finish();
                return unit;
            case 1:
                // Id 1 passes null to pendingResult and leaves the activity open.
                fullScreenQrCodeScannerActivity.pendingResult.k(null);
                return unit;
            // Any id other than 0 or 1, such as 2, opens the manual-entry activity through the
            // activity's registered launcher. Its result therefore comes back to that launcher's
            // callback.
            default:
                Intent intent = new Intent(fullScreenQrCodeScannerActivity, ManualEntryQrCodeActivity.class);
                fullScreenQrCodeScannerActivity.manualEntryLauncher.launch(intent);
                return unit;
        }
    }
}
