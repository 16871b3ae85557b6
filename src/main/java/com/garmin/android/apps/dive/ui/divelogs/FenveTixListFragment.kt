/*
 * Shows dive logs in a paging RecyclerView built from three view-model sources: offline dives,
 * associated dives and the paged list state. Each source is collected on the view lifecycle with a
 * FenveTixListCollector2. submitDiveLogs reads the current value of all three and merges them into
 * one list for the adapter, widening the item spacing when a placeholder card leads. The view
 * model is shared with the host through activityViewModels, so a host such as
 * AssociatedDiveLogsActivity can set its filter. The lifecycle callbacks run in order:
 * onCreateView builds the binding, onViewCreated wires refresh, search and banner receivers,
 * onActivityCreated installs the adapter and starts collection, and onResume shows messages and
 * restarts the banner job.
 */
package com.garmin.android.apps.dive.ui.divelogs

import com.garmin.android.apps.dive.R
import listeners.DiveActivityListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.sheet.DeviceMessageSnackbar
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import com.garmin.android.apps.dive.ui.common.SearchField
import com.garmin.android.apps.dive.ui.common.paging.observable.PagingRecycler
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import app.dive.util3.MessageUtil
import app.controls.ControlsHelper
import databinding.DiveLogListBinding
import app.dive.callbacks.EmptyListHolder
import app.dive.callbacks.EmptyStateCard
import app.dive.callbacks.FenveTixListAdapter
import app.dive.callbacks.FenveTixListRefreshHandler
import app.dive.util.CommonUtils
import app.dive.callbacks.FenveTixBannerCollector
import app.dive.callbacks.FenveTixListCollector2
import app.dive.callbacks.FenveTixSpacingDecoration
import app.dive.callbacks.LargeCardItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.observeData
import app.device.state.LoadError
import app.chips.RecyclerViewObserver
import app.clicks.ObserverRouter
import status.BannerMaintenanceStatusObserver
import pridavex.SwitchTouchListener
import app.lifecycle3.UnitConversions
import views.ViewVisibility

class FenveTixListFragment : Fragment() {
    val viewModel: FenveTixListViewModel by activityViewModels()
    val bindingHolder = FragmentBindingObserver()
    lateinit var mListAdapter: FenveTixListAdapter
    var adapterDataObserver: RecyclerViewObserver? = null
    var refreshHelper: BannerMaintenanceStatusObserver? = null
    var messageHelper: DeviceMessageSnackbar? = null
    /**
     * This one ControlsHelper instance is passed to MessageUtil, DeviceMessageSnackbar and
     * BannerMaintenanceStatusObserver alike.
     */
    val interactionState: ControlsHelper = ControlsHelper(21)
    var loadJob: Job? = null
    /**
     * When true, submitDiveLogs starts the list with an EmptyListHolder, takes its entries from
     * associatedDives and never shows the load-error card.
     */
    var useAssociatedList = false

    /**
     * Missing arguments and a missing key both give false.
     */
    val isShowingAssociatedDiveLogs: Boolean get() = arguments?.getBoolean("IsShowingAssociatedDiveLogsKey") == true

    /**
     * Null whenever the holder has no binding, which lets updateItemDecoration return early.
     */
    val pagingRecycler: PagingRecycler?
        get() = (bindingHolder.binding as DiveLogListBinding?)?.recycler

    val binding: DiveLogListBinding get() = bindingHolder.getBinding<DiveLogListBinding>(null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host activity must implement DiveActivityListener, or this cast throws; both
        // activities that show this list implement it.
        val newAdapter = FenveTixListAdapter(
            requireContext(), activity as DiveActivityListener, isShowingAssociatedDiveLogs,
            childFragmentManager
        )

        // On the first call the observer is null, so the uninitialized lateinit adapter is never
        // touched. On a repeat call the old observer is detached from the old adapter before the
        // adapter is replaced.
        adapterDataObserver?.let { mListAdapter.unregisterAdapterDataObserver(it) }
        mListAdapter = newAdapter
        // pagingRecycler is non-null here only because onCreateView has already bound the view;
        // the !! throws otherwise.
        adapterDataObserver = RecyclerViewObserver(pagingRecycler!!)
        mListAdapter.registerAdapterDataObserver(adapterDataObserver!!)
        pagingRecycler?.adapter = mListAdapter
        pagingRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        pagingRecycler?.let { recycler ->
            val refreshHandler = FenveTixListRefreshHandler(this)
            recycler.currentPage = 3
            recycler.pageListener = refreshHandler
            refreshHandler.reloadIfIdle()
        }
        // The list starts with the 4 dp spacing; submitDiveLogs switches to 16 dp when a
        // placeholder card leads.
        updateItemDecoration(false)

        val submitter = FenveTixListCollector2(this, 0)
        // The inner flow is read from offlineDives once, so this collection follows the flow held
        // at this moment; the same applies to associatedDives below.
        CommonUtils.launchInViewLifecycle(this, viewModel.offlineDives.value, submitter)

        val submitter2 = FenveTixListCollector2(this, 1)
        CommonUtils.launchInViewLifecycle(this, viewModel.associatedDives.value, submitter2)

        val submitter3 = FenveTixListCollector2(this, 2)
        CommonUtils.launchInViewLifecycle(this, viewModel.state, submitter3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater argument is unused, and the view is inflated without a parent.
        val view = layoutInflater.inflate(R.layout.dive_log_list, null, false)
        // missingId always holds the id currently being checked, so the exception names the first
        // child not found. Example: the recycler is found but the search field is not, so the
        // message names dive_log_list_search_field.
        var missingId = R.id.dive_log_list_recycler
        val recycler = ViewBindings.findChildViewById<PagingRecycler>(view, R.id.dive_log_list_recycler)
        if (recycler != null) {
            missingId = R.id.dive_log_list_search_field
            val searchField = ViewBindings.findChildViewById<SearchField>(view, R.id.dive_log_list_search_field)
            if (searchField != null) {
                missingId = R.id.dive_log_list_coordinator
                val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.dive_log_list_coordinator)
                if (coordinatorLayout != null) {
                    missingId = R.id.dive_log_list_swipe_refresh
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.dive_log_list_swipe_refresh)
                    if (swipeRefresh != null) {
                        // The root view is cast to ConstraintLayout, so a layout with any other
                        // root type throws here.
                        val newBinding = DiveLogListBinding(view as ConstraintLayout, recycler, searchField, coordinatorLayout, swipeRefresh)
                        return bindingHolder.bind(newBinding, this, null)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This balances registerReceivers in onViewCreated. messageHelper is cleared because it
        // holds this view's coordinator layout and viewLifecycleOwner.
        refreshHelper?.unregisterReceivers()
        messageHelper = null
    }

    override fun onResume() {
        super.onResume()

        ServerStatusManager.postStatusNotification()

        MessageUtil.showPoolApneaSheet(interactionState, binding.coordinatorLayout)

        // On the first resume after each view creation the helper is still null, so it is only
        // created, not shown. Later resumes show it.
        messageHelper?.showIfPending(this)

        if (messageHelper == null) {
            messageHelper = DeviceMessageSnackbar(requireContext(), interactionState, binding.coordinatorLayout, viewLifecycleOwner)
        }

        // lifecycleScope belongs to the fragment, not its view, so without this cancel each resume
        // would add another running banner job.
        loadJob?.cancel(null)
        @Suppress("UNCHECKED_CAST")
        loadJob = lifecycleScope.launch(block = FenveTixBannerCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a new FenveTixListRefreshHandler, separate from the one set as page listener in
        // onActivityCreated.
        binding.swipeRefresh.setOnRefreshListener(FenveTixListRefreshHandler(this))

        // Search text changes reach ObserverRouter only while the view lifecycle owner is active.
        observeData(binding.searchField.getSearchText(), viewLifecycleOwner, ObserverRouter(this, 12))

        refreshHelper = BannerMaintenanceStatusObserver(interactionState, binding.coordinatorLayout)
        refreshHelper?.registerReceivers()

        ViewVisibility.setVisible(binding.searchField, !isShowingAssociatedDiveLogs)

        pagingRecycler?.setOnTouchListener(SwitchTouchListener(this, 2))
    }

    /**
     * The spacing is 16 dp when a placeholder card leads and 4 dp otherwise, converted to pixels.
     * Only the decoration at index 0 is removed, so repeated calls replace the spacing instead of
     * stacking it. mListAdapter must already be assigned.
     */
    fun updateItemDecoration(hasEmptyState: Boolean) {
        val recycler = pagingRecycler ?: return
        val verticalSpacing = if (hasEmptyState) 16 else 4
        val spacing = UnitConversions.dpToPx(verticalSpacing, requireContext())

        if (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }

        recycler.addItemDecoration(FenveTixSpacingDecoration(mListAdapter, spacing))
    }

    companion object {
        @JvmStatic
        fun submitDiveLogs(fragment: FenveTixListFragment) {
            val items = mutableListOf<IDiffItem>()

            if (fragment.useAssociatedList) {
                items += EmptyListHolder()
            }

            val offlineDives = fragment.viewModel.offlineDives.value.value
            // The first list holds the cached edits and the second holds every other offline dive.
            val (offlineEdits, activityIdDraws) = offlineDives.partition { it.offlineDiveState == OfflineDiveState.CachedEdit }
            items += activityIdDraws
            // Cached offline edits replace the matching entries of the loaded list.
            val activities = if (fragment.useAssociatedList) {
                // Example: records with diveId 7 and 9, plus an edit whose effectiveDetail id is
                // 9, give the record for 7 followed by the edit.
                fragment.viewModel.associatedDives.value.value.map { record ->
                    offlineEdits.find { it.effectiveDetail().id == record.diveId } ?: record
                }
            } else {
                // Entries that are not DiveActivity never match an edit and are kept as they are.
                fragment.viewModel.state.value.dives.map { activity ->
                    offlineEdits.find { (activity as? DiveActivity)?.id == it.effectiveDetail().id } ?: activity as IDiffItem
                }
            }

            when {
                // A load error replaces all loaded activities with the error card, but the
                // non-edit offline dives added above still show.
                fragment.viewModel.state.value.pageState is LoadError && !fragment.useAssociatedList -> items.add(LargeCardItem())
                // The empty card appears only when both the activities and all offline dives,
                // edits included, are empty.
                activities.isEmpty() && offlineDives.isEmpty() -> items.add(EmptyStateCard(fragment.viewModel.currentFilter().isFilterApplied))
                else -> items.addAll(activities)
            }

            // The header is skipped when finding the leading item. Example: EmptyListHolder then
            // EmptyStateCard gives true and 16 dp spacing; if an offline dive comes before the
            // card, the result is false.
            fragment.updateItemDecoration(items.firstOrNull { it !is EmptyListHolder } is LargeCardItem || items.firstOrNull { it !is EmptyListHolder } is EmptyStateCard)
            // The adapter receives a separate read-only copy of the built list.
            fragment.mListAdapter.submitList(items.toList())
        }
    }
}
