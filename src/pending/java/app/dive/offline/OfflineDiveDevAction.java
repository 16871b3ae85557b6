/*
 * Opens a file chooser from OfflineDiveDevActivity and picks the request code by kind: 0 uses
 * fitFileRequestCode, and any other value uses fitFileParseRequestCode. Each call returns Unit.
 */
package app.dive.offline;

import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity;

public final class OfflineDiveDevAction implements kotlin.jvm.functions.Function0 {
    public final OfflineDiveDevActivity activity;
    public final int kind;

    public OfflineDiveDevAction(OfflineDiveDevActivity offlineDiveDevActivity, int kind) {
        this.kind = kind;
        this.activity = offlineDiveDevActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                OfflineDiveDevActivity offlineDiveDevActivity = this.activity;
                offlineDiveDevActivity.startFileChooser(offlineDiveDevActivity.fitFileRequestCode);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0, not only 1, lands here.
            default:
                OfflineDiveDevActivity offlineDiveDevActivity2 = this.activity;
                offlineDiveDevActivity2.startFileChooser(offlineDiveDevActivity2.fitFileParseRequestCode);
                return kotlin.Unit.INSTANCE;
        }
    }
}
