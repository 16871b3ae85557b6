/*
 * Shows one stats page: a RecyclerView driven by DiverStatsAdapter and two charts, with the page's
 * divers set by IncludedDivers. While the view lifecycle is active, StatsDiversCollector receives
 * TsbSessionMonitor.divers. The sort mode survives recreation by ordinal, and diver selections
 * from the charts are passed to the parent.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.databinding.FragmentStatsBinding
import app.dive.util.CommonUtils
import tsb.TsbSessionMonitor
import app.dive.tsbstats.DiverSelectionListener
import app.dive.tsbstats.DiverStatsAdapter
import app.dive.tsbstats.DividerDecoration
import app.dive.tsbstats.StatsProvider

class TsbStatsFragment : Fragment(), BackNavigableFragment, ScrollableTab, DiverSelectionListener {
    /**
     * Parcels itself by constant name, which IncludedDiversCreator reads back with valueOf.
     */
    enum class IncludedDivers : Parcelable {
        All,
        Favorites;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IncludedDivers> = IncludedDiversCreator()
        }
    }

    private val viewBindingDelegate = FragmentBindingObserver()
    /**
     * Both are resolved on first access; the casts throw if the provider returns another type.
     */
    internal val includedDivers by lazy { StatsProvider(this, 0).invoke() as IncludedDivers }
    internal val statsAdapter by lazy { StatsProvider(this, 1).invoke() as DiverStatsAdapter }

    override fun scrollToTop() {
        getBinding(null).scrollView.smoothScrollTo(0, 0)
    }

    fun getBinding(block: ((FragmentStatsBinding) -> Unit)?): FragmentStatsBinding =
        viewBindingDelegate.getBinding(block)

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBindingDelegate.bind(
            FragmentStatsBinding.bind(
                inflater.inflate(
                    R.layout.fragment_stats,
                    container,
                    false
                )
            ),
            this,
            null
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored by ordinal, so reordering TableSortMode changes what a saved index restores.
        outState.putInt("SortModeKey", statsAdapter.sortMode.ordinal)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            // An ordinal outside TableSortMode's range would throw in entries[index].
            val index = it.getInt("SortModeKey")
            // Set before the adapter is attached, so the first layout already uses the restored
            // order.
            this.statsAdapter.sortMode = TableSortMode.entries[index]
        }

        val recyclerView = getBinding(null).recyclerView
        recyclerView.adapter = statsAdapter
        recyclerView.layoutManager = statsAdapter.createLayoutManager(requireContext())
        statsAdapter.fragment = this

        // A null animator turns off item animations on updates.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))

        // Both charts report selections to this fragment's onDiverSelected.
        getBinding(null).chart.delegate = this
        getBinding(null).secondaryChart.delegate = this
        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.divers, StatsDiversCollector(this))
    }

    /**
     * If the parent does not implement DiverSelectionListener, the selection is dropped.
     */
    override fun onDiverSelected(diver: DiverModel) {
        (parentFragment as? DiverSelectionListener)?.onDiverSelected(diver)
    }
}
