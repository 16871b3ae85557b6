/*
 * Composable body for one number key. It shows its digit as text in the headline1 style through
 * AutoSizeText, skips when Compose allows it and emits trace events when tracing is on.
 */
package app.passcode.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.font.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NumberButtonComposable implements Function2 {
    /**
     * The digit shown on the key; any int works, so 7 shows as 7 and -1 as -1.
     */
    public final int $digit;

    public NumberButtonComposable(int digit) {
        this.$digit = digit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-773605934, changed, -1, "com.garmin.android.device.passcode.presentation.components.NumberButtonCustom.<anonymous> (DigitInputKeyboard.kt:109)");
            }
            String digitText = String.valueOf(this.$digit);
            TextStyle textStyle = Typography.headline1;
            // Only the text, the style and the composer carry values; null, 0, false and 0.0 fill
            // the other AutoSizeText arguments, and changed is 0.
            AutoSizeTextKt.AutoSizeText(digitText, null, 0L, null, 0, false, 0, textStyle, 0.0d, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
