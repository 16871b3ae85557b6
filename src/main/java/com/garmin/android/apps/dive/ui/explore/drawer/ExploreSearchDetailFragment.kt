/*
 * Shows the detail drawer for one explore site: a Compose header sits above a tab strip, and a
 * ViewPager2 holds the pages, whose positions follow ExploreSearchTab. A site is stored in
 * pelsaLin or pendingSite and pushed out by refreshSite. refreshSite fills siteState for the
 * header, updates the overview page and gives the gallery a POI. When the site's uuid changes, it
 * also resets paging in the shared reviews view model under that model's lock. Review sheets and
 * the report dialog are shown as child fragments, and onViewCreated registers the listeners that
 * receive their results.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.CallbackDispatcher
import app.util6.isFlagSet
import app.dive.util3.SsoUtil
import app.explore.model.PelsaLin
import app.explore.model.PelsaLin2
import app.explore.report.ReviewFeatureFlags
import app.explore.report.SearchDetailCallbacksBase
import app.proxy.AppUtils
import app.proxy.hasReachedDailyLimit
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.explore.ExploreActionFunction
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewFragmentFactory
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import explore.drawer.compose.DetailScreenContent
import explore.drawer.compose.ExploreSearchDetailCallbacks
import explore.drawer.compose.PoiReviewPager
import explore.drawer.compose.PoiReviewSource
import explore.drawer.compose.SearchDetailCallbacks
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Passes itself to DetailScreenContent and ExploreSearchDetailCallbacks, so the header, the tab
 * mediator and the edit-review result listener all call back into this one instance.
 */
class ExploreSearchDetailFragment :
    Fragment(),
    SearchDetailCallbacksBase,
    SearchDetailCallbacks {

    /**
     * Computed once when the fragment is constructed; per the extension at the end, Reviews may be
     * absent from it.
     */
    val tabs = ExploreSearchTab.getVisibleTabs()
    /**
     * Site shown when pendingSite is null; refreshSite reads it.
     */
    internal var pelsaLin: ThinPelsaLin? = null
    /**
     * Unlike pelsaLin, a site here also feeds the gallery view model, since refreshSite calls
     * setPoi only for a PelsaLin.
     */
    internal var pendingSite: PelsaLin? = null
    private lateinit var tabLayout: TabLayout
    /**
     * Set in onViewCreated; calling selectTab before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewPager: ViewPager2

    // The header content (DetailScreenContent) collects these three flows.
    @JvmField
    // True while the detail sheet is collapsed (ExploreDetailSheetCallback sets it).
    internal val reviewState = MutableStateFlow(false)
    /**
     * Latest site applied by refreshSite; null until the first refresh that finds a view.
     */
    @JvmField
    internal val siteState = MutableStateFlow<PelsaLin2?>(null)
    // The pager adapter records each page it builds here.
    @JvmField
    internal val tabFragments = mutableMapOf<ExploreSearchTab, Fragment>()
    /**
     * Starts at 0 and is written only through setHeaderHeight.
     */
    @JvmField
    internal val headerHeight = MutableStateFlow(0)

    /**
     * These are activity-scoped, so they outlive this fragment's view and are the same instances
     * that other fragments of the activity obtain.
     */
    internal val galleryViewModel by activityViewModels<ExploreSearchGalleryViewModel>()
    @get:JvmName("getReviewsViewModelProperty")
    private val reviewsViewModel by activityViewModels<PelsaLinReviewsViewModel>()
    internal val exploreViewModel by activityViewModels<ExploreViewModel>()

    internal lateinit var viewModelFactory: ExploreActionFunction

    /**
     * Matches the exact runtime class only, so a subclass of clazz is not found; returns the first
     * match, or null when there is none.
     */
    fun findChildFragment(clazz: Class<*>): Fragment? {
        return childFragmentManager.fragments.find { it.javaClass == clazz }
    }

    /**
     * Prefers a page already attached to the child fragment manager and falls back to the one
     * recorded in tabFragments; the safe cast yields null if neither exists or the entry has
     * another type.
     */
    internal fun getGalleryFragment() = (
        findChildFragment(ExploreSearchGalleryFragment::class.java)
            ?: tabFragments[ExploreSearchTab.Photos]
        ) as? ExploreSearchGalleryFragment

    internal fun getOverviewFragment() = (
        findChildFragment(ExploreSearchOverviewFragment::class.java)
            ?: tabFragments[ExploreSearchTab.Overview]
        ) as? ExploreSearchOverviewFragment

    fun getReviewsViewModel() = reviewsViewModel

    override fun selectTab(page: ExploreSearchTab) {
        // The enum ordinal is used as the pager position (Overview 0, Photos 1, Reviews 2), so
        // this relies on the pages being in enum order; the change is animated.
        viewPager.setCurrentItem(page.ordinal, true)
    }

    override fun showReviewSheet(reviewType: Int?) {
        // Does nothing until the reviews view model has a current site, which refreshSite sets
        // when a site with a new uuid is shown.
        val site = reviewsViewModel.currentSite.value ?: return

        // The site is narrowed to a ThinPelsaLin, and altNames and experienceLevels keep only
        // elements of the expected type, so any others are dropped. The factory may return null,
        // and then no sheet is shown.
        val fragment = ReviewFragmentFactory
            .createEditFragment(
                requireContext(),
                reviewType,
                ThinPelsaLin(
                    site.name,
                    site.location,
                    site.uuid,
                    site.marineProtected,
                    site.countryCode,
                    site.tags,
                    site.maxDepth,
                    site.isPopular,
                    site.searchScore,
                    site.altNames.filterIsInstance<String>(),
                    site.experienceLevels.filterIsInstance<ExperienceLevel>(),
                    site.mapImagePreview,
                    site.reviewStats
                )
            )
            ?: return

        // Shown through the child fragment manager, on which onViewCreated registers the result
        // listeners.
        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun editReview(reviewData: ReviewData) {
        // As in showReviewSheet, no current site means no sheet; here only the site's uuid and the
        // review are passed on.
        val site = reviewsViewModel.currentSite.value ?: return

        val fragment = ReviewFragmentFactory
            .createEditFragmentForReview(site.uuid, reviewData)

        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun reportReview(reviewData: ReviewData) {
        val context = requireContext()

        val reviewId = reviewData.reviewId

        // When the daily report limit is reached, a dialog with only an OK button is shown at
        // once. That branch yields null, so the function returns without creating a
        // ReportReviewFragment. Otherwise the report fragment is built and shown below.
        val dialog = if (AppUtils.hasReachedDailyLimit(ReviewFeatureFlags.reportCountKey)) {
            val reportLimitTitle = context.getString(R.string.report_daily_limit_reached_title)
            val reportLimitDescription = context.getString(R.string.report_daily_limit_reached)

            ButtonDialog(context).apply {
                titleText = reportLimitTitle
                messageText = reportLimitDescription
                setFirstButtonDefault(context.getString(R.string.ok))
                show()
            }
            null
        } else {
            val bundle = Bundle()
            // Passed as a fragment argument, so it survives recreation of the report fragment.
            bundle.putLong("ReviewIdKey", reviewId)

            ReportReviewFragment().apply {
                arguments = bundle
            }
        } ?: return

        dialog.show(childFragmentManager, dialog.tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_explore_search_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no such ComposeView, nothing is composed. Otherwise
        // DetailScreenContent receives this fragment and is invoked with the current composer
        // inside AppTheme.
        view.findViewById<ComposeView>(R.id.fragment_explore_search_header)?.setContent {
            AppTheme {
                DetailScreenContent(this@ExploreSearchDetailFragment).invoke(currentComposer, 0)
            }
        }

        viewPager = view.findViewById(R.id.view_pager)
        tabLayout = view.findViewById(R.id.tabs)

        // The adapter must be set before TabLayoutMediator.attach, which throws when the pager has
        // no adapter.
        viewPager.adapter = ExploreSearchPagerAdapter(this)

        TabLayoutMediator(tabLayout, viewPager, ExploreSearchDetailCallbacks(this)).attach()

        // Runs once the view exists, so a site stored before the view was created is applied now;
        // earlier calls returned at the view check.
        refreshSite()

        // Both listeners use this fragment as lifecycle owner, so they deliver results only while
        // it is at least started and are removed when it is destroyed.
        childFragmentManager.setFragmentResultListener(
            "EditReviewBottomSheetFragment",
            this,
            ExploreSearchDetailCallbacks(this)
        )

        childFragmentManager.setFragmentResultListener(
            "ReportReviewFragment",
            this,
            CallbackDispatcher(5)
        )
    }

    override fun setHeaderHeight(value: Int) {
        headerHeight.value = value
    }

    fun refreshSite() {
        // A pending PelsaLin takes precedence over the stored ThinPelsaLin. With neither set,
        // nothing is refreshed.
        val site = pendingSite
            ?: pelsaLin
            ?: return

        // Without a view nothing is applied, but the stored site is kept, so the call in
        // onViewCreated picks it up later.
        if (view == null) return

        siteState.value = site

        // The overview page gets the site along with the root view's current height, or 0 if the
        // view is gone.
        getOverviewFragment()?.updatePlace(site, view?.height ?: 0)

        if (site is PelsaLin) {
            galleryViewModel.setPoi(site.uuid, site.poiResult)
        }

        getReviewsViewModel().apply {
            // The lock makes the uuid check and the reset one step, so two refreshes for the same
            // new site reload its reviews only once. For example, showing site A and then A again
            // leaves the loaded reviews, sort and pending action untouched. Switching to B
            // rebuilds the pager with the current sort order and page size.
            lock.withLock {
                // The reviews are only reloaded when a different site is shown.
                if (currentSite.value?.uuid != site.uuid) {
                    currentSite.value = site

                    reviewLoader = PoiReviewPager(
                        site.uuid,
                        sortOrder.value.toSortMethod(),
                        pageSize
                    )

                    // The old site's loads are cancelled and its items cleared first, so the first
                    // page for the new site is never appended to the previous site's list.
                    loadFirstPage()

                    queryBuilder = PoiReviewSource(site.uuid)

                    // Any pending action is cleared when the site changes, so it is not carried
                    // over to the new site.
                    pendingAction.value = null

                    // When the service config's flag is set, no collector is started. Otherwise
                    // the previous collector is cancelled before a new one launches in the view
                    // model's scope, so it does not keep running alongside the new one.
                    if (!isFlagSet(SsoUtil.getServiceConfig())) {
                        collectorJob?.cancel()
                        collectorJob = viewModelScope.launch {
                            collectReviewUpdates()
                        }
                    }
                }
            }
        }

        ((
            findChildFragment(ExploreSearchReviewFragment::class.java)
                ?: tabFragments[ExploreSearchTab.Reviews]
            ) as? ExploreSearchReviewFragment)
            ?.sortIndex = view?.height ?: 0
    }

    /**
     * A reported image whose review says it must no longer be shown leaves the site's gallery.
     */
    fun onHelpKeepPublicAboveSafetyImageReported(image: app.dive.sharing.FullScreenImageData) {
        galleryViewModel.removeItem(image)
    }

    /**
     * The companion object lets the getVisibleTabs extension below be called on ExploreSearchTab
     * itself, as the tabs field does.
     */
    enum class ExploreSearchTab {
        Overview,
        Photos,
        Reviews;

        companion object
    }
}

/**
 * The tabs that the detail drawer shows, in page order (ExploreSearchTabs drops Reviews when the
 * service config's flag is set).
 */
@Suppress("UNCHECKED_CAST")
fun ExploreSearchDetailFragment.ExploreSearchTab.Companion.getVisibleTabs(): List<ExploreSearchDetailFragment.ExploreSearchTab> =
    ExploreSearchTabs.getVisibleTabs(ExploreSearchTabs()) as List<ExploreSearchDetailFragment.ExploreSearchTab>
