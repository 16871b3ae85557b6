/*
 * Restart callback for solidColorButton. The constructor captures every argument of one call, and
 * invoke replays that call with the composer it receives and the stored mask with bit 0 set.
 */
package app.security.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class ButtonContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final PaddingValues contentPadding;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Color packed as a long and forwarded unchanged.
     */
    public final long textColor;
    public final TextStyle textStyle;
    public final int changed;

    /**
     * Arguments keep the order of solidColorButton's parameters, so invoke passes them straight
     * through in the same order.
     */
    public ButtonContentLambda(kotlin.jvm.functions.Function2 content, String str, Modifier modifier, boolean z, ButtonColors buttonColors, PaddingValues paddingValues, kotlin.jvm.functions.Function0 onClick, long j, TextStyle textStyle, int i) {
        this.content = content;
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = buttonColors;
        this.contentPadding = paddingValues;
        this.onClick = onClick;
        this.textColor = j;
        this.textStyle = textStyle;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces this call to recompose; for example, a stored mask of 0 goes in as 1.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long j = this.textColor;
        TextStyle textStyle = this.textStyle;
        ButtonsKt.solidColorButton(this.content, this.text, this.modifier, this.enabled, this.colors, this.contentPadding, this.onClick, j, textStyle, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
