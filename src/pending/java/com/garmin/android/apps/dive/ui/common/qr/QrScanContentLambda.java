/*
 * Builds the QR scanner screen's content. It reads the fragment's qrData and scanningState flows
 * as Compose state and asks the fragment for a scanner config. It then passes config, current
 * strings, scanning flag and five callbacks to QrScannerScreens.QrScannerScreen: two
 * QrScanCallback instances (kinds 0 and 1) and three QrScanClickHandler instances (kinds 0, 1 and
 * 2). Each callback is remembered in its own replace group and is rebuilt only when the fragment
 * instance changes, so recompositions hand the screen the same objects.
 */
package com.garmin.android.apps.dive.ui.common.qr;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.qrscan.QrScanConfig;
import app.qrscan.QrScannerScreens;
import app.qrscan.ScannerStrings;

import results.UnitResult;

public final class QrScanContentLambda implements Function2 {
    public final BaseQrScanCameraFragment $fragment;

    public QrScanContentLambda(BaseQrScanCameraFragment baseQrScanCameraFragment) {
        this.$fragment = baseQrScanCameraFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return UnitResult.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer is skipping; in that
        // case skipToGroupEnd keeps the group's earlier output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // The trace start here and the end after the screen call both depend on
            // isTraceInProgress, so they must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1237661236, i, -1, "com.garmin.android.apps.dive.ui.common.qr.BaseQrScanCameraFragment.onViewCreated.<anonymous>.<anonymous> (BaseQrScanCameraFragment.kt:124)");
            }
            MutableStateFlow stateFlow = this.$fragment.qrData;
            // collectAsState turns each flow into Compose state, so a new qrData or scanningState
            // value recomposes this content.
            State stateCollectAsState = SnapshotStateKt.collectAsState(stateFlow, null, composer, 0, 1);
            MutableStateFlow stateFlow2 = this.$fragment.scanningState;
            final State stateCollectAsState2 = SnapshotStateKt.collectAsState(stateFlow2, null, composer, 0, 1);
            // createScanner runs on every pass of the body; its result is not remembered here.
            QrScanConfig qrScanConfigCreateScanner = this.$fragment.createScanner();
            final ScannerStrings strings = (ScannerStrings) stateCollectAsState.getValue();
            // The cast and unboxing throw if scanningState holds null, so that flow must always
            // hold a Boolean.
            final boolean zBooleanValue = ((Boolean) stateCollectAsState2.getValue()).booleanValue();
            // Each callback gets its own replace group with a distinct key, so its remembered slot
            // stays separate from its neighbours'.
            composer.startReplaceGroup(1938454605);
            final BaseQrScanCameraFragment baseQrScanCameraFragment = this.$fragment;
            boolean zChangedInstance = composer.changedInstance(baseQrScanCameraFragment);
            Object objRememberedValue = composer.rememberedValue();
            // A new callback is built when the fragment differs from the one seen at the last
            // composition, or when the slot is still empty; otherwise the stored object is reused.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new QrScanCallback(baseQrScanCameraFragment, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            final Function1 function1 = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1938457015);
            final BaseQrScanCameraFragment baseQrScanCameraFragment2 = this.$fragment;
            boolean zChangedInstance2 = composer.changedInstance(baseQrScanCameraFragment2);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new QrScanCallback(baseQrScanCameraFragment2, 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            final Function1 function12 = (Function1) objRememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1938466919);
            final BaseQrScanCameraFragment baseQrScanCameraFragment3 = this.$fragment;
            boolean zChangedInstance3 = composer.changedInstance(baseQrScanCameraFragment3);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                // Kind 0 calls onDismiss on the fragment.
                objRememberedValue3 = new QrScanClickHandler(baseQrScanCameraFragment3, 0);
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function0 function0 = (Function0) objRememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1938469936);
            final BaseQrScanCameraFragment baseQrScanCameraFragment4 = this.$fragment;
            boolean zChangedInstance4 = composer.changedInstance(baseQrScanCameraFragment4);
            Object objRememberedValue4 = composer.rememberedValue();
            if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                // Kind 1 runs the primary action, chosen by the type of the value held in
                // resultFlow.
                objRememberedValue4 = new QrScanClickHandler(baseQrScanCameraFragment4, 1);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Function0 function02 = (Function0) objRememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1938504235);
            final BaseQrScanCameraFragment baseQrScanCameraFragment5 = this.$fragment;
            boolean zChangedInstance5 = composer.changedInstance(baseQrScanCameraFragment5);
            Object objRememberedValue5 = composer.rememberedValue();
            if (zChangedInstance5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                // Kind 2 dismisses or calls onScanError, depending on the type of the value in
                // resultFlow.
                objRememberedValue5 = new QrScanClickHandler(baseQrScanCameraFragment5, 2);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Function0 function03 = (Function0) objRememberedValue5;
            composer.endReplaceGroup();
            // The two QrScanCallback functions come before the three click handlers; changing
            // their positions would wire different actions to the screen.
            QrScannerScreens.QrScannerScreen(qrScanConfigCreateScanner, strings, zBooleanValue, function1, function12, function0, function02, function03, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
