/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * Composer. The first constructor sets variant 0 for EmptyStateWithIcon, and the second sets
 * variant 1 for NavHostKt.l. The two share fields typed Object or Function, so each field's
 * meaning depends on variant, and invoke casts the fields back to match.
 */
package app.ui.emptystate;

import kotlin.Unit;
import kotlin.Function;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContent implements Function2 {
    /**
     * Final and set only by a constructor, which also fills the shared fields with matching types.
     * This pairing is what keeps the casts in invoke from failing.
     */
    public final int variant;
    public final Object iconOrNavController;
    public final Object titleOrGraph;
    public final Object messageOrAlignment;
    public final Modifier modifier;
    public final Object labelOrEnterTransition;
    public final Function actionOrPopEnterTransition;
    public final Object secondaryLabelOrExitTransition;
    public final Function secondaryActionOrPopExitTransition;
    public final int changedFlags;
    public final int defaultFlags;

    public NavHostContent(ImageVector imageVector, String title, String message, Modifier modifier, String label, Function0 action, String secondaryLabel, Function0 secondaryAction, int changed, int defaults) {
        this.variant = 0;
        this.iconOrNavController = imageVector;
        this.titleOrGraph = title;
        this.messageOrAlignment = message;
        this.modifier = modifier;
        this.labelOrEnterTransition = label;
        this.actionOrPopEnterTransition = action;
        this.secondaryLabelOrExitTransition = secondaryLabel;
        this.secondaryActionOrPopExitTransition = secondaryAction;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    public NavHostContent(NavHostController navHostController, NavGraph navGraph, Modifier modifier, Alignment alignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, int changed, int defaults) {
        this.variant = 1;
        this.iconOrNavController = navHostController;
        this.titleOrGraph = navGraph;
        this.modifier = modifier;
        this.messageOrAlignment = alignment;
        // In variant 1 the enter and exit transitions go into the label slots and the pop
        // transitions into the action slots. invoke reads them back in that same pairing.
        this.labelOrEnterTransition = enterTransition;
        this.secondaryLabelOrExitTransition = exitTransition;
        this.actionOrPopEnterTransition = popEnterTransition;
        this.secondaryActionOrPopExitTransition = popExitTransition;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The caller's change value is unboxed only as a type check. Flags come from the
                // captured value with its lowest bit forced on, so 4 becomes 5, and defaultFlags
                // passes through unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EmptyStateKt.EmptyStateWithIcon((ImageVector) this.iconOrNavController, (String) this.titleOrGraph, (String) this.messageOrAlignment, this.modifier, (String) this.labelOrEnterTransition, (Function0) this.actionOrPopEnterTransition, (String) this.secondaryLabelOrExitTransition, (Function0) this.secondaryActionOrPopExitTransition, composer, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here. Unlike variant 0, the captured flags go through
            // unmodified and the caller's change value is forwarded as the last argument. The
            // result of NavHostKt.l is returned instead of Unit.
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return NavHostKt.l((NavHostController) this.iconOrNavController, (NavGraph) this.titleOrGraph, this.modifier, (Alignment) this.messageOrAlignment, (Function1) this.labelOrEnterTransition, (Function1) this.secondaryLabelOrExitTransition, (Function1) this.actionOrPopEnterTransition, (Function1) this.secondaryActionOrPopExitTransition, this.changedFlags, this.defaultFlags, composer2, intValue);
        }
    }
}
