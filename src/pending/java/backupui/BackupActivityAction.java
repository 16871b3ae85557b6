/*
 * A no-argument action bound to a DeviceBackupListActivity, whose behaviour depends on kind. Kind
 * 1 asks the activity's DeviceMigrationViewModel to load devices for the activity's device record.
 * Kind 0 and every other value finish the activity. Each call returns Unit.
 */
package backupui;

import kotlin.Unit;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;

import kotlin.jvm.functions.Function0;

public final class BackupActivityAction implements Function0 {
    public final int kind;
    public final DeviceBackupListActivity activity;

    public BackupActivityAction(DeviceBackupListActivity deviceBackupListActivity, int i) {
        this.kind = i;
        this.activity = deviceBackupListActivity;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DeviceBackupListActivity deviceBackupListActivity = this.activity;
        switch (this.kind) {
            case 0:
                deviceBackupListActivity.finish();
                return unit;
            case 1:
                int i = DeviceBackupListActivity.version;
                DeviceMigrationViewModel deviceMigrationViewModel = deviceBackupListActivity.getDeviceMigrationViewModel();
                DeviceRecord deviceRecord = deviceBackupListActivity.getDeviceRecord();
                // Passes the record's unit id boxed as a Long, or null when the activity has no
                // device record.
                deviceMigrationViewModel.loadDevices(deviceRecord != null ? Long.valueOf(deviceRecord.getUnitID()) : null);
                return unit;
            // Kind 2, which BackupListComposable's second dialog lambda creates, lands here and
            // behaves like kind 0.
            default:
                deviceBackupListActivity.finish();
                return unit;
        }
    }
}
