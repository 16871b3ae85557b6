/*
 * Composes one of two pieces of menu UI, chosen by constructor. A state then a label builds an
 * overflow IconButton showing a MoreVertIconContent, while a label then a state builds a bottom
 * sheet TitleRow. Each path caches a click action over the shared MutableState in the composer and
 * skips its body when the changed flags and the composer allow. The order of the constructor
 * arguments, not their types, decides the kind.
 */
package app.ui.components;

import explore.drawer.compose.MutableStateAction;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.common.compose.components.BottomCancelSheetKt;
import app.ui.lambda2.StateSetterAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MenuActionContent implements Function2 {
    /**
     * 0 is the overflow button; any other value gives the title row.
     */
    public final int kind;
    public final MutableState state;
    public final String label;

    public MenuActionContent(MutableState mutableState, String str) {
        this.kind = 0;
        this.state = mutableState;
        this.label = str;
    }

    /**
     * Same field types as the other constructor; only the argument order differs, and it selects
     * kind 1.
     */
    public MenuActionContent(String str, MutableState mutableState) {
        this.kind = 1;
        this.label = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both helpers return Unit, so their result is passed straight back.
                return invokeMenuButton((Composer) obj, ((Number) obj2).intValue());
            default:
                return invokeTitleRow((Composer) obj, ((Number) obj2).intValue());
        }
    }

    private Unit invokeMenuButton(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1689732365, i, -1, "com.garmin.android.apps.ui.MenuSection.<anonymous>.<anonymous>.<anonymous> (TitleBar.kt:229)");
            }
            composer.startReplaceGroup(-1720980558);
            MutableState mutableState = this.state;
            Object rememberedValue = composer.rememberedValue();
            // Only an empty slot builds the action, and the state is not compared, so a later
            // different MutableState keeps the first action.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // A StateSetterAction over the state; the shown code does not show what it writes.
                rememberedValue = new StateSetterAction(mutableState, 21);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The icon lambda is remembered under its own key and carries only the label, which
            // becomes the icon's content description.
            IconButtonKt.IconButton(function0, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(79683408, true, new MoreVertIconContent(this.label), composer, 54), composer, 196614, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Unit invokeTitleRow(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(144151021, i, -1, "com.garmin.android.apps.dive.ui.common.compose.components.BottomCancelSheet.<anonymous> (BottomCancelSheet.kt:55)");
            }
            composer.startReplaceGroup(-1372212595);
            MutableState mutableState = this.state;
            // Here the state is compared, so a new MutableState rebuilds the MutableStateAction,
            // unlike the overflow path above.
            boolean changed = composer.changed(mutableState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MutableStateAction(mutableState, 15);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The label becomes the row title and the cached action its callback.
            BottomCancelSheetKt.TitleRow(this.label, function0, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
