/*
 * Composable bodies for DeviceBackupListActivity's backup screen, chosen by kind. The default kind
 * collects the view model's backupsFlow and hands the result list to deviceBackupList. When the
 * response has an error, it also shows a StyledAlertDialog whose first argument finishes the
 * activity. Kinds 0 and 1 are the two composable lambdas passed into that dialog. Each one renders
 * a string resource through AncsProtoHelper.composeWithTrace with a remembered
 * BackupActivityAction: kind 0 uses action 1, which reloads devices, and kind 1 uses action 2,
 * which finishes the activity.
 */
package backupui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity;

import app.dive.util3.ServerResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class BackupListComposable implements Function2 {
    /**
     * Kinds 0 and 1 run the dialog's inner lambdas; any other value runs the screen content that
     * builds them.
     */
    public final int kind;
    public final DeviceBackupListActivity activity;

    public BackupListComposable(DeviceBackupListActivity deviceBackupListActivity, int i) {
        this.kind = i;
        this.activity = deviceBackupListActivity;
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        DeviceBackupListActivity deviceBackupListActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the changed mask equal 2 and the composer allows
                // skipping, the whole group is skipped and nothing is recomposed.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace markers are written only while a composition trace is running; the
                    // matching end call below runs only when composeWithTrace returns true.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1879156934, intValue, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity.onCreate.<anonymous>.<anonymous> (DeviceBackupListActivity.kt:112)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(2131953630, composer, 6);
                    composer.startReplaceGroup(-1204180634);
                    // The action is kept across recompositions and rebuilt only when the activity
                    // instance differs or nothing has been stored yet, which the Empty sentinel
                    // signals.
                    boolean changedInstance = composer.changedInstance(deviceBackupListActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Action kind 1 reloads devices for the activity's unit id through the
                        // view model.
                        rememberedValue = new BackupActivityAction(deviceBackupListActivity, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    if (AncsProtoHelper.composeWithTrace(composer, stringResource, (Function0) rememberedValue, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Same skip rule as kind 0: the changed bits equal 2 and the composer may skip.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1197530745, intValue2, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity.onCreate.<anonymous>.<anonymous> (DeviceBackupListActivity.kt:117)");
                    }
                    String stringResource2 = StringResources_androidKt.stringResource(2131952016, composer2, 6);
                    composer2.startReplaceGroup(-1204171758);
                    boolean changedInstance2 = composer2.changedInstance(deviceBackupListActivity);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Action kind 2 falls through to BackupActivityAction's default branch,
                        // which finishes the activity.
                        rememberedValue2 = new BackupActivityAction(deviceBackupListActivity, 2);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    if (AncsProtoHelper.composeWithTrace(composer2, stringResource2, (Function0) rememberedValue2, composer2, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1868742332, intValue3, -1, "com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity.onCreate.<anonymous> (DeviceBackupListActivity.kt:106)");
                    }
                    int i2 = DeviceBackupListActivity.version;
                    // collectAsState starts from null, so until the flow emits, result is null:
                    // the list gets null and no dialog is shown.
                    ServerResponse result = (ServerResponse) SnapshotStateKt.collectAsState(deviceBackupListActivity.getDeviceMigrationViewModel().backupsFlow, null, composer3, 0, 1).getValue();
                    // Runs on every composition before the error check, so the list and the error
                    // dialog can be composed together.
                    deviceBackupListActivity.deviceBackupList(result != null ? (List) result.result : null, composer3, 0);
                    // The dialog is composed only when a response exists and its error field is
                    // non-null.
                    if ((result != null ? result.error : null) != null) {
                        String stringResource3 = StringResources_androidKt.stringResource(2131955616, composer3, 6);
                        composer3.startReplaceGroup(238605143);
                        boolean changedInstance3 = composer3.changedInstance(deviceBackupListActivity);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            // Action kind 0 finishes the activity; it is passed as the dialog's
                            // first argument.
                            rememberedValue3 = new BackupActivityAction(deviceBackupListActivity, 0);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        composer3.endReplaceGroup();
                        // The two slot lambdas are remembered under keys 1879156934 and
                        // -1197530745, the same keys their bodies pass to traceEventStart in kinds
                        // 0 and 1.
                        StyledAlertDialogKt.StyledAlertDialog((Function0) rememberedValue3, stringResource3, null, ComposableLambdaKt.rememberComposableLambda(1879156934, true, new BackupListComposable(deviceBackupListActivity, 0), composer3, 54), ComposableLambdaKt.rememberComposableLambda(-1197530745, true, new BackupListComposable(deviceBackupListActivity, 1), composer3, 54), composer3, 27648, 4);
                    }
                    // Closes the trace section opened at the start of this branch, only while a
                    // trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
