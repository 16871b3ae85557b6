/*
 * Replays a data brick composition on a DataBricks owner with a stored row scope, three strings, a
 * modifier, content and a MultiRoleHandler. The constructor's parameter order picks the kind.
 * Modifier before content gives kind 0 and emphasizeDataBrick, and content before modifier gives
 * kind 1 and dataBrick. Both calls take the same arguments in the same order, flags first, with
 * the first stored flag word passed through updateChangedFlags with bit 0 set.
 */
package app.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.handler.MultiRoleHandler;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RowSectionComposable implements Function2 {
    public final int kind;
    /**
     * Receiver of both replayed calls.
     */
    public final DataBricks owner;
    public final RowScope scope;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final Modifier modifier;
    public final Function3 content;
    public final MultiRoleHandler slot;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Kind 0, the emphasized brick; modifier comes before content in this parameter list.
     */
    public RowSectionComposable(DataBricks dataBricks, RowScope rowScope, String str, String str2, String str3, Modifier modifier, Function3 function3, MultiRoleHandler multiRoleHandler, int i, int i2) {
        this.kind = 0;
        this.owner = dataBricks;
        this.scope = rowScope;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.modifier = modifier;
        this.content = function3;
        this.slot = multiRoleHandler;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Kind 1, the plain brick; the two constructors differ only in where Function3 and Modifier
     * sit, so swapping them at a call site changes which brick is drawn.
     */
    public RowSectionComposable(DataBricks dataBricks, RowScope rowScope, String str, String str2, String str3, Function3 function3, Modifier modifier, MultiRoleHandler multiRoleHandler, int i, int i2) {
        this.kind = 1;
        this.owner = dataBricks;
        this.scope = rowScope;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.content = function3;
        this.modifier = modifier;
        this.slot = multiRoleHandler;
        this.changedFlags = i;
        this.changedFlags2 = i2;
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
                // The composer is passed fifth, between scope and modifier, to match the owner's
                // parameter order.
                this.owner.emphasizeDataBrick(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2, this.slot, this.scope, composer, this.modifier, this.content, this.title, this.subtitle, this.hint);
                return;
            default:
                // Same arguments as the emphasized call, so the kind alone separates the two
                // bricks.
                this.owner.dataBrick(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2, this.slot, this.scope, composer, this.modifier, this.content, this.title, this.subtitle, this.hint);
                return;
        }
    }
}
