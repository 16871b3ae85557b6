/*
 * Restart callback for four text and badge calls that each take one value, a float size, a
 * composer and flags. invoke picks the call by kind and casts value to the type that call needs.
 * value must therefore match the kind: a String for kinds 0 to 2, and a BadgeViewData for every
 * other kind.
 */
package app.security.ui;

import badge.ui.BadgeViewData;
import badge.ui.BadgeViewKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() recomposes.
    public final int kind;
    public final Object value;
    public final float size;
    public final int changed;

    /**
     * kind comes last and is not checked; any value other than 0, 1 or 2 reaches the
     * BadgeImageSection branch.
     */
    public TextLambda(Object value, float size, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBars.titleSection((String) this.value, this.size, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Kind 1 makes the same titleSection call as kind 0.
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBars.titleSection((String) this.value, this.size, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BadgeViewKt.BadgeNameLabel((String) this.value, this.size, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            // A value that is not a BadgeViewData throws ClassCastException here.
            default:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BadgeViewKt.BadgeImageSection((BadgeViewData) this.value, this.size, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
