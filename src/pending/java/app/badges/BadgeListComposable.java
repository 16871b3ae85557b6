/*
 * Acts as a Compose restart lambda that re-invokes the available badges page with the list,
 * translator state, click handler and changed flags saved at construction. Both kinds make the
 * identical call.
 */
package app.badges;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.background.BadgeTranslator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class BadgeListComposable implements Function2 {
    public final int kind;
    /**
     * Stored as Object although the constructor takes a List, and cast back to List on each call,
     * so it must stay a List.
     */
    public final Object items;
    public final BadgeTranslator state;
    public final Function0 onClick;
    public final int changedFlags;

    public BadgeListComposable(List items, BadgeTranslator state, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The saved flags are ORed with 1 and passed through updateChangedFlags, the form
                // Compose expects when a scope restarts a composable.
                BadgeListContent.BadgeListAvailableBadgesPage((List) this.items, this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgeListContent.BadgeListAvailableBadgesPage((List) this.items, this.state, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
