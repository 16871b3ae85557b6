/*
 * Restart callback for navigation icon composables. It keeps the icon, its description, the click
 * handler and the original changed mask, then on invoke redraws the section chosen by kind. Kinds
 * 0 and 1 both call TitleBars.NavigationIconSection, and every other kind calls
 * TitleBarKt.NavigationIconSection, each with the same stored arguments and a recomputed flag
 * mask.
 */
package app.security.ui;

import app.ui.components.TitleBarKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class VectorIconLambda implements kotlin.jvm.functions.Function2 {
    // Selects which navigation icon composable invoke() recomposes.
    public final int kind;
    public final ImageVector icon;
    public final String contentDescription;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Changed mask from the first composition, reused on every rerun.
     */
    public final int changed;

    /**
     * kind comes last and is stored without a range check, so any value other than 0, 1 or 2 goes
     * to the default branch.
     */
    public VectorIconLambda(ImageVector icon, String contentDescription, kotlin.jvm.functions.Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Bit 0 of the changed mask marks a forced recomposition, and updateChangedFlags
                // adapts the caller's original flags for the rerun. The int in changedArg is
                // unboxed but never used.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBars.NavigationIconSection(this.icon, this.contentDescription, this.onClick, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Same call as kind 0; the two kinds stay distinct but draw identically.
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBars.NavigationIconSection(this.icon, this.contentDescription, this.onClick, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBarKt.NavigationIconSection(this.icon, this.contentDescription, this.onClick, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            // Kind 3 and any larger or negative kind reach this branch, which draws the same as
            // kind 2.
            default:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitleBarKt.NavigationIconSection(this.icon, this.contentDescription, this.onClick, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
