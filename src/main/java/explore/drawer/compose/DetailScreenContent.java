/*
 * Composes the detail header each time Compose invokes it with a Composer and change flags. Five
 * lifecycle-aware flows from the detail fragment and its reviews view model are read as State. Two
 * remembered derived states reduce some of them to a Boolean and a HeaderState, and four
 * remembered actions over the fragment become the header's callbacks. The header is drawn only
 * while the site flow holds a value.
 */
package explore.drawer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.compose.StateSelector;
import app.util6.DeviceUtilsKt;
import app.dive.util3.SsoUtil;
import app.explore.model.PelsaLin2;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState;

/**
 * Compose content of the ExploreSearchDetailFragment header.
 * Collects the fragment's flows and renders the detail header once a site is present.
 */
public final class DetailScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Every flow and callback below comes from this fragment, and a different instance rebuilds
     * the callbacks.
     */
    public final ExploreSearchDetailFragment detailFragment;

    public DetailScreenContent(ExploreSearchDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean no input changed, so when the composer allows skipping, the
        // previous output stays and the body is not run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(99736847, changed, -1, "com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment.onViewCreated.<anonymous>.<anonymous> (ExploreSearchDetailFragment.kt:157)");
        }
        // Each flow becomes a lifecycle-aware State, with owner, minimum state and context left to
        // the callee's defaults; reading its value later recomposes this body when it changes.
        State pelsaLin = FlowExtKt.collectAsStateWithLifecycle(
            detailFragment.siteState,
            (LifecycleOwner) null, (Lifecycle.State) null,
            (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State headerHeight = FlowExtKt.collectAsStateWithLifecycle(
            detailFragment.headerHeight,
            (LifecycleOwner) null, (Lifecycle.State) null,
            (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State headerState = FlowExtKt.collectAsStateWithLifecycle(
            detailFragment.reviewState,
            (LifecycleOwner) null, (Lifecycle.State) null,
            (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State page2dt = FlowExtKt.collectAsStateWithLifecycle(
            detailFragment.getReviewsViewModel().getLoadingFlow(),
            (LifecycleOwner) null, (Lifecycle.State) null,
            (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        State page1step = FlowExtKt.collectAsStateWithLifecycle(
            detailFragment.getReviewsViewModel().getPendingAction(),
            (LifecycleOwner) null, (Lifecycle.State) null,
            (kotlin.coroutines.CoroutineContext) null, composer, 0, 7);
        // Both slots are filled only on first composition; derivedStateOf recomputes whenever the
        // States it reads change, so the object never needs rebuilding.
        composer.startReplaceGroup(-1938841385);
        Object reviewHandler = composer.rememberedValue();
        if (reviewHandler == Composer.Companion.getEmpty()) {
            // Kind 0 gives true only when the loading flow is false and no action is pending; for
            // example, false and null give true, while true gives false.
            reviewHandler = SnapshotStateKt.derivedStateOf(new EventCategoryFilter(page2dt, page1step, 0));
            composer.updateRememberedValue(reviewHandler);
        }
        State isLoadingState = (State) reviewHandler;
        Object hasToggleAction = composer.rememberedValue();
        if (hasToggleAction == Composer.Companion.getEmpty()) {
            // Derived from the review-state State through StateSelector; its value is read below
            // as the header's HeaderState.
            hasToggleAction = SnapshotStateKt.derivedStateOf(new StateSelector(2, null, headerState));
            composer.updateRememberedValue(hasToggleAction);
        }
        State headerStateFlow = (State) hasToggleAction;
        composer.endReplaceGroup();
        PelsaLin2 site = (PelsaLin2) pelsaLin.getValue();
        // With a null site nothing is drawn; once a site arrives, the header appears on the next
        // recomposition.
        if (site != null) {
            HeaderState headerStateVal = (HeaderState) headerStateFlow.getValue();
            // The header-height flow's value is unboxed here and passed as the header's second
            // argument.
            int sdkVersionCode = ((Number) headerHeight.getValue()).intValue();
            SsoUtil ssoUtil = SsoUtil.instance;
            // showEditDetails is true only when isFlagSet reports false for the service
            // configuration.
            boolean showEditDetails = !DeviceUtilsKt.isFlagSet(SsoUtil.getServiceConfig());
            boolean isLoading = ((Boolean) isLoadingState.getValue()).booleanValue();
            composer.startReplaceGroup(1643412419);
            // changedInstance checks whether the fragment differs from the one stored at this
            // slot. A different one or an empty slot rebuilds the action; otherwise the remembered
            // Function0 is reused, so the header keeps a stable callback.
            boolean mainBtnVisible = composer.changedInstance(detailFragment);
            Object toggleHandler = composer.rememberedValue();
            if (mainBtnVisible || toggleHandler == Composer.Companion.getEmpty()) {
                // This is ExploreDetailAction kind 0; the next three groups repeat the pattern
                // with kinds 1, 2 and 3, each in its own group.
                kotlin.jvm.functions.Function0 mainBtnLabel = new ExploreDetailAction(detailFragment, 0);
                composer.updateRememberedValue(mainBtnLabel);
                toggleHandler = mainBtnLabel;
            }
            kotlin.jvm.functions.Function0 backHandler = (kotlin.jvm.functions.Function0) toggleHandler;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1643417678);
            boolean isExpanded = composer.changedInstance(detailFragment);
            Object menuHandler = composer.rememberedValue();
            if (isExpanded || menuHandler == Composer.Companion.getEmpty()) {
                kotlin.jvm.functions.Function0 showExtendedMenu = new ExploreDetailAction(detailFragment, 1);
                composer.updateRememberedValue(showExtendedMenu);
                menuHandler = showExtendedMenu;
            }
            kotlin.jvm.functions.Function0 shareHandler = (kotlin.jvm.functions.Function0) menuHandler;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1643421205);
            boolean hasShareAction = composer.changedInstance(detailFragment);
            Object globeHandler = composer.rememberedValue();
            if (hasShareAction || globeHandler == Composer.Companion.getEmpty()) {
                kotlin.jvm.functions.Function0 hasShareButton = new ExploreDetailAction(detailFragment, 2);
                composer.updateRememberedValue(hasShareButton);
                globeHandler = hasShareButton;
            }
            kotlin.jvm.functions.Function0 logHandler = (kotlin.jvm.functions.Function0) globeHandler;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1643423126);
            boolean showLogButton = composer.changedInstance(detailFragment);
            Object shareHandlerCallback = composer.rememberedValue();
            if (showLogButton || shareHandlerCallback == Composer.Companion.getEmpty()) {
                kotlin.jvm.functions.Function0 currentIndex = new ExploreDetailAction(detailFragment, 3);
                composer.updateRememberedValue(currentIndex);
                shareHandlerCallback = currentIndex;
            }
            kotlin.jvm.functions.Function0 lastHandler = (kotlin.jvm.functions.Function0) shareHandlerCallback;
            composer.endReplaceGroup();
            // The actions go in kind order 0 to 3, and the mask 64 marks the seventh argument,
            // passed as null, as defaulted.
            ExploreSearchDetailHeaderKt.ExploreSearchDetailHeader(site, sdkVersionCode, backHandler, shareHandler, logHandler,
                lastHandler, null, headerStateVal,
                showEditDetails, isLoading, composer, 0, 64);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
