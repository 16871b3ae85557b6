/*
 * Holds every argument of one solid-colour button call and replays that call when invoked with a
 * Composer, so the same button can be composed again later. The second invoke argument is not
 * read. The first stored flag word is passed with bit 0 set through updateChangedFlags, and the
 * second goes through unchanged.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonComposable implements Function2 {
    public final Function2 content;
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final PaddingValues padding;
    public final Function0 onClick;
    public final long contentColor;
    public final TextStyle textStyle;
    /**
     * Flags the button was first composed with, kept so that each replay reports the same
     * parameter state.
     */
    public final int changedFlags;
    /**
     * Forwarded untouched, unlike the first flag word.
     */
    public final int changedFlags2;

    public ButtonComposable(Function2 function2, String str, Modifier modifier, boolean z, ButtonColors buttonColors, PaddingValues paddingValues, Function0 function0, long j, TextStyle textStyle, int i, int i2) {
        this.content = function2;
        this.label = str;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = buttonColors;
        this.padding = paddingValues;
        this.onClick = function0;
        this.contentColor = j;
        this.textStyle = textStyle;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are passed in the order solidColorButton declares them, so any change to that
        // signature must be matched here.
        ButtonsKt.solidColorButton(this.content, this.label, this.modifier, this.enabled, this.colors, this.padding, this.onClick, this.contentColor, this.textStyle, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
