/*
 * Re-runs one of the backup details activity's dialog composables when Compose restarts its scope:
 * kinds 0 and 1 call RestoreDialog, 2 and 3 call RestoredDialog, and any other kind calls
 * DeleteDialog. The composer arrives as the first argument. The changed flags saved at
 * construction are reused in place of any flags from the caller.
 */
package backupui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackupDetailsComposable implements Function2 {
    public final int $$changed;
    public final int kind;
    public final DeviceBackupDetailsActivity this$0;

    public BackupDetailsComposable(DeviceBackupDetailsActivity deviceBackupDetailsActivity, int i, int i2) {
        this.kind = i2;
        this.this$0 = deviceBackupDetailsActivity;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        DeviceBackupDetailsActivity this$0 = this.this$0;
        int i = this.$$changed;
        int i2 = this.kind;
        // The second argument is only unboxed; its value plays no part in the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i3 = DeviceBackupDetailsActivity.overflowMenuId;
        switch (i2) {
            case 0:
                // Example: saved flags 0 become 1 through i | 1, and updateChangedFlags then
                // adjusts them for the restarted call.
                this$0.RestoreDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                this$0.RestoreDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                this$0.RestoredDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                this$0.RestoredDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                this$0.DeleteDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
