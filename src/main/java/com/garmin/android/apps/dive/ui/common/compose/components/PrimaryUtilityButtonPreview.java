/*
 * Emits a primary button in ButtonStyle.Utility labelled "Primary", with a drawable painter as its
 * icon and a narrower width modifier built from 150 rather than 250. When the composer may skip
 * and the low bits of the changed mask are 2, it jumps to the group end instead. The click
 * callback is a DefaultValueProvider kept in the composition.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme3.DefaultValueProvider;
import com.garmin.android.apps.dive.R;

// Preview content: primary button in the utility style with an icon.
public final class PrimaryUtilityButtonPreview implements kotlin.jvm.functions.Function2 {
    public static final PrimaryUtilityButtonPreview INSTANCE = new PrimaryUtilityButtonPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1085622567, changed, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$ButtonsKt.lambda-4.<anonymous> (Buttons.kt:294)");
            }
            Modifier modifier = ComposeCalls.width(Modifier.Companion, (150));
            // The painter is loaded from the drawable resource on every composed call, outside the
            // replace group, and goes in the icon position that the large-style previews leave
            // null.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.dive_log_view_holder_add_image, composer, 6);
            composer.startReplaceGroup(1873051603);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DefaultValueProvider(3);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            // Compared with the large primary preview, the icon slot is filled and the last int
            // changes from 216 to 200.
            ButtonComponents.primaryButton("Primary", (kotlin.jvm.functions.Function0) objRememberedValue, modifier, false, painter, ButtonStyle.Utility, 0L, 0L, composer, 197046, 200);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
