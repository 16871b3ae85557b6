/*
 * Acts as a Compose restart lambda that re-invokes the badge details view with the exact arguments
 * of an earlier call, receiving only a composer and an ignored flag. It keeps the modifier, badge,
 * translator state, selected and enabled flags, click handler and both flag words from
 * construction. All three kinds make the same call, so the kind value does not change the output.
 */
package app.badges;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO;

import app.background.BadgeTranslator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeCardComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final DetailedBadgeDTO badge;
    public final BadgeTranslator state;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Changed flags of the original call; they are passed on with the lowest bit set, as Compose
     * does when it re-invokes a composable from its recompose scope.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed through unchanged as the last argument.
     */
    public final int extraFlags;

    public BadgeCardComposable(Modifier modifier, DetailedBadgeDTO badge, BadgeTranslator state, boolean selected, boolean enabled, Function0 onClick, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.badge = badge;
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // updateChangedFlags adjusts the stored flags for the restarted call before they
                // reach the details view.
                BadgeDetailsActivityKt.BadgeDetailsView(this.modifier, this.badge, this.state, this.selected, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgeDetailsActivityKt.BadgeDetailsView(this.modifier, this.badge, this.state, this.selected, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgeDetailsActivityKt.BadgeDetailsView(this.modifier, this.badge, this.state, this.selected, this.enabled, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
