package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import app.binding.FrameRecyclerBinding
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import org.joda.time.DateTimeZone

/**
 * Fragment which presents a list of mini-dives.
 */
internal class MiniFenveTixListFragment : Fragment() {

    internal var timeZone: DateTimeZone? = null
    internal var dives: List<ApneaDive>? = null

    /** Backing data for the list of [MiniDive]s that will be presented. */
    internal val viewModel: DiveDataViewModel by activityViewModels()

    /** Binding view delegate, linked to the current view binding. */
    private val viewBindingDelegate = FragmentBindingObserver()

    /** Adapter for the list of [MiniDive]s that will be presented. */
    internal val adapter: MiniDiveAdapter by lazy {
        MiniDiveAdapter(requireContext(), MiniDiffCallback())
    }

    fun requireBinding(block: ((FrameRecyclerBinding) -> Unit)? = null): FrameRecyclerBinding =
        viewBindingDelegate.getBinding<FrameRecyclerBinding>(block)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params are not applied to the root;
        // the root must be a FrameLayout or the cast below throws.
        val view = inflater.inflate(R.layout.fragment_mini_dive_list, null, false)
        // A missing RecyclerView fails fast with the resource name instead of a later null
        // dereference.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mini_dive_list_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mini_dive_list_recycler_view)
            )
        val binding = FrameRecyclerBinding(view as FrameLayout, recyclerView)
        return viewBindingDelegate.bind(binding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.layoutManager = adapter.createLayoutManager(requireContext())

        // Every completed dive state fills the list with the dive's mini-dives, in whichever
        // activity hosts this fragment.
        CommonUtils.launchInViewLifecycle(this, viewModel.diveStateFlow, ExploreFlowCollector2(this, 4))
    }
}
