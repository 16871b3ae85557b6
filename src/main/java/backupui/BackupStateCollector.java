/*
 * Reacts to each server response a flow emits for the backup details activity. It switches the
 * activity's Compose content on or off, shows an error snackbar once, and then either finishes
 * with a result or shows the restored dialog. Kind 0 treats any non-null result as success, while
 * every other kind waits for isComplete(). A null emission changes nothing in either branch.
 */
package backupui;

import android.content.Intent;

import app.dive.util3.MessageUtil;
import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import snackbar.SnackbarPosition;

public final class BackupStateCollector implements FlowCollector {
    public final int kind;
    public final DeviceBackupDetailsActivity this$0;

    public BackupStateCollector(DeviceBackupDetailsActivity activity, int kind) {
        this.kind = kind;
        this.this$0 = activity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        DeviceBackupDetailsActivity deviceBackupDetailsActivity = this.this$0;
        switch (this.kind) {
            case 0:
                ServerResponse serverResponse = (ServerResponse) value;
                Object error = serverResponse != null ? serverResponse.getError() : null;
                if (error != null) {
                    deviceBackupDetailsActivity.setComposeVisible(false);
                    // The hasDisplayedError flag is kept on the response itself, so if the same
                    // response is emitted again the snackbar is not shown a second time.
                    if (!serverResponse.getHasDisplayedError()) {
                        MessageUtil.INSTANCE.showErrorMessage(deviceBackupDetailsActivity, null, SnackbarPosition.Bottom);
                        serverResponse.setHasDisplayedError(true);
                    }
                } else {
                    // The result is cast to Unit, so any non-null Unit result counts as success
                    // here.
                    if ((serverResponse != null ? (Unit) serverResponse.getResult() : null) != null) {
                        Intent intent = new Intent();
                        intent.putExtra("BackupKey", deviceBackupDetailsActivity.getBackup());
                        // -1 is Activity.RESULT_OK. The intent carries the backup under
                        // "BackupKey" for whichever caller started this activity for a result.
                        deviceBackupDetailsActivity.setResult(-1, intent);
                        deviceBackupDetailsActivity.finish();
                    } else if (serverResponse != null) {
                        deviceBackupDetailsActivity.setComposeVisible(true);
                    }
                }
                return unit;
            default:
                ServerResponse restoreResponse = (ServerResponse) value;
                Object restoreError = restoreResponse != null ? restoreResponse.getError() : null;
                if (restoreError != null) {
                    deviceBackupDetailsActivity.setComposeVisible(false);
                    if (!restoreResponse.getHasDisplayedError()) {
                        MessageUtil.INSTANCE.showErrorMessage(deviceBackupDetailsActivity, null, SnackbarPosition.Bottom);
                        restoreResponse.setHasDisplayedError(true);
                    }
                } else if (restoreResponse != null && restoreResponse.isComplete()) {
                    deviceBackupDetailsActivity.setComposeVisible(false);
                    // Because hasHandledResult is set on the response, a re-emitted completed
                    // response does not reopen the restored dialog after it has been hidden.
                    if (!restoreResponse.getHasHandledResult()) {
                        deviceBackupDetailsActivity.getRestoredDialogVisible().setValue(Boolean.TRUE);
                        restoreResponse.setHasHandledResult(true);
                    }
                } else if (restoreResponse != null) {
                    deviceBackupDetailsActivity.setComposeVisible(true);
                }
                return unit;
        }
    }
}
