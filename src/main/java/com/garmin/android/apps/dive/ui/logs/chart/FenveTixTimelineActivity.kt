/*
 * Shows a dive timeline screen whose chart rows all start hidden while a view model loads the
 * dive. onCreate takes a dive detail from DeepCopyCache and reads a dive activity id and an
 * offline id from the intent, and it hands all three to DiveDataViewModel through its factory. It
 * then binds the layout by hand into DiveTimelineBinding, hides the six chart rows, asks the view
 * model to refresh, and keeps each dive detail the view model's state flow emits in detail. The
 * row getters read mBinding, so they can only be used after onCreate has built it.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import com.garmin.android.apps.dive.ui.logs.details.InitialData

import app.dive.util3.DeepCopyCache

import views.ViewVisibility

import o2.DiveTimelineBinding

import livedata.observeData

class FenveTixTimelineActivity : BaseActivity() {
    /**
     * Replaced on every emission from the view model; it is null until the first one, and also
     * when the response or its result is null.
     */
    var detail: DiveDetail? = null
    var records: DiveRecords? = null
    var requestManager: CommonHelpers? = null
    lateinit var mViewModel: DiveDataViewModel
    lateinit var mBinding: DiveTimelineBinding

    val heartrateChart: FenveTixTimelineRow
        get() = mBinding.timelineHeartrateChart

    /**
     * Read from the intent on each access, with -1 meaning absent. A missing extra makes
     * getLongExtra return -1, so the result is null.
     */
    val offlineId: Long?
        get() = intent.getLongExtra("OfflineIdKey", -1).let { if (it == -1L) null else it }

    val po2Chart: FenveTixTimelineRow
        get() = mBinding.timelinePo2Chart

    val tankChart: FenveTixTimelineRow
        get() = mBinding.timelineTankChart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the entry is absent or is not a DiveDetail, the result is null, and the view model
        // then has only the ids to load from.
        val diveDetail = DeepCopyCache.take("FenveTixTimelineActivity_DiveDetail") as? DiveDetail
        val diveActivityId = intent.getLongExtra("diveActivityIdKey", -1).let { if (it == -1L) null else it }
        // When the activity is recreated, ViewModelProvider returns the view model it already
        // holds, so this initial data only counts the first time.
        mViewModel = ViewModelProvider(this, DiveDataViewModelFactory(InitialData(detail = diveDetail, diveId = diveActivityId, offlineId = offlineId)))
            .get(DiveDataViewModel::class.java)
        val view = setContentLayout(R.layout.activity_dive_timeline)

        // Bind the layout's views; the id of the first missing one is reported
        var missingId = R.id.timeline_depth_chart
        // missingId is set just before each lookup so that it names the view that failed. For
        // example, if the gas row is absent, control falls through to the throw with missingId set
        // to timeline_gas_chart.
        val depthRow = ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_depth_chart)
        if (depthRow != null) {
            missingId = R.id.timeline_gas_chart
            val gasRow = ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_gas_chart)
            if (gasRow != null) {
                missingId = R.id.timeline_heartrate_chart
                val heartrateRow = ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_heartrate_chart)
                if (heartrateRow != null) {
                    missingId = R.id.timeline_layout
                    val timelineLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.timeline_layout)
                    if (timelineLayout != null) {
                        missingId = R.id.timeline_po2_chart
                        val po2Row = ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_po2_chart)
                        if (po2Row != null) {
                            // The root view is cast directly, so a root that is not a ScrollView
                            // throws ClassCastException. It is passed twice to the binding, once
                            // as the root and once as a field.
                            val scrollView = view as ScrollView
                            missingId = R.id.timeline_tank_chart
                            val tankRow = ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_tank_chart)
                            if (tankRow != null) {
                                missingId = R.id.timeline_temperature_chart
                                val temperatureRow =
                                    ViewBindings.findChildViewById<FenveTixTimelineRow>(view, R.id.timeline_temperature_chart)
                                if (temperatureRow != null) {
                                    // The binding is only built when all seven lookups found their
                                    // view.
                                    mBinding = DiveTimelineBinding(
                                        scrollView, depthRow, gasRow, heartrateRow, timelineLayout,
                                        po2Row, scrollView, tankRow, temperatureRow
                                    )

                                    setTitle(getString(R.string.dive_timeline))

                                    // All six chart rows are hidden here, and nothing in this
                                    // activity shows them again.
                                    ViewVisibility.setVisible(mBinding.timelineDepthChart, false)
                                    ViewVisibility.setVisible(mBinding.timelineTemperatureChart, false)

                                    ViewVisibility.setVisible(heartrateChart, false)
                                    ViewVisibility.setVisible(po2Chart, false)
                                    ViewVisibility.setVisible(mBinding.timelineGasChart, false)
                                    ViewVisibility.setVisible(tankChart, false)

                                    // Loads the dive from the cache, the offline store and the
                                    // server by the ids given to the view model.
                                    mViewModel.refreshWithData(emptyList())

                                    // A null response or a null result stores null in detail and
                                    // clears the earlier value.
                                    observeData(mViewModel.diveStateFlow.asLiveData(), this) { response ->
                                        detail = response?.result?.diveDetail
                                    }
                                    // Returning here skips the throw below, so reaching it means
                                    // one of the lookups returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that could not be
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
