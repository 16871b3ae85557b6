/*
 * Replays one of four button calls on a UtilityButtons target with stored text, modifier, enabled
 * state and click handler. Here the kind comes in as a constructor argument: 0 is primary, 1
 * secondary, 2 primaryColored, and any other value secondaryOutlined. The stored flags go through
 * updateChangedFlags with bit 0 set, and only one flag word is kept.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ForwardingComposable implements Function2 {
    public final int kind;
    /**
     * Receiver of every replayed call; one instance replays only the single method its kind
     * selects.
     */
    public final UtilityButtons target;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * kind is stored without checks, so a value such as 7 silently selects secondaryOutlined.
     */
    public ForwardingComposable(UtilityButtons utilityButtons, String text, Modifier modifier, boolean enabled, Function0 onClick, int i, int kind) {
        this.kind = kind;
        this.target = utilityButtons;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * All four target methods take the same parameter list, so only the choice of method changes
     * between branches.
     */
    private void invoke(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                this.target.primary(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
            case 1:
                this.target.secondary(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
            case 2:
                this.target.primaryColored(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
            default:
                this.target.secondaryOutlined(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
        }
    }
}
