/*
 * Composable body of one of two kinds, chosen by constructor: a Switch whose checked state and
 * change callback come from the accessibility settings screen, or an icon drawn in the theme's
 * primary button content color. Both kinds skip their work only when the low two bits of changed
 * equal 2 and the composer may skip, and both wrap the body in trace events only while tracing is
 * on.
 */
package app.valmerel;

import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.components.ButtonsKt;
import controls.MathUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.GdsThemeKt;

public final class SwitchOrButtonLambda implements Function2 {
    public final boolean checked;
    /**
     * Holds the change callback for kind 0 and the ImageVector for kind 1; invoke casts it
     * according to kind.
     */
    public final Object content;

    public SwitchOrButtonLambda(ImageVector content, boolean checked) {
        this.kind = 1; // Primary Button
        this.content = content;
        this.checked = checked;
    }

    public SwitchOrButtonLambda(boolean checked, Function1 content) {
        this.kind = 0; // AccessibilitySettingsActivity Switch
        this.checked = checked;
        this.content = content;
    }

    /**
     * Declared after the constructors but assigned in each, so it is fixed per instance; any value
     * other than 0 draws the icon.
     */
    public final int kind;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: { // AccessibilitySettingsActivity Composable
                Composer c = (Composer) composer;
                int flag = ((Number) changed).intValue();
                if ((flag & 3) != 2 || !c.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450234783, flag, -1, "com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity.Content.<anonymous>.<anonymous> (AccessibilitySettingsActivity.kt:111)");
                    }
                    // checked becomes the switch state and content its change callback, with
                    // colors taken from MathUtil.switchColors for the current composer.
                    SwitchKt.Switch(this.checked, (Function1) this.content, null, false, null, MathUtil.switchColors(c), c, 0, 28);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: { // Buttons.kt Composable
                Composer c = (Composer) composer;
                int flag = ((Number) changed).intValue();
                if ((flag & 3) != 2 || !c.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(332458470, flag, -1, "com.garmin.android.apps.ui.Button.Primary.<anonymous> (Buttons.kt:76)");
                    }
                    // The color is read from the theme on each recomposition, so a theme change
                    // reaches the icon.
                    long primaryButtonForeground = GdsThemeKt.getColors(c, 0).buttons().primaryContent;
                    ButtonsKt.customIcon((ImageVector) this.content, primaryButtonForeground, this.checked, c, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
