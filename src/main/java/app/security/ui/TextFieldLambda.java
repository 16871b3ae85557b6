/*
 * Restart callback for two composables that packs both argument sets into one shared set of
 * fields. Each constructor fixes kind and places its arguments in the generic fields. invoke casts
 * them back by kind and calls either InlineTextEntry or SimpleListSelectSheet with the composer it
 * is given. The stored changed mask is re-derived on each call, while defaults passes through
 * unchanged.
 */
package app.security.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    // 0 recomposes the inline text entry, 1 the list select sheet.
    public final int kind;
    public final String text;
    public final kotlin.jvm.functions.Function1 onValue;
    /**
     * Holds the Modifier when kind is 0 and the dismiss Function0 when kind is 1; invoke casts it
     * by kind, so a mismatch throws ClassCastException.
     */
    public final Object modifierOrDismiss;
    /**
     * A String label for kind 0, an ArrayList of items for kind 1.
     */
    public final Serializable hintOrItems;
    public final boolean flag;
    /**
     * VisualTransformation for kind 0, MutableState for kind 1.
     */
    public final Object transformationOrState;
    /**
     * KeyboardOptions for kind 0, a Function2 content slot for kind 1.
     */
    public final Object optionsOrContent;
    /**
     * Bit flags from the first call, used as the base for every rerun's flags.
     */
    public final int changed;
    /**
     * Handed to the composable unchanged on every rerun.
     */
    public final int defaults;

    public TextFieldLambda(String text, kotlin.jvm.functions.Function1 onValue, Modifier modifier, String label, boolean enabled, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, int changed, int defaults) {
        this.kind = 0;
        this.text = text;
        this.onValue = onValue;
        this.modifierOrDismiss = modifier;
        this.hintOrItems = label;
        this.flag = enabled;
        this.transformationOrState = visualTransformation;
        this.optionsOrContent = keyboardOptions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Setting bit 0 forces the rerun; for example, a stored mask of 6 becomes 7 before
                // updateChangedFlags adjusts it.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.optionsOrContent;
                int defaults = this.defaults;
                InlineInputKt.InlineTextEntry(this.text, this.onValue, (Modifier) this.modifierOrDismiss, (String) this.hintOrItems, this.flag, (VisualTransformation) this.transformationOrState, keyboardOptions, composer, iUpdateChangedFlags, defaults);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here, though the two constructors only ever set 0 or 1.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrayList items = (ArrayList) this.hintOrItems;
                boolean enabled = this.flag;
                int defaults2 = this.defaults;
                SimpleListSelectSheetKt.SimpleListSelectSheet(this.text, items, this.onValue, (kotlin.jvm.functions.Function0) this.modifierOrDismiss, (MutableState) this.transformationOrState, (kotlin.jvm.functions.Function2) this.optionsOrContent, enabled, composer2, iUpdateChangedFlags2, defaults2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1. The argument order differs from the first constructor: items go into
     * hintOrItems and onDismiss into modifierOrDismiss.
     */
    public TextFieldLambda(String title, ArrayList items, kotlin.jvm.functions.Function1 onValue, kotlin.jvm.functions.Function0 onDismiss, MutableState requestDismiss, kotlin.jvm.functions.Function2 content, boolean enabled, int changed, int defaults) {
        this.kind = 1;
        this.text = title;
        this.hintOrItems = items;
        this.onValue = onValue;
        this.modifierOrDismiss = onDismiss;
        this.transformationOrState = requestDismiss;
        this.optionsOrContent = content;
        this.flag = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
