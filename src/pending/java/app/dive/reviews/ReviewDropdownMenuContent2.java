/*
 * Compose content that shows the review sort dropdown. It reads the shared expanded state and
 * remembers a StateSetterAction built on that state. It then passes both to StyledDropdownMenu,
 * along with item content holding the same state, the current sort, the selection callback and the
 * list of sort orders. Because the state is read during composition, a change to expanded
 * recomposes this content.
 */
package app.dive.reviews;

import kotlin.Unit;

import app.ui.lambda2.StateSetterAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenuKt;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment;

import java.util.List;

public final class ReviewDropdownMenuContent2 implements kotlin.jvm.functions.Function2 {

    public final MutableState expanded;
    public final List sortOrders;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ExploreSearchReviewFragment.ReviewSortOrder currentSort;

    public ReviewDropdownMenuContent2(MutableState expanded, ExploreSearchReviewFragment.ReviewSortOrder currentSort, kotlin.jvm.functions.Function1 onSelect, List sortOrders) {
        this.expanded = expanded;
        this.sortOrders = sortOrders;
        this.onSelect = onSelect;
        this.currentSort = currentSort;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int intValue = ((Number)obj2).intValue();

        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            boolean isTraceInProgress = ComposerKt.isTraceInProgress();
            MutableState mutableState = this.expanded;
            if (isTraceInProgress) {
                ComposerKt.traceEventStart(768093601, intValue, -1, "com.garmin.android.apps.dive.ui.profile.myDiveReviews.ReviewDropdownMenu.<anonymous>.<anonymous> (MyDiveReviewsActivity.kt:288)");
            }

            // Reading the state value here subscribes this content to it, so opening or closing
            // the menu triggers recomposition.
            boolean booleanValue = ((Boolean)mutableState.getValue()).booleanValue();
            // startReplaceGroup and endReplaceGroup must stay paired around the remembered-value
            // lookup, so that the slot holding the action stays in a stable place.
            composer.startReplaceGroup(336432490);
            Object rememberedValue = composer.rememberedValue();

            // The action is created only when the slot still holds the empty marker, that is, on
            // first composition; later recompositions reuse the same instance, so the menu
            // receives an unchanged callback.
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new StateSetterAction(mutableState, 28);
                composer.updateRememberedValue(rememberedValue);
            }

            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0)rememberedValue;
            composer.endReplaceGroup();

            List list = sortOrders;
            kotlin.jvm.functions.Function1 function1 = onSelect;
            ExploreSearchReviewFragment.ReviewSortOrder reviewSortOrder = currentSort;

            // The item content is wrapped with rememberComposableLambda under a fixed key, so it
            // is reused across recompositions, and it receives the same expanded state, sort,
            // callback and list.
            StyledDropdownMenuKt.StyledDropdownMenu(booleanValue, function0, null, 0L, ComposableLambdaKt.rememberComposableLambda(1106632517, true, new AllDiverCertificationsUpdateScope(mutableState, reviewSortOrder, function1, list), composer, 54), composer, 24624, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
