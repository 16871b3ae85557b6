/*
 * Holds two Compose content bodies behind one Function2, and lambdaId picks which one runs. Id 0
 * builds the certification edit screen for the activity held in target. Any other id draws a
 * title-bar menu item's label. The composer calls invoke with a Composer and a changed-flags
 * integer, and each branch either renders or skips to the end of its group. In branch 0 nothing is
 * drawn until gear has loaded, unless the id is -1. Once drawn, it remembers each callback against
 * the activity instance, hands everything to EditDiverCertificationView, and starts an effect with
 * a constant key that raises the submitting flag.
 */
package app.certification.edit;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.dive.util3.ServerResponse;
import app.ui.components.TitleBarMenuItem;
import kotlin.Unit;
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CertificationContentLambda
        implements Function2 {
    /**
     * Selects the body in invoke: 0 for the edit screen, and every other value for the menu label.
     */
    public final int lambdaId;
    /**
     * Cast to EditDiverCertificationActivity when lambdaId is 0 and to TitleBarMenuItem otherwise,
     * so the id and the target type must agree or invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * In branch 0 this is the gear id being edited, with -1 for a new certification; in the other
     * branch it is handed straight to the text call.
     */
    public final long longValue;

    public CertificationContentLambda(Object target, long longValue, int id) {
        this.lambdaId = id;
        this.target = target;
        this.longValue = longValue;
    }

    @Override // functions2.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // reports it may skip; for example changed 6 gives 6 & 3 = 2 and may skip, while
                // changed 1 gives 1 and always runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1673929446, changed, -1,
                                "com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity.onCreate.<anonymous> (EditDiverCertificationActivity.kt:159)");
                    }
                    final EditDiverCertificationActivity editDiverCertificationActivity =
                            (EditDiverCertificationActivity) target;
                    int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
                    // Both flows are collected as Compose State, so a new gear response or a
                    // change in the submitting flag makes this body run again.
                    State gearState = SnapshotStateKt.collectAsState(
                            editDiverCertificationActivity.getViewModel().getGearStateReadOnly(),
                            null, composer, 0, 1);
                    State submittingState = SnapshotStateKt.collectAsState(
                            editDiverCertificationActivity.getViewModel().isSubmitting(), null, composer, 0, 1);
                    long gearId = this.longValue;
                    ServerResponse serverResponse = (ServerResponse)gearState.getValue();
                    // gear stays null until a response exists and carries a result, which keeps
                    // the screen out of composition while an existing certification is still
                    // loading.
                    Gear gear = serverResponse != null ? (Gear) serverResponse.getResult() : null;
                    // A value of -1 means a new certification, which needs no loaded gear
                    if (gear != null || gearId == -1) {
                        EditDiverCertificationViewModel viewModel = editDiverCertificationActivity.getViewModel();
                        // Trace: gear id 42 with submitting false gives enabled true, the same id
                        // while submitting gives false, and id -1 always gives false.
                        boolean enabled = gearId != -1 && !((Boolean)submittingState.getValue()).booleanValue();
                        // Read from the activity's save-request state on every run of this body
                        // and passed to the view as its eighth argument.
                        boolean saveRequested = editDiverCertificationActivity.getSaveRequestState().getValue()
                                .booleanValue();
                        // Each callback below follows the same pattern: inside its own replace
                        // group, the stored value is reused unless the activity instance changed
                        // or nothing is stored yet, so the view gets the same function objects
                        // across recompositions.
                        composer.startReplaceGroup(-93819732);
                        boolean zChangedInstance = composer.changedInstance(editDiverCertificationActivity);
                        Object objRememberedValue = composer.rememberedValue();
                        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new CertificationEditCallback(editDiverCertificationActivity, 2);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        final Function1 updateCertification = (Function1) objRememberedValue;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-93805203);
                        boolean zChangedInstance2 = composer.changedInstance(editDiverCertificationActivity);
                        Object objRememberedValue2 = composer.rememberedValue();

                        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                            // EditCertificationActions id 1 runs its service-interval picker
                            // branch.
                            objRememberedValue2 = new EditCertificationActions(editDiverCertificationActivity, 1);
                            composer.updateRememberedValue(objRememberedValue2);
                        }
                        Function0 didPressValidForField = (Function0)objRememberedValue2;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-93801561);
                        boolean zChangedInstance3 = composer.changedInstance(editDiverCertificationActivity);

                        Object objRememberedValue3 = composer.rememberedValue();
                        if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                            objRememberedValue3 = new CertificationEditCallback(editDiverCertificationActivity, 3);
                            composer.updateRememberedValue(objRememberedValue3);
                        }
                        final Function1 showDatePickerForRow
                                = (Function1) objRememberedValue3;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-93797234);
                        boolean zChangedInstance4 = composer.changedInstance(editDiverCertificationActivity);
                        Object objRememberedValue4 = composer.rememberedValue();

                        if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                            // EditCertificationActions id 2 launches the QR scanner through the
                            // activity's media launcher.
                            objRememberedValue4 = new EditCertificationActions(editDiverCertificationActivity, 2);
                            composer.updateRememberedValue(objRememberedValue4);
                        }
                        final Function0 didPressAddQrCode = (Function0)objRememberedValue4;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-93793497);
                        boolean zChangedInstance5 = composer.changedInstance(editDiverCertificationActivity);
                        Object objRememberedValue5 = composer.rememberedValue();

                        if (zChangedInstance5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                            // EditCertificationActions id 3 falls to its default branch, which
                            // opens the selected image with an ACTION_VIEW intent.
                            objRememberedValue5 = new EditCertificationActions(editDiverCertificationActivity, 3);
                            composer.updateRememberedValue(objRememberedValue5);
                        }
                        final Function0 didPressPreviewQrCode = (Function0)objRememberedValue5;
                        composer.endReplaceGroup();

                        // The null third argument is the view's subjectId; bit 2 of the last
                        // argument (the defaults mask) makes the view use its default instead.
                        EditDiverCertificationViewKt.EditDiverCertificationView(
                                (EditDiverCertificationActivity) target,
                                viewModel, null, updateCertification, didPressValidForField, showDatePickerForRow, enabled,
                                saveRequested, didPressAddQrCode, didPressPreviewQrCode, composer, 0, 4);

                        composer.startReplaceGroup(-93783022);
                        boolean zChangedInstance6 = composer.changedInstance(editDiverCertificationActivity);
                        Object objRememberedValue6 = composer.rememberedValue();
                        if (zChangedInstance6 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                            // Built with a null completion; the coroutine runtime supplies the
                            // real continuation through create when the effect starts.
                            objRememberedValue6 = new CertificationEffectLambda(editDiverCertificationActivity, null);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        final Function2 certificationEffect = (Function2) objRememberedValue6;
                        composer.endReplaceGroup();
                        // Because the key is the constant Unit, later recompositions of this block
                        // do not restart the effect; it starts when the block enters composition,
                        // which for an existing certification happens only after gear arrives.
                        EffectsKt.LaunchedEffect(unit, certificationEffect, composer, 6);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer labelComposer = (Composer) composerArg;
                int textChanged = ((Number) changedArg).intValue();
                // Same skip rule as branch 0, applied to the label's changed flags.
                if ((textChanged & 3) != 2 || !labelComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(612652136, textChanged, -1,
                                "com.garmin.android.apps.ui.MenuSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TitleBar.kt:248)");
                    }
                    // Only the item's label and longValue come from this lambda; every other
                    // argument is fixed, with the last integer as the defaults mask.
                    ComposeCalls.text(((TitleBarMenuItem) target).getLabel(), null, this.longValue, 0, null, null, null, 0L, null, null, 0, 0, false, 0, 0, null, null, labelComposer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    labelComposer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
