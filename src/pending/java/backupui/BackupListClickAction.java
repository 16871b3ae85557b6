/*
 * Click callback for the backup list. It takes the backup held in a shared state, launches a
 * coroutine in the given scope to act on it, and then clears the state. Kind 0 and every other
 * kind differ only in which suspend block they launch. When the state holds null, nothing is
 * launched, but the state is still set to null.
 */
package backupui;


import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class BackupListClickAction implements Function0 {
    public final int kind;
    public final DeviceBackupListActivity this$0;
    /**
     * Holds the backup to act on. Each invoke reads it once and then sets it to null.
     */
    public final MutableState<UserDeviceBackupDTO> userDeviceBackup;
    /**
     * The scope the work is launched in, so the coroutine is cancelled along with that scope.
     */
    public final CoroutineScope viewLifecycleOwnerLiveData;

    public BackupListClickAction(MutableState mutableState, CoroutineScope coroutineScope, DeviceBackupListActivity deviceBackupListActivity, int i) {
        this.kind = i;
        this.userDeviceBackup = mutableState;
        this.viewLifecycleOwnerLiveData = coroutineScope;
        this.this$0 = deviceBackupListActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = DeviceBackupListActivity.overflowMenuId;
                MutableState<UserDeviceBackupDTO> userDeviceBackup = this.userDeviceBackup;
                CoroutineScope viewLifecycleOwnerLiveData = this.viewLifecycleOwnerLiveData;
                DeviceBackupListActivity this$0 = this.this$0;
                // The value is copied into a local before the state is cleared. This way the
                // launched block keeps the backup even though the state becomes null right after.
                UserDeviceBackupDTO value = userDeviceBackup.getValue();
                if (value != null) {
                    DeviceBackupListActivity$backupItem$1$1$1 deviceBackupListActivity$backupItem$1$1$1 = new DeviceBackupListActivity$backupItem$1$1$1(this$0, value, null);
                    // EmptyCoroutineContext adds nothing to the scope's context, and
                    // CoroutineStart.DEFAULT schedules the block right away; invoke returns
                    // without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(viewLifecycleOwnerLiveData, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, deviceBackupListActivity$backupItem$1$1$1);
                }
                userDeviceBackup.setValue(null);
                return Unit.INSTANCE;
            default:
                int i3 = DeviceBackupListActivity.overflowMenuId;
                MutableState<UserDeviceBackupDTO> userDeviceBackup2 = this.userDeviceBackup;
                CoroutineScope viewLifecycleOwnerLiveData2 = this.viewLifecycleOwnerLiveData;
                DeviceBackupListActivity this$02 = this.this$0;
                UserDeviceBackupDTO value2 = userDeviceBackup2.getValue();
                if (value2 != null) {
                    DeviceBackupListActivity$backupItem$1$2$1 deviceBackupListActivity$backupItem$1$2$1 = new DeviceBackupListActivity$backupItem$1$2$1(this$02, value2, null);
                    kotlinx.coroutines.BuildersKt.launch(viewLifecycleOwnerLiveData2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, deviceBackupListActivity$backupItem$1$2$1);
                }
                userDeviceBackup2.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
