/*
 * Two-argument function that stores the arguments of a row item. When invoked with a Compose
 * Composer and an Integer, it replays those arguments into one of two DataBricks methods. The
 * constructor used fixes kind: the one taking state before enabled sets 1 and leads to content.b,
 * while the one taking enabled and modifier before state sets 0 and leads to content.f. Both paths
 * pass the same stored values and return Unit.
 */
package app.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.handler.MultiRoleHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class RowItemLambda implements Function2 {
    public final int kind;
    public final DataBricks content;
    public final RowScope scope;
    public final String title;
    public final String subtitle;
    public final String actionLabel;
    public final Function3 state;
    public final boolean enabled;
    public final Modifier modifier;
    public final MultiRoleHandler handler;
    /**
     * Stored changed flags; invoke sets bit 0 on them and runs the result through
     * RecomposeScopeImplKt.updateChangedFlags before forwarding it.
     */
    public final int changedFlags;
    /**
     * Parameter order alone selects kind 1 here; every value is stored unchanged.
     */
    public RowItemLambda(DataBricks content, RowScope scope, String title, String subtitle, String actionLabel, Function3 state, boolean enabled, Modifier modifier, MultiRoleHandler handler, int changedFlags) {
        kind = 1;
        this.content = content;
        this.scope = scope;
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    /**
     * Same parameters in a different order (enabled, modifier, then state), which is what makes
     * this overload set kind 0.
     */
    public RowItemLambda(DataBricks content, RowScope scope, String title, String subtitle, String actionLabel, boolean enabled, Modifier modifier, Function3 state, MultiRoleHandler handler, int changedFlags) {
        kind = 0;
        this.content = content;
        this.scope = scope;
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.enabled = enabled;
        this.modifier = modifier;
        this.state = state;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object intArg) {
        // Only 0 and 1 are ever assigned to kind, so the default branch handles kind 1.
        switch (kind) {
            case 0: {
                // The second argument is cast to Integer and null-checked through getClass, which
                // throws for a null or non-Integer value; its value is never read.
                Composer composer = (Composer) composerArg;
                ((Integer) intArg).getClass();
                // For example, stored flags of 6 become 7 before updateChangedFlags sees them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function3 state = this.state;
                MultiRoleHandler handler = this.handler;
                DataBricks content = this.content;
                RowScope scope = this.scope;
                String title = this.title;
                String subtitle = this.subtitle;
                String actionLabel = this.actionLabel;
                boolean enabled = this.enabled;
                // Arguments reach f in the order flags, handler, scope, composer, modifier, state,
                // title, subtitle, label, enabled, which differs from both the field order and the
                // constructor orders.
                content.f(updateChangedFlags, handler, scope, composer, this.modifier, state, title, subtitle, actionLabel, enabled);
                return Unit.INSTANCE;
            }
            default: {
                // Same Composer cast and Integer check as in the kind 0 branch.
                Composer composer = (Composer) composerArg;
                ((Integer) intArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = this.modifier;
                MultiRoleHandler handler = this.handler;
                DataBricks content = this.content;
                RowScope scope = this.scope;
                String title = this.title;
                String subtitle = this.subtitle;
                String actionLabel = this.actionLabel;
                // Calls b with the same argument order used for f in the other branch, so only the
                // target method differs between the two kinds.
                content.b(updateChangedFlags, handler, scope, composer, modifier, this.state, title, subtitle, actionLabel, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
