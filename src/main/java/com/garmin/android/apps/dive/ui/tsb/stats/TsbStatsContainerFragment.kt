/*
 * Shows a pager of TsbStatsFragment pages above a bottom drawer that holds a
 * TsbLocationDrawerFragment, whose diver card shows the selected diver. A selection from a child
 * page stores the diver's antId and shows the card. selectedDiverState looks that antId up again
 * in each new diver list or radar viewpoint, and SelectedDiverCollector refreshes the card from it
 * while the view lifecycle is active. onSelected and onFragmentHidden drive this fragment's and
 * both pages' resume and pause by hand, which starts and stops the visible-time count. The
 * selected diver and the drawer state go through the saved-state bundle.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

import app.dive.callbacks.FenveTixPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.DrawerHeightDelegate
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.radar.RadarViewpointHolder
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import app.binding.CoordinatorBinding
import app.dive.util.CommonUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tsb.FavoriteDivers
import tsb.TsbAnalyticUtil
import tsb.TsbSessionMonitor
import app.dive.tsbstats.DiverSelectionListener
import app.dive.tsbstats.DrawerLifecycleCollector
import app.lifecycle3.dpToPx

/**
 * Holds the stats pages and the bottom drawer with the selected diver's card. It also adds the
 * time this screen is visible to TsbAnalyticUtil.statsTabTime.
 */
class TsbStatsContainerFragment : Fragment(), BackNavigableFragment, DiverSelectionListener, DrawerHeightDelegate {
    /**
     * Read from the "TsbKey" argument in onViewCreated and passed to every diver card setup.
     */
    private lateinit var mTsb: Tsb
    /**
     * Assigned in onViewCreated. updateDrawerHeight, showDiverCard and onSaveInstanceState touch
     * it, so they need the view to have been created first.
     */
    internal lateinit var mDiverDetailDrawer: BottomDrawerFragment
    /**
     * Makes updateDrawerHeight choose between expanding the drawer and rebuilding the pager.
     */
    private var isDiverDetailShown = false
    /**
     * After recreation, this holds the drawer fragment the fragment manager restored, so the card
     * is not added twice.
     */
    private var mLocationDrawer: TsbLocationDrawerFragment? = null
    private val viewBindingDelegate = FragmentBindingObserver()
    /**
     * Lazy, so the favorites page is built only when first touched: by setupViewPager when
     * favorites exist, or by onSelected or onFragmentHidden.
     */
    private val mSecondaryStatsFragment by lazy { statsPage(TsbStatsFragment.IncludedDivers.Favorites) }
    private val mPrimaryStatsFragment by lazy { statsPage(TsbStatsFragment.IncludedDivers.All) }
    /**
     * Evaluating this initializer already creates the primary page when the fragment is
     * constructed; the list order must match the tab order that scrollToTop indexes.
     */
    private var statsFragments = listOf(mPrimaryStatsFragment)
    /**
     * Zero means the visible-time count is stopped; any other value is the moment it started.
     */
    private var startTimeMillis: Long = 0
    /**
     * Changing this alone does not re-emit selectedDiverState; it is used on the next divers or
     * viewpoint emission.
     */
    private val selectedAntId = MutableStateFlow<Long?>(null)

    // Selected diver taken from the latest diver list, paired with the current radar viewpoint
    val selectedDiverState = combine(TsbSessionMonitor.divers, RadarViewpointHolder.viewpointFlow) { divers, viewpoint ->
        Pair(divers.find { it.antId == selectedAntId.value }, viewpoint)
    }.stateIn(lifecycleScope, SharingStarted.Eagerly, Pair(null, RadarViewpointHolder.viewpointFlow.value))

    /**
     * Shows the passed diver right away, because selectedDiverState keeps its old value until the
     * diver list or viewpoint next changes.
     */
    override fun onDiverSelected(diver: DiverModel) {
        val viewpoint = RadarViewpointHolder.viewpointFlow.value
        showDiverCard(diver, viewpoint, true)
        selectedAntId.value = diver.antId
    }

    /**
     * With the detail shown, it expands the drawer to 50 dp below the top. Otherwise it posts a
     * pager rebuild to the diver card's queue, so it runs after pending layout; with no drawer or
     * card, nothing happens.
     */
    override fun updateDrawerHeight() {
        if (isDiverDetailShown) {
            mDiverDetailDrawer.updateExpandedOffset(50.dpToPx(requireContext()))
            mDiverDetailDrawer.requestState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            mLocationDrawer?.diverCard?.post {
                setupViewPager()
            }
        }
    }

    /**
     * Calls the lifecycle methods directly. Repeated calls do not reset the start time, because
     * updateVisibleTime ignores a start while it is already counting.
     */
    override fun onSelected() {
        onResume()
        mSecondaryStatsFragment.onResume()
        mPrimaryStatsFragment.onResume()
    }

    /**
     * Pausing adds the elapsed time only once; a second hide while stopped returns early.
     */
    override fun onFragmentHidden() {
        onPause()
        mSecondaryStatsFragment.onPause()
        mPrimaryStatsFragment.onPause()
    }

    /**
     * Never consumes back presses, so the host handles them.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

    override fun scrollToTop() {
        val viewBinding = viewBindingDelegate.binding as CoordinatorBinding? ?: return
        // Relies on tab positions matching statsFragments, which holds while tabs come from the
        // adapter that setupViewPager builds from the same list.
        val currentFragment = statsFragments[(viewBinding.contentBinding.first as TabLayout).selectedTabPosition]
        currentFragment.scrollToTop()
    }

    fun getBinding(block: ((CoordinatorBinding) -> Unit)?): CoordinatorBinding =
        viewBindingDelegate.getBinding(block)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBindingDelegate.bind(
            CoordinatorBinding.bind(inflater.inflate(R.layout.fragment_stats_container, container, false)),
            this,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        updateVisibleTime(true)
    }

    override fun onResume() {
        super.onResume()
        updateVisibleTime(false)
    }

    /**
     * forceUpdate true stops the count and false starts it. Example: a start at 1000 and a stop at
     * 61000 add 60000 ms and reset to 0. A stop while stopped, or a start while running, changes
     * nothing.
     */
    internal fun updateVisibleTime(forceUpdate: Boolean) {
        val isPaused = startTimeMillis == 0L
        // && binds tighter than ||, so this returns only for the two no-op cases.
        if (isPaused && forceUpdate || !isPaused && !forceUpdate) {
            return
        } else {
            val time = System.currentTimeMillis()
            if (forceUpdate) {
                TsbAnalyticUtil.statsTabTime += time - startTimeMillis
                startTimeMillis = 0
            } else {
                startTimeMillis = time
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The saved diver is null when none is selected or it was not found in the latest list.
        outState.putParcelable("selectedDiver", selectedDiverState.value.first)
        outState.putInt("drawerHeight", mDiverDetailDrawer.currentState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setupWithViewPager so the tabs are built from its pages.
        setupViewPager()
        (getBinding(null).contentBinding.first as TabLayout).setupWithViewPager(getBinding(null).contentBinding.second as ViewPager)

        // A missing arguments bundle and a missing Tsb both throw the same IllegalStateException.
        arguments?.let {
            BundleCompat.getParcelable(it, "TsbKey", Tsb::class.java)?.let { tsb ->
                mTsb = tsb
            } ?: throw IllegalStateException("Tsb can not be null")
        } ?: throw IllegalStateException("Tsb can not be null")

        // The cast throws if the layout lacks a BottomDrawerFragment with this id.
        mDiverDetailDrawer = childFragmentManager.findFragmentById(R.id.diver_detail_drawer) as BottomDrawerFragment
        mDiverDetailDrawer.apply {
            hideable = true
            fitToContents = false
            peakHeightDp = 44
            halfExpandedHeightDp = 112
            // Starts hidden; showDiverCard is what expands it.
            requestState(BottomSheetBehavior.STATE_HIDDEN)
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Reuses a restored drawer fragment, or creates one on first creation.
        val fragments = childFragmentManager.fragments.filterIsInstance<TsbLocationDrawerFragment>()
        val existingFragment = fragments.firstOrNull() ?: TsbLocationDrawerFragment()
        mLocationDrawer = existingFragment
        mDiverDetailDrawer.replaceContent(existingFragment, null, true)

        val lifecycleOwner = viewLifecycleOwner
        // The collector runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            DrawerLifecycleCollector(lifecycleOwner, existingFragment, this@TsbStatsContainerFragment, mDiverDetailDrawer).collectWhileStarted()
        }

        CommonUtils.launchInViewLifecycle(this, selectedDiverState, SelectedDiverCollector())

        // Restores in this order so that the saved drawer state, requested last, replaces the
        // expanded state that onDiverSelected asks for.
        savedInstanceState?.let {
            BundleCompat.getParcelable(it, "selectedDiver", DiverModel::class.java)?.let { selectedDiver ->
                onDiverSelected(selectedDiver)
            }
            // getInt gives 0 when the key is absent.
            mDiverDetailDrawer.requestState(it.getInt("drawerHeight"))
        }
    }

    /**
     * A null diver leaves the card as it was. Each non-null emission sets up the card again and
     * expands the drawer.
     */
    private inner class SelectedDiverCollector : FlowCollector<Pair<DiverModel?, TsbRadarContainerView.Viewpoint>> {
        override suspend fun emit(value: Pair<DiverModel?, TsbRadarContainerView.Viewpoint>) {
            value.first?.let { diver ->
                showDiverCard(diver, value.second, true)
            }
        }
    }

    /**
     * The card callbacks do three things: toggling a favorite rebuilds the pager, so the favorites
     * page can appear or vanish; a name change re-measures the drawer; opening no-signal help
     * stops the visible-time count.
     */
    private fun showDiverCard(
        selectedDiver: DiverModel?,
        viewpoint: TsbRadarContainerView.Viewpoint,
        isDetailShown: Boolean
    ) {
        // When the drawer or its card is null, setup is skipped, but the flag and the drawer
        // request below still run.
        mLocationDrawer?.diverCard?.setup(
            mTsb,
            selectedDiver,
            viewpoint,
            false,
            entryPoint = TsbMessagingWizardFlowFragment.EntryPoint.Stats,
            onFavoriteToggled = {
                setupViewPager()
            },
            onNameChanged = {
                updateDrawerHeight()
            },
            onNoSignalHelp = {
                updateVisibleTime(true)
            }
        )

        // updateDrawerHeight only expands while isDiverDetailShown is set. The flag follows
        // isDetailShown here before the drawer is expanded.
        isDiverDetailShown = isDetailShown
        if (isDetailShown) {
            updateDrawerHeight()
            mDiverDetailDrawer.requestState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /** A stats page of the divers it includes, under the key that the page reads them from. */
    private fun statsPage(included: TsbStatsFragment.IncludedDivers) =
        TsbStatsFragment().apply { arguments = Bundle().apply { putParcelable("IncludedDiversKey", included) } }

    /**
     * No favorites gives one page and any favorite gives two. Each call installs a new adapter, so
     * the tabs are rebuilt from the new list.
     */
    fun setupViewPager() {
        statsFragments = if (FavoriteDivers.favoriteDiverIds.isEmpty()) listOf(mPrimaryStatsFragment) else listOf(mPrimaryStatsFragment, mSecondaryStatsFragment)
        (getBinding(null).contentBinding.second as ViewPager).adapter =
            FenveTixPagerAdapter(childFragmentManager, statsFragments, 2)
    }
}
