/*
 * Restart block that redraws GenericWheelPicker.ListPicker with the exact arguments of an earlier
 * call. Every parameter is captured in a final field. invoke replays them with the composer it
 * receives and with freshly updated changed flags.
 */
package dive.ui.layout;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

public final class FieldLayoutLambda implements Function2 {

    public final Modifier modifier;
    public final ImmutableList state;
    public final int selectedIndex;
    public final Function1 colors;
    public final float fraction;
    public final boolean visible;
    public final boolean editable;
    public final long padding;
    public final Alignment.Horizontal horizontalAlignment;
    public final String label;
    public final Function1 icon;
    public final kotlin.jvm.functions.Function0 shape;
    public final int flags;
    public final int extraFlags;

    /**
     * The constructor takes its arguments in ListPicker's parameter order, so invoke can pass the
     * fields straight through.
     */
    public FieldLayoutLambda(Modifier modifier, ImmutableList itemList, int selectedIndex, Function1 colors, float fraction, boolean visible, boolean editable, long padding, Alignment.Horizontal horizontal, String label, Function1 icon, kotlin.jvm.functions.Function0 shape, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = itemList;
        this.selectedIndex = selectedIndex;
        this.colors = colors;
        this.fraction = fraction;
        this.visible = visible;
        this.editable = editable;
        this.padding = padding;
        this.horizontalAlignment = horizontal;
        this.label = label;
        this.icon = icon;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        Composer composer2 = (Composer) composer;
        // The lowest bit of the first flag word is forced on before updateChangedFlags; extraFlags
        // goes in without that bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int extraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        GenericWheelPicker.ListPicker(this.modifier, this.state, this.selectedIndex, this.colors, this.fraction, this.visible, this.editable, this.padding, this.horizontalAlignment, this.label, this.icon, this.shape, composer2, changedFlags, extraChangedFlags);
        return Unit.INSTANCE;
    }
}
