/*
 * Re-invokes one of three modifier-taking composables, the badges footer, a star text or a loading
 * spinner, with a modifier and two flag words saved at construction. The four-argument constructor
 * takes the kind from its last argument, and the three-argument constructor always builds kind 1.
 */
package app.badges;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.reviews.ReviewViewKt;

import app.ui.compose2.DiveLoadingViewKt;

import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Modifier modifier;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgeListContent.BadgesFooter(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 1 the roles of the two flag words swap: changedFlags is passed through
                // unchanged, and defaultFlags is the one ORed with 1 and updated.
                ReviewViewKt.starText(this.modifier, composer2, this.changedFlags, RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                DiveLoadingViewKt.showLoadingSpinner(this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    public ModifierContentLambda(Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Builds the star text form; the first int lands in changedFlags and the second in
     * defaultFlags, matching their order in the kind 1 call.
     */
    public ModifierContentLambda(Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.changedFlags = i;
        this.modifier = modifier;
        this.defaultFlags = i2;
    }
}
