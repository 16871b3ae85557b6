/*
 * Renders the overview screen each time Compose invokes it. Ten lifecycle-aware flows from the
 * overview fragment and its reviews, profile and gallery view models are read as State, trimmed,
 * and passed with a remembered list scroll state to ExploreSearchOverview. Eight callbacks are
 * remembered per fragment instance, two of them also keyed on the coroutine scope or the context,
 * so recompositions reuse them. After the screen, a lifecycle effect runs a remembered handler on
 * each ON_RESUME; that handler gets the fragment and a derived state over the scroll state.
 */
package explore.drawer.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LifecycleEffectKt;

import app.auth3.AccountState;
import app.auth3.ConnectData;
import app.util3.AuthenticationHelper;
import app.clicks.CaseDispatchLambda;
import app.clicks.DispatchAction;
import app.compose.LazyListIndexProvider;
import app.dive.helpers.PlayerProfileFragment;
import app.dive.util3.SsoUtil;
import app.explore.model.PelsaLin2;
import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel;

import java.util.List;

/**
 * Compose content of ExploreSearchOverviewFragment.
 * Collects the fragment and view-model flows, renders the overview screen
 * and registers a handler for ON_RESUME.
 */
public final class OverviewScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Source of every flow and the key for every remembered callback; a new instance rebuilds
     * them.
     */
    public final ExploreSearchOverviewFragment overviewFragment;
    /**
     * Handed only to the write-review action, which is rebuilt when this scope instance changes.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Used only by the review-click callback, which is rebuilt when the context instance changes.
     */
    public final Context context;

    public OverviewScreenContent(ExploreSearchOverviewFragment fragment,
                         kotlinx.coroutines.CoroutineScope scope, Context context) {
        this.overviewFragment = fragment;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips the body when the caller reports no changed input and the composer permits
        // skipping; the trace calls are then not made either.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // The matching end call is at the bottom, and both run only while tracing, which keeps
        // them paired on every path through the body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-344322435, changed, -1, "com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ExploreSearchOverviewFragment.kt:124)");
        }

        ExploreSearchOverviewFragment fragment = overviewFragment;

        // Each call remembers a collector tied to the lifecycle, with owner, minimum state and
        // context left to the callee's defaults; reading getValue later recomposes this body on
        // change.
        State placeFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.placeState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State tagsFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.tagsState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State titleFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.titleState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State coordinatesFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.coordinatesState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State depthFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.depthState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State reviewsFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.getReviewsViewModel().getReviews(), (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State userProfileFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.getProfileViewModel().getProfileFlow(), (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State reviewActionFlow = FlowExtKt.collectAsStateWithLifecycle(fragment.getReviewsViewModel().getPendingAction(), (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        // The reviews-state flow supplies the Boolean read as isLoading below, and a null value
        // would throw on unboxing.
        State page2dt = FlowExtKt.collectAsStateWithLifecycle(fragment.getReviewsViewModel().getReviewsState(), (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State page4pc = FlowExtKt.collectAsStateWithLifecycle(fragment.getGalleryViewModel().galleryFlow, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);

        // Scroll state and derived state over it
        LazyListState scrollState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
        composer.startReplaceGroup(2044304156);
        Object reviewInsertHandler = composer.rememberedValue();
        // Filled once; derivedStateOf recomputes when the States read by LazyListIndexProvider
        // change, and the result is used only by the resume handler.
        if (reviewInsertHandler == Composer.Companion.getEmpty()) {
            reviewInsertHandler = SnapshotStateKt.derivedStateOf(new LazyListIndexProvider(scrollState, 1));
            composer.updateRememberedValue(reviewInsertHandler);
        }
        State firstVisible = (State) reviewInsertHandler;
        composer.endReplaceGroup();

        // State values
        PelsaLin2 site = (PelsaLin2) placeFlow.getValue();
        String subtitle = (String) tagsFlow.getValue();
        String titleState = (String) titleFlow.getValue();
        String coordinates = (String) coordinatesFlow.getValue();
        String depth = (String) depthFlow.getValue();
        PlayerProfileFragment profile = (PlayerProfileFragment) userProfileFlow.getValue();
        // A missing profile gives a null image URL rather than an error.
        String largeImageUrl = profile != null ? profile.profileImgLarge : null;
        boolean isLoading = ((Boolean) page2dt.getValue()).booleanValue();
        Iterable allReviews = (Iterable) reviewsFlow.getValue();
        // Only the first three reviews are shown; for example, five reviews give the first three
        // and two reviews give both.
        List recentReviews = kotlin.collections.CollectionsKt.take(allReviews, 3);
        ReviewData reviewData = (ReviewData) reviewActionFlow.getValue();
        Iterable galleryImages = (Iterable) page4pc.getValue();
        // Up to ten gallery images, kept in flow order.
        List galleryPreview = kotlin.collections.CollectionsKt.take(galleryImages, 10);

        composer.startReplaceGroup(2044326287);
        // Each group below rebuilds its callback only for a different fragment instance or an
        // empty slot, so ExploreSearchOverview sees stable lambdas; the kind number selects the
        // behavior inside the shared callback class.
        boolean entryHandled = composer.changedInstance(fragment);
        Object focusChangeHandler = composer.rememberedValue();
        if (entryHandled || focusChangeHandler == Composer.Companion.getEmpty()) {
            kotlin.jvm.functions.Function0 descriptionContent = new ExploreSearchOverviewLambda(fragment, 0);
            composer.updateRememberedValue(descriptionContent);
            focusChangeHandler = descriptionContent;
        }
        kotlin.jvm.functions.Function0 onNavigate = (kotlin.jvm.functions.Function0) focusChangeHandler;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044328815);
        boolean scrollToTopCallback = composer.changedInstance(fragment);
        Object onSizeChange = composer.rememberedValue();
        if (scrollToTopCallback || onSizeChange == Composer.Companion.getEmpty()) {
            kotlin.jvm.functions.Function0 onExpandedChange = new ExploreSearchOverviewLambda(fragment, 1);
            composer.updateRememberedValue(onExpandedChange);
            onSizeChange = onExpandedChange;
        }
        kotlin.jvm.functions.Function0 onToggleExpand = (kotlin.jvm.functions.Function0) onSizeChange;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044331279);
        boolean eventAction = composer.changedInstance(fragment);
        Object onNavigateToFullScreen = composer.rememberedValue();
        if (eventAction || onNavigateToFullScreen == Composer.Companion.getEmpty()) {
            // Kind 0 turns an expanded flag into a header height reported to the detail parent.
            kotlin.jvm.functions.Function1 navigateCallback = new OverviewCallbacks(fragment, 0);
            composer.updateRememberedValue(navigateCallback);
            onNavigateToFullScreen = navigateCallback;
        }
        kotlin.jvm.functions.Function1 onNavigateCallback = (kotlin.jvm.functions.Function1) onNavigateToFullScreen;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044333464);
        boolean deleteAction = composer.changedInstance(fragment);
        Object onHeaderHeightSubmitted = composer.rememberedValue();
        if (deleteAction || onHeaderHeightSubmitted == Composer.Companion.getEmpty()) {
            // Kind 1 opens the parent detail fragment's review sheet at the given index.
            kotlin.jvm.functions.Function1 toggleExpandCallback = new OverviewCallbacks(fragment, 1);
            composer.updateRememberedValue(toggleExpandCallback);
            onHeaderHeightSubmitted = toggleExpandCallback;
        }
        kotlin.jvm.functions.Function1 onToggleExpandCallback = (kotlin.jvm.functions.Function1) onHeaderHeightSubmitted;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044338619);
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        // The non-short-circuit | makes both changedInstance calls run on every composition. Each
        // call uses its own slot, and skipping one would misalign the remembered values after it.
        boolean silentDeleteIndicator = composer.changedInstance(coroutineScope) | composer.changedInstance(fragment);
        Object onWriteReview = composer.rememberedValue();
        if (silentDeleteIndicator || onWriteReview == Composer.Companion.getEmpty()) {
            kotlin.jvm.functions.Function2 onWriteReview2 = new OverviewScopeAction(0, coroutineScope, fragment);
            composer.updateRememberedValue(onWriteReview2);
            onWriteReview = onWriteReview2;
        }
        kotlin.jvm.functions.Function2 onWriteReviewFn = (kotlin.jvm.functions.Function2) onWriteReview;
        composer.endReplaceGroup();

        SsoUtil sso = SsoUtil.instance;
        // With no active account, or an account without connect data, the profile ID passed to the
        // screen is null.
        AccountState state = AuthenticationHelper.getActiveAccount();
        ConnectData connectData = state != null ? state.getConnectData() : null;
        Long userProfileId = connectData != null ? connectData.getUserProfileID() : null;
        composer.startReplaceGroup(2044349739);
        boolean reviewCanDelete = composer.changedInstance(fragment)
            | composer.changedInstance(this.context);
        Object onReviewClick = composer.rememberedValue();
        if (reviewCanDelete || onReviewClick == Composer.Companion.getEmpty()) {
            // Rebuilt when either the fragment or the context instance changes, with both checks
            // joined by | for the same slot reason.
            kotlin.jvm.functions.Function1 onReviewClick2 = new CaseDispatchLambda(26, fragment, this.context);
            composer.updateRememberedValue(onReviewClick2);
            onReviewClick = onReviewClick2;
        }
        kotlin.jvm.functions.Function1 onReviewClickFn = (kotlin.jvm.functions.Function1) onReviewClick;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044355023);
        boolean passwordOnlyClick = composer.changedInstance(fragment);
        Object onReviewsClick = composer.rememberedValue();
        if (passwordOnlyClick || onReviewsClick == Composer.Companion.getEmpty()) {
            kotlin.jvm.functions.Function0 reviewsCallback = new ExploreSearchOverviewLambda(fragment, 2);
            composer.updateRememberedValue(reviewsCallback);
            onReviewsClick = reviewsCallback;
        }
        kotlin.jvm.functions.Function0 onReviewSubmittedCallback = (kotlin.jvm.functions.Function0) onReviewsClick;
        composer.endReplaceGroup();

        composer.startReplaceGroup(2044359309);
        boolean deviceChange = composer.changedInstance(fragment);
        Object onDeviceChange = composer.rememberedValue();
        if (deviceChange || onDeviceChange == Composer.Companion.getEmpty()) {
            // Kind 2 expects a Long argument, and any other type throws when the callback is
            // invoked.
            kotlin.jvm.functions.Function1 handleReviewSubmittedAction = new OverviewCallbacks(fragment, 2);
            composer.updateRememberedValue(handleReviewSubmittedAction);
            onDeviceChange = handleReviewSubmittedAction;
        }
        kotlin.jvm.functions.Function1 onHandleReviewSubmittedCallback = (kotlin.jvm.functions.Function1) onDeviceChange;
        composer.endReplaceGroup();

        ExploreSearchOverview.ExploreSearchOverview(
            site, subtitle, titleState, coordinates, depth,
            largeImageUrl, isLoading, scrollState,
            recentReviews, reviewData, galleryPreview,
            fragment.callback,
            onNavigate, onToggleExpand, onNavigateCallback, onToggleExpandCallback,
            onWriteReviewFn, false, userProfileId, onReviewClickFn, onReviewSubmittedCallback, onHandleReviewSubmittedCallback,
            composer, 0, 0, 0);

        // LifecycleEventEffect(ON_RESUME)
        Lifecycle.Event eventType = Lifecycle.Event.ON_RESUME;
        composer.startReplaceGroup(2044365270);
        boolean reviseActionChecked = composer.changedInstance(fragment);
        Object onLifecycleEvent = composer.rememberedValue();
        if (reviseActionChecked || onLifecycleEvent == Composer.Companion.getEmpty()) {
            // Gets the derived State object itself rather than its value, so whatever reads it at
            // resume sees the value current at that time.
            kotlin.jvm.functions.Function0 resumeHandler = new DispatchAction(27, fragment, firstVisible);
            composer.updateRememberedValue(resumeHandler);
            onLifecycleEvent = resumeHandler;
        }
        kotlin.jvm.functions.Function0 onLifecycleEventFn = (kotlin.jvm.functions.Function0) onLifecycleEvent;
        composer.endReplaceGroup();
        // Registers the handler with the composition's lifecycle owner, which mask 2 leaves to the
        // callee's default; it fires on every ON_RESUME while this content stays composed.
        LifecycleEffectKt.LifecycleEventEffect(eventType, (LifecycleOwner) null, onLifecycleEventFn, composer, 6, 2);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
