/*
 * A restart callback that draws the QR scanning view again with the exact arguments it captured.
 * When Compose calls invoke with a composer, the call is forwarded to QRCodeScanningView together
 * with the stored changed and default flags. A recomposition can therefore rerun the view from
 * these stored values alone.
 */
package app.qrscan;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScannerScreenUpdate implements kotlin.jvm.functions.Function2 {
    public final QrScanConfig params;
    public final ScannerStrings uiState;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onScanResult;
    public final kotlin.jvm.functions.Function1 onClose;
    public final kotlin.jvm.functions.Function0 onBackAction;
    public final kotlin.jvm.functions.Function0 onManualEntry;
    public final kotlin.jvm.functions.Function0 onSettings;
    /**
     * Bit mask recorded at the original call; it is passed back as stored, never recomputed here.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ScannerScreenUpdate(QrScanConfig config, ScannerStrings uiState, boolean enabled, kotlin.jvm.functions.Function1 onScanResult, kotlin.jvm.functions.Function1 onClose, kotlin.jvm.functions.Function0 onBackAction, kotlin.jvm.functions.Function0 onManualEntry, kotlin.jvm.functions.Function0 onSettings, int changedFlags, int defaultFlags) {
        this.params = config;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onScanResult = onScanResult;
        this.onClose = onClose;
        this.onBackAction = onBackAction;
        this.onManualEntry = onManualEntry;
        this.onSettings = onSettings;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second invoke argument is ignored. The low bit is forced on before
        // updateChangedFlags, so stored flags of 0 become 1 and 6 become 7.
        QrScannerScreensKt.QRCodeScanningView(this.params, this.uiState, this.enabled, this.onScanResult, this.onClose, this.onBackAction, this.onManualEntry, this.onSettings, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
