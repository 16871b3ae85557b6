/*
 * Shows a dive's timeline rows and a heart-rate-zones chart in one fragment. onViewCreated hides
 * seven timeline rows, starts two collectors in the view lifecycle (one on the dive state flow,
 * one on the zones flow) and sets Compose content that redraws whenever the zones state changes.
 * It also starts a single zone fetch in the view model's scope when an activity id is known. The
 * Compose path runs from HeartRateZonesChart, which validates, sorts and totals the zones, to one
 * HeartRateZoneRow per zone, which maps the zone number to an HRZone and draws an HRZoneBar. All
 * rows share two width states so their text columns line up.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.R
import theme2.defaultColor
import theme2.secondaryColor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import databinding.FragmentDiveTimelineBinding
import views.setVisible
import java.text.NumberFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.dive.util.CommonUtils
import theme.GdsTheme
import app.dive.DiveMetricSource
import ui.matchWidth
import app.dive.util3.DiveUtil

class DiveTimelineFragment : Fragment() {

    lateinit var diveRecords: DiveRecords

    /**
     * lateinit, so reading diveDetail before this is assigned throws.
     */
    lateinit var mState: DiveMetricSource

    /**
     * Holds the binding attached in onCreateView; every getBinding call reads through it, so the
     * row accessors only work after that point.
     */
    private val bindingHolder = FragmentBindingObserver()

    val diveDataViewModel: DiveDataViewModel by activityViewModels()

    private val heartRateZonesViewModel: HeartRateZonesViewModel by activityViewModels()

    /**
     * Unchecked cast: throws if mState is unset or its data is not a DiveDetail.
     */
    val diveDetail: DiveDetail
        get() = mState.data as DiveDetail

    /**
     * This is the binding's thirdRow, not its firstRow.
     */
    val primaryRow: FenveTixTimelineRow
        get() = (getBinding(null) as FragmentDiveTimelineBinding).thirdRow

    /**
     * onViewCreated does not use this property; it declares a local with the same name, read from
     * the dive state instead.
     */
    val connectActivityId: Long?
        get() = diveDataViewModel.getDiveId()

    /**
     * This is the binding's sixthRow.
     */
    val secondaryRow: FenveTixTimelineRow
        get() = (getBinding(null) as FragmentDiveTimelineBinding).sixthRow

    fun getBinding(onBinding: ((ViewBinding) -> Unit)?): ViewBinding = bindingHolder.getBinding<ViewBinding>(onBinding)

    /**
     * Declaration order matches zone numbers 1 to 5, as mapped in HeartRateZoneRow.
     */
    enum class HRZone {
        Warmup, Easy, Aerobic, Threshold, Maximum;

        // A string resource id, resolved with stringResource at the call site.
        val label: Int
            get() = when (this) {
                Warmup -> R.string.hr_zone_warmup
                Easy -> R.string.hr_zone_easy
                Aerobic -> R.string.hr_zone_aerobic
                Threshold -> R.string.hr_zone_threshold
                Maximum -> R.string.hr_zone_maximum
            }

        val color: Color
            // The getter is @Composable because GdsTheme.colors can only be read inside a
            // composition.
            @Composable get() = when (this) {
                Warmup -> GdsTheme.colors.warmupZone
                Easy -> GdsTheme.colors.easyZone
                Aerobic -> GdsTheme.colors.aerobicZone
                Threshold -> GdsTheme.colors.thresholdZone
                Maximum -> GdsTheme.colors.maximumZone
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the supplied inflater
        // and container go unused.
        val binding = FragmentDiveTimelineBinding.inflate(layoutInflater)
        return bindingHolder.bind(binding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getBinding(null) as FragmentDiveTimelineBinding).fifthRow.setVisible(false)
        (getBinding(null) as FragmentDiveTimelineBinding).firstRow.setVisible(false)
        (getBinding(null) as FragmentDiveTimelineBinding).seventhRow.setVisible(false)
        primaryRow.setVisible(false)
        (getBinding(null) as FragmentDiveTimelineBinding).fourthRow.setVisible(false)
        (getBinding(null) as FragmentDiveTimelineBinding).secondRow.setVisible(false)
        secondaryRow.setVisible(false)

        // Tag 0 marks this collector as the dive-state consumer; tag 1 below marks the zones
        // consumer.
        CommonUtils.launchInViewLifecycle(this, diveDataViewModel.diveStateSource, DiveTimelineCollector(this, 0))

        (getBinding(null) as FragmentDiveTimelineBinding).heartRateZonesComposeView.setContent {
            val zones by heartRateZonesViewModel.zonesState.collectAsState()
            zones?.let { HeartRateZonesChart(it, null) }
        }

        CommonUtils.launchInViewLifecycle(this, heartRateZonesViewModel.zonesFlow, DiveTimelineCollector(this, 1))

        val viewModel = heartRateZonesViewModel
        // This reads only the current snapshot, so if the dive state is not loaded yet, no fetch
        // starts here.
        val connectActivityId =
            diveDataViewModel.diveStateSource.value?.data?.diveDetail?.connectActivityId
        // Load the zones once, unless they are already there or a load is running
        if (connectActivityId != null && viewModel.zonesState.value == null) {
            // The stored Job guards against a second concurrent load; a finished or cancelled job
            // lets a new one start.
            val job = viewModel.zonesRepository
            if (job == null || !job.isActive) {
                // Launched in viewModelScope, so the fetch outlives this view and stores its
                // result in the shared view model.
                viewModel.zonesRepository = viewModel.viewModelScope.launch {
                    fetchHeartRateZones(viewModel, connectActivityId)
                }
            }
        }
    }

    @Composable
    fun HeartRateZoneRow(
        lowBoundary: Int,
        highBoundary: Int?,
        fraction: Double,
        zoneNumber: Int,
        seconds: Double,
        percentWidth: MutableIntState,
        durationWidth: MutableIntState
    ) {
        // Maps 1..5 to HRZone; any other zone number makes the row emit nothing.
        val zone = HRZone.entries.firstOrNull {
            val number = when (it) {
                HRZone.Warmup -> 1
                HRZone.Easy -> 2
                HRZone.Aerobic -> 3
                HRZone.Threshold -> 4
                HRZone.Maximum -> 5
            }
            number == zoneNumber
        } ?: return

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.padding(vertical = 8.dp)
                .padding(end = 16.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = stringResource(
                        R.string.hr_zone_number_format,
                        NumberFormat.getIntegerInstance().format(zoneNumber)
                    ),
                    style = GdsTheme.typography.subtitle1.defaultColor()
                )
                // A null upper boundary marks the top zone, which is shown as an open range from
                // lowBoundary upward.
                val description = if (highBoundary != null) {
                    stringResource(
                        R.string.hr_zone_range_format,
                        NumberFormat.getIntegerInstance().format(lowBoundary),
                        NumberFormat.getIntegerInstance().format(highBoundary),
                        stringResource(zone.label)
                    )
                } else {
                    stringResource(
                        R.string.hr_zone_open_range_format,
                        NumberFormat.getIntegerInstance().format(lowBoundary),
                        stringResource(zone.label)
                    )
                }
                Text(
                    text = description,
                    style = GdsTheme.typography.bodyText.secondaryColor()
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the bar whatever width the duration and percent texts leave.
                HRZoneBar(
                    fraction = fraction.toFloat(),
                    modifier = Modifier.weight(1f),
                    barColor = zone.color
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)
                ) {
                    // Fractional seconds are truncated before conversion to milliseconds: 90.7
                    // becomes 90 and then 90000.
                    Text(
                        text = DiveUtil.formatDuration(seconds.toLong() * 1000, true, false),
                        modifier = Modifier.matchWidth(durationWidth).onSizeChanged { size ->
                            durationWidth.intValue = size.width
                        },
                        textAlign = TextAlign.End,
                        style = GdsTheme.typography.bodyText.defaultColor()
                    )
                    Text(
                        text = stringResource(
                            R.string.hr_zone_percent_format,
                            NumberFormat.getIntegerInstance().format((100.0 * fraction).roundToInt())
                        ),
                        modifier = Modifier.matchWidth(percentWidth).onSizeChanged { size ->
                            percentWidth.intValue = size.width
                        },
                        textAlign = TextAlign.End,
                        style = GdsTheme.typography.bodyText.secondaryColor()
                    )
                }
            }
        }
    }

    @Composable
    fun HRZoneBar(
        fraction: Float,
        modifier: Modifier,
        trackColor: Color = GdsTheme.colors.trackBackground,
        barColor: Color
    ) {
        // The outer box is the 8dp rounded track; the inner box fills `fraction` of its width, so
        // 0.25 colours a quarter.
        Box(
            modifier = modifier.height(8.dp).clip(RoundedCornerShape(8.dp))
                .background(trackColor)
        ) {
            Box(
                modifier = Modifier.fillMaxHeight().fillMaxWidth(fraction).clip(RoundedCornerShape(8.dp))
                    .background(barColor)
            )
        }
    }

    @Composable
    fun HeartRateZonesChart(
        list: List<HRZoneDTO>,
        total: Float?
    ) {
        // One incomplete zone hides the whole chart, which is what makes the later `!!` reads
        // safe.
        if (list.any { it.secsInZone == null || it.zoneNumber == null || it.zoneLowBoundary == null }) {
            return
        }

        // Remembered once per chart and passed to every row, so the duration and percent columns
        // share widths.
        val percentWidth = remember { mutableIntStateOf(0) }
        val durationWidth = remember { mutableIntStateOf(0) }

        // Descending order puts the highest zone first, matching the boundary logic below.
        val sortedZones = list.sortedByDescending { it.zoneNumber }
        // With no explicit total, seconds are summed: zones of 120, 300 and 60 seconds give 480.
        val totalTimeInZones: Number = total ?: list.sumOf { it.secsInZone!! }
        // A zero total would make every fraction divide by zero, so nothing is drawn.
        if (totalTimeInZones.toDouble() == 0.0) {
            return
        }

        Column(
            modifier = Modifier.padding(start = 16.dp)
                .padding(bottom = 8.dp)
        ) {
            Row {
                Text(
                    text = stringResource(R.string.hr_zones_header),
                    style = GdsTheme.typography.headerStyle.defaultColor(),
                    modifier = Modifier.weight(1f, fill = true)
                        .padding(top = 16.dp)
                )
                TextButton(
                    onClick = { HelpNavigationAction(this@DiveTimelineFragment, 1)() },
                    contentPadding = PaddingValues(end = 16.dp),
                    modifier = Modifier.padding(top = 1.dp)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null
                    )
                }
            }

            // With lows 170, 150 and 130 for zones 5, 4 and 3: zone 5 has no upper bound, zone 4
            // ends at 169 and zone 3 ends at 149.
            sortedZones.forEachIndexed { index, zone ->
                val lowBoundary = zone.zoneLowBoundary!!
                // The preceding zone's lower boundary marks this zone's upper boundary
                val highBoundary = sortedZones.getOrNull(index - 1)?.zoneLowBoundary?.let { it - 1 }
                HeartRateZoneRow(
                    lowBoundary,
                    highBoundary,
                    zone.secsInZone!! / totalTimeInZones.toDouble(),
                    zone.zoneNumber!!,
                    zone.secsInZone!!,
                    percentWidth,
                    durationWidth
                )
            }
        }
    }
}
