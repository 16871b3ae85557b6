/*
 * Shows a two-tab pager of dive logs, with the list first and the map second, plus buttons to add
 * a log and to open the filter screen. The filter lives in a ViewModel scoped to the host
 * activity. That ViewModel is fetched in onActivityCreated and must exist before the filter button
 * is drawn or a filter is applied. The filter is restored from saved state first, then from the
 * fragment arguments, and is written back in onSaveInstanceState together with whether the map tab
 * was selected. A result from the filter screen returns through onActivityResult into applyFilter,
 * which either reloads the data for a new filter or refreshes the map for the same one.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilterActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.binding.DiveLogsBinding
import app.dive.callbacks.FenveTixPagerAdapter
import app.dive.callbacks.DiveLogsClickListener
import app.dive.callbacks.RefreshViewModelCoroutine
import app.dive.callbacks.TabSelectionListener
import fragment.binding.FragmentBindingObserver
import app.fenvetix.edit.EditFenveTixIntents
import kotlinx.coroutines.launch
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import app.dive.util3.AppLogger
import views.setVisible

class DiveLogsFragment :
    Fragment(),
    BackNavigableFragment,
    MapHolder {

    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so it is shared with
     * other users of that same activity. Reading filterIcon, applyFilter or onSaveInstanceState
     * before that point throws.
     */
    internal lateinit var mViewModel: FenveTixListViewModel

    /**
     * Holds the binding made in onCreateView. Callers that can run without a view read it as
     * nullable and return early when it is absent.
     */
    private val bindingHolder = FragmentBindingObserver()

    internal val listFragment by lazy { FenveTixListFragment() }
    internal val mapFragment by lazy { FenveTixListMapFragment() }
    /**
     * The list order sets the tab positions: list is 0 and map is 1. Every check that compares
     * selectedTabPosition with indexOf depends on this order.
     */
    internal val tabFragments by lazy {
        listOf(
            listFragment,
            mapFragment
        )
    }

    /**
     * Drawable for the current filter state.
     */
    val filterIcon: Drawable?
        get() =
            ContextCompat.getDrawable(
                requireContext(),
                if (mViewModel.currentFilter().isFilterApplied) {
                    R.drawable.ic_filter_applied
                } else {
                    R.drawable.ic_filter
                }
            )

    private fun getBinding() = bindingHolder.getBinding<DiveLogsBinding>(null)

    override fun onFragmentHidden() {}

    override fun scrollToTop() {
        // Scrolls only when the list tab is selected and the list fragment has a view. With no
        // binding it does nothing.
        val binding = bindingHolder.binding as DiveLogsBinding? ?: return
        if (binding.tabs.selectedTabPosition == tabFragments.indexOf(listFragment)) {
            listFragment.view?.let { listFragment.pagingRecycler?.smoothScrollToPosition(0) }
        }
    }

    override fun onSelected() {
        listFragment.messageHelper?.showIfPending(listFragment)
    }

    override fun getMap(): MapDisplay? = mapFragment.googleMap

    /**
     * Updates the viewModel and the view state when new filter is applied
     * @param filter The filter to apply
     */
    fun applyFilter(filter: DiveFilter) {
        val binding = bindingHolder.binding as DiveLogsBinding? ?: return
        val isSameFilter = mViewModel.currentFilter() == filter
        val isOnMap = binding.tabs.selectedTabPosition == tabFragments.indexOf(mapFragment)
        // Reads the current value of the pager's state flow, so a load already running on the map
        // tab is not started a second time.
        val isLoading = mViewModel.pager.stateFlow.value.isActive
        // Example: a different filter always reloads the data, whichever tab is selected. The same
        // filter on the map tab refreshes only when no load is running. The same filter on the
        // list tab does nothing.
        when {
            // If filter is changed: reloads data
            !isSameFilter -> {
                // Clears any selected map item before the data is reloaded under the new filter.
                mapFragment.googleMap?.setSelectedItem(null)
                mViewModel.setFilter(filter, isOnMap)
                // The button is updated after the filter changes and reflects the new filter.
                updateFilterButton()
                (activity as? FenveTixListActivity)?.invalidateOptionsMenu()
            }
            // Same filter on the map tab while not loading
            isOnMap -> {
                if (!isLoading) {
                    // The refresh runs in the fragment's lifecycleScope, so it is cancelled when
                    // the fragment is destroyed.
                    lifecycleScope.launch(block = RefreshViewModelCoroutine(this@DiveLogsFragment))
                }
            }
        }
    }

    /**
     * Needs both a view and mViewModel. It is called after the filter is set, so the icon and its
     * content description match the active filter.
     */
    private fun updateFilterButton() {
        with(getBinding()) {
            filterButton.setImageDrawable(filterIcon)
            filterButton.contentDescription =
                if (mViewModel.currentFilter().isFilterApplied) {
                    getString(R.string.filterApplied)
                } else {
                    getString(R.string.filterNotApplied)
                }
        }
    }

    // Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the layout params of the XML root are not applied by any container.
        val view = inflater.inflate(R.layout.dive_logs, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val tabs = findRequiredView<TabLayout>(R.id.dive_logs_tabs)
        val appBar = findRequiredView<AppBarLayout>(R.id.dive_logs_app_bar)
        val addButton = findRequiredView<AppCompatImageButton>(R.id.dive_logs_add_button)
        val filterButton = findRequiredView<AppCompatImageButton>(R.id.dive_logs_filter_button)
        // The title is only checked for presence and is not kept in the binding.
        findRequiredView<TextView>(R.id.dive_logs_title)
        val pager = findRequiredView<ViewPager>(R.id.dive_logs_pager)
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val binding = DiveLogsBinding(view as LinearLayout, tabs, appBar, addButton, filterButton, pager)
        return bindingHolder.bind(binding, this, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        mViewModel = ViewModelProvider(activity).get(FenveTixListViewModel::class.java)

        // Defaults to false on a fresh start with no saved state.
        val prevIsOnMapTab = savedInstanceState?.getBoolean(KEY_ON_MAP_TAB, false) ?: false
        // Saved state wins over the arguments, so a filter the user changed survives recreation
        // instead of reverting to the initial argument. If neither holds a filter, the ViewModel
        // keeps its current one.
        val prevFilter =
            savedInstanceState?.getParcelable<DiveFilter>(KEY_FILTER)
                ?: arguments?.getParcelable(KEY_FILTER)
        if (prevFilter != null) {
            mViewModel.setFilter(prevFilter, prevIsOnMapTab)
        }
        updateFilterButton()
        with(getBinding()) {
            pager.adapter =
                FenveTixPagerAdapter(
                    childFragmentManager,
                    tabFragments,
                    0
                )
            // Creates one tab per adapter page, in the order of tabFragments.
            tabs.setupWithViewPager(pager)
            tabs.addOnTabSelectedListener(TabSelectionListener(this@DiveLogsFragment))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is shown only when the argument is explicitly true. Missing arguments hide
        // it.
        getBinding().appBar.setVisible(arguments?.getBoolean(KEY_SHOW_TOOLBAR) == true)
        // The action numbers from the companion object tell the shared listener which button was
        // pressed.
        getBinding().addButton.setOnClickListener(DiveLogsClickListener(this, ADD_BUTTON_PRESSED))
        getBinding().filterButton.setOnClickListener(DiveLogsClickListener(this, FILTER_BUTTON_PRESSED))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val binding = bindingHolder.binding as DiveLogsBinding?
        val onMapTab = binding?.tabs?.selectedTabPosition == tabFragments.indexOf(mapFragment)
        with(outState) {
            putParcelable(KEY_FILTER, mViewModel.currentFilter())
            putBoolean(KEY_ON_MAP_TAB, onMapTab)
        }
        super.onSaveInstanceState(outState)
    }

    override fun handleBackPress(): Boolean {
        // Returns false when there is no view, so the back press is not consumed.
        with(bindingHolder.binding as DiveLogsBinding? ?: return false) {
            // Back is consumed only when the map tab is showing a selected item. That selection is
            // cleared instead of leaving the screen.
            if (tabFragments.indexOf(mapFragment) ==
                tabs.selectedTabPosition &&
                mapFragment.googleMap?.selectedData?.value != null
            ) {
                mapFragment.googleMap?.setSelectedItem(null)
                return true
            }
        }
        return false
    }

    fun openAddActivity() {
        AppLogger.log(TAG, "Add activity button pressed.")
        val editLogIntent = EditFenveTixIntents.newFenveTixIntent(requireContext())
        activity?.startActivity(editLogIntent)
    }

    fun openFilter() {
        AppLogger.log(TAG, "Filter button pressed.")
        val intent = Intent(requireContext(), DiveFilterActivity::class.java)
        intent.putExtra(KEY_DIVE_FILTER, mViewModel.currentFilter())
        // The result comes back in onActivityResult under request code 500.
        startActivityForResult(intent, DIVE_FILTER_REQ_CODE)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or any other result code leaves the filter unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            DIVE_FILTER_REQ_CODE -> {
                if (data == null) {
                    return
                }
                @Suppress("DEPRECATION")
                val filter: DiveFilter? = data.getParcelableExtra(KEY_DIVE_FILTER)
                filter?.let { applyFilter(it) }
            }
        }
    }

    companion object {
        private const val TAG = "DiveLogsFragment"

        // Fragment keys
        private const val KEY_FILTER = "FilterKey"
        /**
         * These keys address saved-state bundles and fragment arguments. Renaming one stops
         * previously saved or passed values from being found.
         */
        private const val KEY_ON_MAP_TAB = "OnMapTabKey"
        private const val KEY_SHOW_TOOLBAR = "ShowToolbarJey"

        // Intent keys
        private const val KEY_DIVE_FILTER = "DiveFilterKey"

        // Request codes
        private const val DIVE_FILTER_REQ_CODE = 500

        // onClick action numbers
        private const val ADD_BUTTON_PRESSED = 0
        private const val FILTER_BUTTON_PRESSED = 1
    }
}
