/*
 * Shows one gear list tab, picked by the ordinal of GearTabType stored under the TypeKey argument.
 * onCreateView builds the binding by hand, and onViewCreated sets up the adapter, placeholder rows
 * and pull-to-refresh. onActivityCreated runs after onViewCreated in the fragment lifecycle, so
 * mGearAdapter is already set when it wires the click listener and observers. The view model comes
 * from the activity, so every tab reads the same summariesState and shows only its own filtered
 * slice of it.
 */
package com.garmin.android.apps.dive.ui.gear.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import databinding.GearListBinding
import app.chips.ChipSpacingDecoration
import fragment.binding.FragmentBindingObserver
import app.gear.list.GearListAdapter
import app.gear.list.GearListEmptyState
import app.gear.list.GearListListener
import app.auth4.LiveDataObserver

class GearListFragment : Fragment() {

    private val bindingObserver = FragmentBindingObserver()
    /**
     * The stored int is used as an ordinal index, so a value outside 0..2 throws when first read.
     */
    private val tabType by lazy {
        GearTabType.values()[requireArguments().getInt("TypeKey")]
    }

    /**
     * This is only valid after onCreateView has handed the binding to bindingObserver.
     */
    val binding: GearListBinding
        get() = bindingObserver.getBinding<GearListBinding>(null)

    private lateinit var mViewModel: GearListViewModel
    lateinit var mGearAdapter: GearListAdapter
    /**
     * This is false only on the Retired tab; onViewCreated sets it from tabType.
     */
    var isEditable = false

    /**
     * All three sources are maps of the one shared summariesState, so any update to it refreshes
     * every tab.
     */
    val listData: LiveData<List<IDiffItem>?> get() = when (tabType) {
        GearTabType.InUse -> mViewModel.inUseGears
        GearTabType.Retired -> mViewModel.retiredGears
        GearTabType.Associated -> mViewModel.associatedGears
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getInt returns a non-null Int, so this returns early only when the arguments bundle
        // itself is absent.
        if (arguments?.getInt("TypeKey") == null) return
        val activity = requireActivity()
        mViewModel = ViewModelProvider(activity).get(GearListViewModel::class.java)

        // If the key is missing or the cast fails, this is null and the view model keeps its
        // current summaries.
        val associatedGears = arguments?.getParcelableArray("AssociatedGearKey")?.toList() as? List<IDiffItem>
        if (associatedGears != null) {
            mViewModel.setSummaries(associatedGears)
        }

        // The activity is preferred over the parent fragment; if neither implements
        // GearListListener, the listener is null.
        mGearAdapter.clickListener = (activity as? GearListListener)
            ?: (parentFragment as? GearListListener)

        val data = listData
        LiveDataObserver.observeFresh(data, viewLifecycleOwner) { items -> mGearAdapter.submitList(items) }
        // Any new response stops the refresh spinner, whether it holds data or not.
        LiveDataObserver.observeFresh(mViewModel.summariesState, viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = false }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent; its root must be a FrameLayout for the cast
        // below.
        val view = inflater.inflate(R.layout.fragment_gear_list, null, false)
        // id of the first required child view that is missing
        var missingId = R.id.gear_list_recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.gear_list_recycler_view)
        if (recyclerView != null) {
            // missingId is moved forward before each lookup, so the exception names the first view
            // that was not found.
            missingId = R.id.gear_list_swipe_refresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.gear_list_swipe_refresh)
            if (swipeRefresh != null) {
                return bindingObserver.bind(GearListBinding(view as FrameLayout, recyclerView, swipeRefresh), this, null)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.getInt("TypeKey") == null) return
        mGearAdapter = GearListAdapter(requireContext(), tabType)
        binding.recyclerView.adapter = mGearAdapter
        binding.recyclerView.layoutManager = mGearAdapter.createLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(
            ChipSpacingDecoration(GearListAdapter.ViewType.values().toList())
        )

        // Retired gear is shown read-only.
        isEditable = tabType != GearTabType.Retired

        // The Associated tab gets its items from the AssociatedGearKey argument, so
        // pull-to-refresh is turned off there.
        if (tabType == GearTabType.Associated) {
            binding.swipeRefresh.isEnabled = false
        } else {
            // Three empty-state rows fill the list until the first observed value replaces them
            // through submitList.
            mGearAdapter.submitList(
                listOf(
                    GearListEmptyState(),
                    GearListEmptyState(),
                    GearListEmptyState()
                )
            )
            binding.swipeRefresh.setOnRefreshListener {
                // true asks the load to include local devices.
                mViewModel.refresh(true)
            }
        }
    }
}
