/*
 * Stores the text, the selected and enabled flags, the modifier, the style and two Compose masks.
 * invoke reads only these values and the restart composer, so the rerun draws with exactly the
 * values of the original call.
 */
package explore.drawer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

// Restart lambda for pelsaLinTitle
public final class TextComposableLambda implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final boolean isSelected;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final boolean isEnabled;
    /**
     * changedFlags and defaultFlags are the original call's masks; only changedFlags is rewritten
     * at restart.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Replays one pelsaLinTitle call with the arguments captured here when its scope restarts.
     */
    public TextComposableLambda(String text, boolean isSelected, Modifier modifier,
                                TextStyle textStyle, boolean isEnabled,
                                int changedFlags, int defaultFlags) {
        this.text = text;
        this.isSelected = isSelected;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 1 forces pelsaLinTitle to run on restart. defaultFlags passes through, so defaulted
        // parameters resolve exactly as they did in the original call.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        ExploreSearchDetailHeaderKt.pelsaLinTitle(
                text, isSelected, modifier, textStyle, isEnabled,
                composer2, updatedChangedFlags, defaultFlags);

        return kotlin.Unit.INSTANCE;
    }
}
