/*
 * Turns an action code into a no-argument callback that writes the backup details activity's
 * dialog visibility states, asks its view model for a backup, or closes the activity.
 * BackupDialogsComposable builds these with codes 4 to 7 and hands them to dialog buttons. The
 * visibility values are MutableState holders, so composables that read them see the change on
 * their next recomposition.
 */
package backupui;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackupDialogAction implements Function0 {
    /**
     * Chooses the action: 0 shows the restore dialog, 1 and 3 the delete dialog, 2, 5 and 6 hide
     * a dialog, 4 requests a backup, any other value closes the screen.
     */
    public final int kind;
    public final DeviceBackupDetailsActivity activity;

    public BackupDialogAction(DeviceBackupDetailsActivity deviceBackupDetailsActivity, int i) {
        this.kind = i;
        this.activity = deviceBackupDetailsActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 1 and 3 do the same thing, and every branch returns Unit.INSTANCE, as the Kotlin
        // function type requires.
        switch (this.kind) {
            case 0:
                DeviceBackupDetailsActivity this$0 = this.activity;
                this$0.getRestoreDialogVisible().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                DeviceBackupDetailsActivity this$02 = this.activity;
                MutableState mutableState = this$02.getDeleteDialogVisible();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                DeviceBackupDetailsActivity this$03 = this.activity;
                this$03.getRestoredDialogVisible().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                DeviceBackupDetailsActivity this$04 = this.activity;
                MutableState mutableState2 = this$04.getDeleteDialogVisible();
                mutableState2.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                DeviceBackupDetailsActivity this$05 = this.activity;
                // Passes the activity's backup to the view model before hiding the delete dialog;
                // BackupDialogsComposable attaches this code to a button of the delete dialog.
                this$05.getViewModel().requestBackup(this$05.getBackup());
                this$05.getDeleteDialogVisible().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                DeviceBackupDetailsActivity this$06 = this.activity;
                this$06.getDeleteDialogVisible().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                DeviceBackupDetailsActivity this$07 = this.activity;
                this$07.getRestoreDialogVisible().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Code 7 lands here: the restored dialog is hidden first, then finish() closes the
                // activity.
                DeviceBackupDetailsActivity this$08 = this.activity;
                this$08.getRestoredDialogVisible().setValue(Boolean.FALSE);
                this$08.finish();
                return Unit.INSTANCE;
        }
    }
}
