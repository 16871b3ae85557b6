/*
 * Stores the arguments of one of three composable calls in shared generic slots so the call can be
 * replayed when its scope recomposes. Each constructor fixes kind and fills the slots in its own
 * order. invoke reads the slots back, casts them to the types that constructor stored, and calls
 * the title bar, the certification filter view or the current user review composable, with bit 0
 * set on the saved changed flags.
 */
package app.security.ui;

import kotlinx.coroutines.flow.StateFlow;

import app.handler.MultiRoleHandler;
import app.reviews.ReviewLikeManager;
import app.reviewscreen.ReviewComposables;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeThunk implements kotlin.jvm.functions.Function2 {
    /**
     * The slots have no fixed meaning; which value sits where depends on kind. A change to one
     * constructor needs the matching change in invoke.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Object sixthArg;
    public final int changedFlags;
    public final int kind;
    
    /**
     * Kind 0, the action title bar. The slots hold the icon, title, handler, Function0, menu items
     * and window insets in that order, and onAction is the menu item handler.
     */
    public ComposeThunk(ImageVector imageVector, String string, MultiRoleHandler multiRoleHandler, kotlin.jvm.functions.Function0 function0, ImmutableList menuItemList, kotlin.jvm.functions.Function1 function1, WindowInsets windowInsets, int i) {
        this.kind = 0;
        this.firstArg = imageVector;
        this.secondArg = string;
        this.thirdArg = multiRoleHandler;
        this.fourthArg = function0;
        this.fifthArg = menuItemList;
        this.onAction = function1;
        this.sixthArg = windowInsets;
        this.changedFlags = i;
    }
    
    /**
     * Kind 2, the current user review. The text goes into secondArg and the review into firstArg,
     * the reverse of their parameter order, and the Long goes into fifthArg.
     */
    public ComposeThunk(String string, ReviewData deleteConfirmationAction, kotlin.jvm.functions.Function1 ratingAction, kotlin.jvm.functions.Function2 reviewScreenTextSection, Long submitReviewAction, kotlin.jvm.functions.Function1 editReviewAction, kotlin.jvm.functions.Function0 textWatcher, int i) {
        this.kind = 2;
        ReviewLikeManager reviewLikeManager = ReviewLikeManager.INSTANCE;
        this.secondArg = string;
        this.firstArg = deleteConfirmationAction;
        this.onAction = ratingAction;
        this.thirdArg = reviewScreenTextSection;
        this.fifthArg = submitReviewAction;
        this.sixthArg = editReviewAction;
        this.fourthArg = textWatcher;
        this.changedFlags = i;
    }
    
    /**
     * Kind 1, the certification filter. The activity is kept in firstArg because invoke calls
     * filterView on that instance.
     */
    public ComposeThunk(DiverCertificationsFilterActivity diverCertificationsFilterActivity, State searchText, State certificationAgenciesList, StateFlow filteredAgenciesLazy, kotlin.jvm.functions.Function1 filterScreenControls, kotlin.jvm.functions.Function1 certificationsViewModel, kotlin.jvm.functions.Function2 menuItemIdLiveData, int i) {
        this.kind = 1;
        this.firstArg = diverCertificationsFilterActivity;
        this.secondArg = searchText;
        this.thirdArg = certificationAgenciesList;
        this.fourthArg = filteredAgenciesLazy;
        this.onAction = filterScreenControls;
        this.fifthArg = certificationsViewModel;
        this.sixthArg = menuItemIdLiveData;
        this.changedFlags = i;
    }
    
    /**
     * Every slot is read into a local before the switch, whatever the kind. The casts below are
     * the only type check, so a slot filled for another kind fails with ClassCastException at
     * replay time.
     */
    public Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj3 = this.fifthArg;
        Object obj4 = this.thirdArg;
        Object obj5 = this.firstArg;
        Object obj6 = this.secondArg;
        Object obj7 = this.fourthArg;
        Object obj8 = this.sixthArg;
        int i = this.changedFlags;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The caller's changed value is ignored. The saved flags, with bit 0 set, are
                // passed on so the replayed call is forced.
                TitleBars.actionTitleBar((ImageVector) obj5, (String) obj6, (MultiRoleHandler) obj4, (kotlin.jvm.functions.Function0) obj7, (ImmutableList) obj3, this.onAction, (WindowInsets) obj8, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
            case 1: {
                // Kind 1 calls filterView on the stored activity with the two States, the
                // StateFlow, onAction and the remaining two function slots.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int i2 = DiverCertificationsFilterActivity.stabilityFlag;
                ((DiverCertificationsFilterActivity) obj5).filterView((State) obj6, (State) obj4, (StateFlow) obj7, this.onAction, (kotlin.jvm.functions.Function1) obj3, (kotlin.jvm.functions.Function2) obj8, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ReviewLikeManager reviewLikeManager = ReviewLikeManager.INSTANCE;
                ReviewComposables.CurrentUserReview((String) obj6, (ReviewData) obj5, this.onAction, (kotlin.jvm.functions.Function2) obj4, (Long) obj3, (kotlin.jvm.functions.Function1) obj8, (kotlin.jvm.functions.Function0) obj7, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            }
        }
    }
}
