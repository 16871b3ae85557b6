/*
 * Draws content slots for the backup details screen, chosen by kind. Kinds 0 and 1 are labelled
 * slots of the delete dialog with actions 4 and 5, kind 2 is the restore dialog's cancel slot with
 * action 6, and kind 3 is the restored dialog's OK slot with action 7. Any other kind draws the
 * whole screen. Each button slot keeps its BackupDialogAction in the composer per activity
 * instance. The screen slot composes each dialog only while the activity's matching visibility
 * state is true.
 */
package backupui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackupDialogsComposable implements Function2 {
    public final int kind;
    public final DeviceBackupDetailsActivity this$0;

    public BackupDialogsComposable(DeviceBackupDetailsActivity deviceBackupDetailsActivity, int i) {
        this.kind = i;
        this.this$0 = deviceBackupDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0;
        Function0 function02;
        Function0 function03;
        Function0 function04;
        DeviceBackupDetailsActivity this$0 = this.this$0;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of changed are exactly 2 and the
                // composer is skipping. Example: changed 6 gives 6 & 3 = 2, so a skipping composer
                // jumps to the group end. Changed 0 gives 0, so the body is always composed.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // traceEventStart runs only while a trace is in progress, so normal
                    // composition pays just for this check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(715289918, changed, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity.DeleteDialog.<anonymous> (DeviceBackupDetailsActivity.kt:254)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(R.string.device_backup_swipe_delete, composer, 6);
                    // A replace group with a fixed key keeps the remembered callback in the same
                    // slot across recompositions.
                    composer.startReplaceGroup(2055133831);
                    // A new BackupDialogAction is created only when the activity instance differs
                    // from the last composition or nothing is stored yet. Otherwise the stored
                    // callback is reused.
                    boolean changedInstance = composer.changedInstance(this$0);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // When invoked, code 4 asks the view model to act on the activity's backup
                        // and then hides the delete dialog.
                        function0 = new BackupDialogAction(this$0, 4);
                        composer.updateRememberedValue(function0);
                    } else {
                        function0 = (Function0) rememberedValue;
                    }
                    // composeWithTrace receives the label and the callback. Its boolean result
                    // alone decides whether the trace section is ended here.
                    if (AncsProtoHelper.composeWithTrace(composer, stringResource, function0, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps this slot's previous output when its body is skipped.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1387163585, changed2, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity.DeleteDialog.<anonymous> (DeviceBackupDetailsActivity.kt:263)");
                    }
                    // Cases 1 to 3 repeat case 0's steps, each with its own label, group key and
                    // action code.
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.dialog_cancel, composer2, 6);
                    composer2.startReplaceGroup(2055144334);
                    boolean changedInstance2 = composer2.changedInstance(this$0);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Code 5 only hides the delete dialog.
                        function02 = new BackupDialogAction(this$0, 5);
                        composer2.updateRememberedValue(function02);
                    } else {
                        function02 = (Function0) rememberedValue2;
                    }
                    if (AncsProtoHelper.composeWithTrace(composer2, stringResource2, function02, composer2, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1179106570, changed3, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity.RestoreDialog.<anonymous> (DeviceBackupDetailsActivity.kt:293)");
                    }
                    String stringResource3 = StringResources_androidKt.stringResource(R.string.dialog_cancel, composer3, 6);
                    // Each case uses a distinct group key, so their remembered callbacks never
                    // share a slot.
                    composer3.startReplaceGroup(727595320);
                    boolean changedInstance3 = composer3.changedInstance(this$0);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Code 6 only hides the restore dialog.
                        function03 = new BackupDialogAction(this$0, 6);
                        composer3.updateRememberedValue(function03);
                    } else {
                        function03 = (Function0) rememberedValue3;
                    }
                    if (AncsProtoHelper.composeWithTrace(composer3, stringResource3, function03, composer3, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1751835689, changed4, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity.RestoredDialog.<anonymous> (DeviceBackupDetailsActivity.kt:314)");
                    }
                    String stringResource4 = StringResources_androidKt.stringResource(R.string.dive_device_backup_restore_ok, composer4, 6);
                    composer4.startReplaceGroup(-1542320164);
                    boolean changedInstance4 = composer4.changedInstance(this$0);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Code 7 hides the restored dialog and then finishes the activity, so this
                        // button leaves the screen.
                        function04 = new BackupDialogAction(this$0, 7);
                        composer4.updateRememberedValue(function04);
                    } else {
                        function04 = (Function0) rememberedValue4;
                    }
                    if (AncsProtoHelper.composeWithTrace(composer4, stringResource4, function04, composer4, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-313267970, changed5, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity.onCreate.<anonymous> (DeviceBackupDetailsActivity.kt:107)");
                    }
                    int i = DeviceBackupDetailsActivity.overflowMenuId;
                    // The third argument is true exactly when the activity has a device. This lets
                    // the details view tell whether a device is present.
                    this$0.backupDetailsView(this$0.getBackup(), this$0.getDevice(), this$0.getDevice() != null, composer5, 0);
                    composer5.startReplaceGroup(1053670642);
                    // Each dialog is composed only while its visibility state reads true. Because
                    // the state is read during composition, a later write to it recomposes this
                    // slot.
                    if (((Boolean) this$0.deleteDialogVisible$delegate.getValue()).booleanValue()) {
                        this$0.DeleteDialog(composer5, 0);
                    }
                    composer5.endReplaceGroup();
                    // Separate keyed groups let each dialog appear or disappear without shifting
                    // the slots of what follows.
                    composer5.startReplaceGroup(1053673492);
                    if (((Boolean) this$0.restoreDialogVisible$delegate.getValue()).booleanValue()) {
                        this$0.RestoreDialog(composer5, 0);
                    }
                    composer5.endReplaceGroup();
                    // RestoredDialog has no replace group of its own and is composed after the two
                    // grouped dialogs.
                    if (((Boolean) this$0.restoredDialogVisible$delegate.getValue()).booleanValue()) {
                        this$0.RestoredDialog(composer5, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
