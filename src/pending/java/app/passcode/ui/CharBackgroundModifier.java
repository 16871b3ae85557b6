/*
 * Composable modifier transform that takes an incoming modifier, a composer and changed flags, and
 * returns that modifier with a circular background in the stored color. It opens a trace section
 * when tracing is active and ends the current replace group before returning.
 */
package app.passcode.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.util8.ComposeHelpers;

import kotlin.jvm.functions.Function3;

public final class CharBackgroundModifier implements Function3 {
    
    public final long color;
    
    public CharBackgroundModifier(long color) {
        this.color = color;
    }
    
    
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        // The flags returned here are used only for the trace event below.
        int changedFlags = ComposeHelpers.composedKey(((Number) obj3), modifier, "$this$conditional", composer, 821234681);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(821234681, changedFlags, -1, "com.garmin.android.device.passcode.presentation.CharView.<anonymous> (DevicePasscodeInputScreen.kt:241)");
        }
        // The circle shape rounds every corner fully, so the background is drawn as a circle or
        // pill depending on the modified element's size.
        Modifier background_bw27NRU = BackgroundKt.background_bw27NRU(modifier, this.color, RoundedCornerShapeKt.getCircleShape());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return background_bw27NRU;
    }
}
