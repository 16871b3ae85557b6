/*
 * Replays a chip composition with a stored modifier, chip state, colour and action callback. The
 * kind comes from the constructor: 0 selects ChipComponents.Chip with a ChipModel, and any other
 * value selects ChipsKt.Chip with ChipData. The state is kept as an Object and cast at call time,
 * so a kind that does not match the state fails with a ClassCastException during composition.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.ui.common.compose.components.ChipData;
import com.garmin.android.apps.dive.ui.common.compose.components.ChipsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SectionComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Must be a ChipModel when kind is 0 and ChipData otherwise; nothing checks this when the
     * object is built.
     */
    public final Object state;
    public final long color;
    public final Function1 onAction;
    public final int changedFlags;

    public SectionComposable(Modifier modifier, Object obj, long j, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = obj;
        this.color = j;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    private void invoke(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                // Only the first flag word exists here, and it is passed with bit 0 set through
                // updateChangedFlags.
                ChipComponents.Chip(this.modifier, (ChipModel) this.state, this.color, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
            default:
                ChipsKt.Chip(this.modifier, (ChipData) this.state, this.color, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
        }
    }
}
