/*
 * Composable body for a close icon. Unless Compose lets it skip, it draws the close-X icon at the
 * theme's icon size, with a content description from a string resource, and wraps the work in
 * trace events while tracing is on. ComposableSingletons uses its single shared INSTANCE.
 */
package app.passcode.ui2;

import app.ui.compose.ComposeCalls;

import app.icons.CloseXIcon;
import app.ui.font.Theme;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 with a skipping composer means no input changed, so the group is
        // skipped and no icon is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2008837940, changed, -1, "com.garmin.android.device.passcode.presentation.components.ComposableSingletons$DigitInputKeyboardKt.lambda-1.<anonymous> (DigitInputKeyboard.kt:136)");
            }
            Modifier dimensionModifier = ComposeCalls.size(Modifier.Companion, Theme.dimens.iconSize);
            ComposeCalls.icon(CloseXIcon.getCloseX(), StringResources_androidKt.stringResource(2131953461, composer, 0), dimensionModifier, 0L, composer, 0, 8);
            // traceEventEnd runs under the same check as traceEventStart, so the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
