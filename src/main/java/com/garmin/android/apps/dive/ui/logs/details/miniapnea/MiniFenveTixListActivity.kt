/*
 * Hosts a two-tab pager holding a dive list page and a dive map page, both fed from one
 * DiveDataViewModel. onCreate builds the view model from a cached dive detail and the ids in the
 * intent, binds the layout, attaches both fragments to the pager, and then asks the view model to
 * load. Each dive state the view model emits afterwards is stored and pushed into the map
 * fragment. mBinding is set only in onCreate, so getViewPager must not run before it.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import app.dive.callbacks.FenveTixPagerAdapter
import app.dive.util3.DeepCopyCache

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import com.garmin.android.apps.dive.ui.logs.details.InitialData
import com.google.android.material.tabs.TabLayout

import i3.ActivityMiniFenveTixListBinding

import livedata.observeChanges

class MiniFenveTixListActivity :
    BaseActivity() {
    lateinit var mViewModel: DiveDataViewModel
    private var diveDetail: DiveDetail? = null
    internal var listFragment: MiniFenveTixListFragment? = null
    internal var mapFragment: MiniFenveTixMapFragment? = null
    lateinit var mBinding: ActivityMiniFenveTixListBinding

    private fun getViewPager(): ViewPager {
        return mBinding.miniDiveLogsViewPager
    }

    private val offlineId: Long?
        get() {
            // A missing extra gives the default -1, which becomes null, so the view model gets no
            // offline id. A real id of -1 cannot be told apart and also becomes null.
            val id = intent.getLongExtra(OfflineIdKey, -1)
            return if (id == -1L) null else id
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves detail null when the cache yields nothing or a value that is not a
        // DiveDetail. The activity id gets the same -1-to-null mapping as offlineId.
        val detail = DeepCopyCache.take("MiniFenveTixListActivity_diveDetail") as? DiveDetail
        val diveId = intent.getLongExtra("activityIdKey", -1).takeIf { it != -1L }
        // The list and map fragments share this view model through activityViewModels.
        mViewModel = ViewModelProvider(
            this,
            DiveDataViewModelFactory(InitialData(detail = detail, diveId = diveId, offlineId = offlineId)),
        )[DiveDataViewModel::class.java]

        val view = setContentLayout(R.layout.activity_mini_dive_log_list)
        // Both views are looked up by hand, and if either is missing from the layout, creation
        // fails with a NullPointerException naming the resource.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.mini_dive_logs_tab_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mini_dive_logs_tab_layout)
            )
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.mini_dive_logs_view_pager)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mini_dive_logs_view_pager)
            )
        mBinding = ActivityMiniFenveTixListBinding(view as FrameLayout, tabLayout, viewPager, 1)
        title = getString(R.string.dives)
        supportActionBar?.elevation = 0f

        // Type 0 titles the pages list and map.
        val adapter = FenveTixPagerAdapter(
            supportFragmentManager,
            listOf(MiniFenveTixListFragment().also { listFragment = it }, MiniFenveTixMapFragment().also { mapFragment = it }),
            0,
        )
        getViewPager().adapter = adapter
        mBinding.tabLayout.setupWithViewPager(getViewPager())

        // Both pages are instantiated up front inside the startUpdate/finishUpdate pair that the
        // pager adapter expects. The loop bound of 2 matches the two fragments given to the
        // adapter.
        adapter.startUpdate(getViewPager())
        var i = 0
        while (i < 2) {
            adapter.instantiateItem(getViewPager(), i)
            i++
        }
        adapter.finishUpdate(getViewPager())

        // Loads the dive from the cache, the offline store and the server by the ids given to the
        // view model.
        mViewModel.refreshWithData(emptyList())
        // This keeps the latest dive delivered by the view model and hands it to the map tab, which
        // marks it on a map that is already ready.
        mViewModel.diveStateFlow.asLiveData().observeChanges(this) {
            diveDetail = it.result?.diveDetail
            mapFragment?.let { map ->
                map.detail = diveDetail
                // When mapController is null, markers are not rebuilt here, and the map keeps only
                // the stored detail.
                map.mapController?.markerSpecs = map.buildMarkers()
            }
        }
    }

    companion object {
        /**
         * This is the intent extra key read by offlineId, while the activity id is read with the
         * literal key activityIdKey.
         */
        private const val OfflineIdKey = "OfflineIdKey"
    }
}
