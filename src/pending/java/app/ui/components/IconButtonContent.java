/*
 * Draws one title-bar menu item as a Material IconButton whose enabled state comes from the item.
 * Its inner content is an IconContent built from the item, the icon and the index. The click
 * handler is a ForwardingAction over the onClick function and the item, cached in the composer so
 * recompositions reuse it. When the changed flags allow skipping and the composer is skipping, the
 * whole body is skipped.
 */
package app.ui.components;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.security.ui.ForwardingAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconButtonContent implements Function2 {
    public final Function1 onClick;
    public final TitleBarMenuItem menuState;
    public final ImageVector icon;
    /**
     * Passed only into the inner IconContent.
     */
    public final int index;

    public IconButtonContent(Function1 function1, TitleBarMenuItem titleBarMenuItem, ImageVector imageVector, int i) {
        this.onClick = function1;
        this.menuState = titleBarMenuItem;
        this.icon = imageVector;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            boolean traceInProgress = ComposerKt.isTraceInProgress();
            if (traceInProgress) {
                ComposerKt.traceEventStart(-1706505418, changed, -1, "com.garmin.android.apps.ui.MenuSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TitleBar.kt:194)");
            }
            // The replace group scopes the remembered click handler so its slot stays aligned
            // across recompositions; it must close before IconButton is emitted.
            composer.startReplaceGroup(-763816442);
            Function1 function1 = this.onClick;
            TitleBarMenuItem titleBarMenuItem = this.menuState;
            // The non-short-circuit | runs both changed checks, so the composer records both
            // arguments each time, and a change to either rebuilds the handler.
            boolean invalid = composer.changed(function1) | composer.changed(titleBarMenuItem);
            Object rememberedValue = composer.rememberedValue();
            // The empty marker means a first composition with nothing stored yet, which also
            // forces a build.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ForwardingAction(this.onClick, this.menuState, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Enabled is read from the item on every run, while the click handler comes from the
            // cache above.
            IconButtonKt.IconButton(function0, null, this.menuState.getEnabled(), null, null, ComposableLambdaKt.rememberComposableLambda(-136643053, true, new IconContent(this.menuState, this.icon, this.index), composer, 54), composer, 196608, 26);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
