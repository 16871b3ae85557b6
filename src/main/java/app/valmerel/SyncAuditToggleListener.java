/*
 * Click listener that forwards each click to the device sync audit activity's stepAudit, with the
 * flag fixed once by the kind given at construction.
 */
package app.valmerel;

import android.view.View;

import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity;

/**
 * Kind 0 passes false to stepAudit. Every other kind passes true.
 */
public final class SyncAuditToggleListener implements View.OnClickListener {
    public final DeviceSyncAuditActivity activity;
    public final int kind;

    public SyncAuditToggleListener(DeviceSyncAuditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only a kind of exactly 0 takes the first branch; negative kinds go to the default.
        switch (this.kind) {
            case 0:
                this.activity.stepAudit(false);
                break;
            default:
                this.activity.stepAudit(true);
        }
    }
}
