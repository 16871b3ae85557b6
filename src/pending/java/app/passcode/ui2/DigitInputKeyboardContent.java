/*
 * Stores a fixed set of AutoSizeText arguments. When invoked with a Composer it calls AutoSizeText
 * with those arguments again, adjusting only the changed flags.
 */
package app.passcode.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Restart lambda that recomposes AutoSizeText with the captured arguments. */
public final class DigitInputKeyboardContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final TextAlign textAlign;
    public final int minLines;
    public final boolean softWrap;
    public final int maxLines;
    public final TextStyle textStyle;
    public final double letterSpacing;
    /**
     * Change bits from the first call; invoke sets bit 0 before passing them on.
     */
    public final int changedFlags;

    public DigitInputKeyboardContent(String text, Modifier modifier, long color, TextAlign textAlign, int minLines, boolean softWrap, int maxLines, TextStyle textStyle, double letterSpacing, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textAlign = textAlign;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Composer for this recomposition; the Integer after it is only
        // null-checked through getClass and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs bit 0 into the stored flags and runs them through updateChangedFlags; AutoSizeText
        // receives this result as its changed argument, not the stored value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TextStyle textStyle = this.textStyle;
        double d = this.letterSpacing;
        // Arguments go in the order the constructor received them, with the composer placed just
        // before the flags.
        AutoSizeTextKt.AutoSizeText(this.text, this.modifier, this.color, this.textAlign, this.minLines, this.softWrap, this.maxLines, textStyle, d, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
