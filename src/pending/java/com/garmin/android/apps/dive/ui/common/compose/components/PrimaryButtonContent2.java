/*
 * Provides the body of a primary button. When run, it builds a Material 3 Button with a 4 dp
 * rounded shape, the captured click handler, modifier, enabled flag and colors, padding taken from
 * the ButtonStyle, and a label drawn by PrimaryButtonLabelContent. It checks the incoming flags
 * first and skips the work when the Composer allows it. When tracing is on, it wraps the real work
 * in trace start and end calls.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: Buttons.kt */
public final class PrimaryButtonContent2 implements Function2 {
    public final ButtonColors $buttonColors;
    public final boolean $enabled;
    public final Painter $icon;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $text;
    public final ButtonStyle $tileStyle;

    public PrimaryButtonContent2(ButtonStyle $tileStyle, Function0 $onClick, Modifier $modifier, boolean $enabled, ButtonColors $buttonColors, String $text, Painter $icon) {
        this.$tileStyle = $tileStyle;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$buttonColors = $buttonColors;
        this.$text = $text;
        this.$icon = $icon;
    }

    @Override
    public final Object invoke(Object p1, Object $changed) {
        Composer p2 = (Composer)p1;
        int $dirty = ((Number)$changed).intValue();
        // When the low two flag bits equal 2 and the Composer reports skipping, the group is
        // skipped and nothing new is emitted; any other combination rebuilds the button.
        if (($dirty & 3) == 2 && p2.getSkipping()) {
            p2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1050953420, $dirty, -1, "com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton.<anonymous> (Buttons.kt:97)");
            }
            // The corner radius is fixed at 4 dp whatever style is given.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(((float)4));
            ButtonStyle tileStyle = PrimaryButtonContent2.this.$tileStyle;
            Function0 onClick = PrimaryButtonContent2.this.$onClick;
            Modifier modifier = PrimaryButtonContent2.this.$modifier;
            boolean enabled = PrimaryButtonContent2.this.$enabled;
            ButtonColors colors = PrimaryButtonContent2.this.$buttonColors;
            // Padding comes from the style's resolvePadding, so the button's content padding
            // follows the ButtonStyle instead of being fixed here.
            PaddingValues padding = tileStyle.resolvePadding();
            String str = PrimaryButtonContent2.this.$text;
            Painter painter = PrimaryButtonContent2.this.$icon;
            // The label receives the same style object as the padding, so padding and label always
            // follow one style.
            PrimaryButtonLabelContent buttonContent2 = new PrimaryButtonLabelContent(str, painter, tileStyle);
            // The label lambda is remembered with the Composer under a fixed key, so the same
            // instance is reused across recompositions. The nulls are passed for the Button
            // parameters this component does not set.
            ButtonKt.Button(onClick, modifier, enabled, shape, colors, null, null, padding, null, ComposableLambdaKt.rememberComposableLambda(-1683856572, true, buttonContent2, p2, 54), p2, 805306368, 352);
            // The trace end runs under the same check as the trace start above, so the two stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
