/*
 * Shows one dive's events as a depth or events chart with category filter chips, above a table of
 * alerts with product, depth or discipline, and start-offset columns. The DiveDetail is taken from
 * DeepCopyCache under "DiveDetailKey" in onCreate and put back under the same key in
 * onSaveInstanceState. The event list, selected categories and selected alert live in
 * DiveEventsActivityViewModel. onCreate restores them from the Bundle when there is one, and
 * otherwise seeds them from the detail's records. ActivityLayout and its child composables collect
 * the view model's flows, so any change to them recomposes the screen; chip taps and row clicks go
 * back into the view model. Table columns line up because header cells measure their own pixel
 * widths and pass them to every row.
 */
package com.garmin.android.apps.dive.ui.logs.details.events

import theme2.defaultColor
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.compose.components.ChipsSelectionView
import com.garmin.android.apps.dive.ui.logs.chart.ChartDataFactory
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.ChartEntries
import com.garmin.android.apps.dive.ui.logs.chart.EventsDepthSeries
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import locale.currentLocale
import app.preferences.PreferencesUtil
import theme.GdsTheme
import theme2.secondaryColor
import units.usesMetricSystem
import app.dive.util3.DeepCopyCache
import util.formatDuration

class DiveEventsListActivity : BaseActivity() {

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes; onCreate
     * therefore only fills view model state that is still empty.
     */
    val viewModel: DiveEventsActivityViewModel by viewModels()
    /**
     * Stays null until onCreate takes it from the cache. Every reader null-checks it: with no
     * detail the chart is skipped and the depth and start columns fall back to defaults.
     */
    var diveDetail: DiveDetail? = null

    /**
     * Collects the category, visible-category and selected-alert flows, then lays out the chart
     * and chips (only when there is chart data) above the event table.
     */
    @Composable
    fun ActivityLayout() {
        val eventCategories by viewModel.categories.collectAsState()
        // remember has no keys, but derivedStateOf tracks the collected State it reads, so the
        // labels still recompute when the category list changes.
        val categoryChips by remember {
            derivedStateOf { eventCategories.map { it.getString(this) } }
        }
        val visibleEventCategories by viewModel.visibleCategories.collectAsState()
        // Example: categories [A, B, C] with visible {C, A} give selected positions [0, 2];
        // tapping those chips sends back the ordinals of A and C.
        val selectedChips by remember {
            derivedStateOf {
                // Chips are addressed by their position in the category list. This maps the
                // visible categories to positions, and the chip callback maps positions back to
                // category ordinals.
                eventCategories.indices.filter { eventCategories[it] in visibleEventCategories }
            }
        }
        val focusedAlert by viewModel.selectedAlert.collectAsState()
        // A local copy lets the null checks below smart-cast, which a mutable property would not
        // allow.
        val detail = diveDetail
        val records = detail?.recordsBlocking

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pool dives get the series built by ChartDataFactory from the detail; other dives use
            // EventsDepthSeries. There is no series when there is no detail.
            val chartSeries: ChartSeries? = detail?.let {
                if (isPoolDive()) ChartDataFactory.fromDiveDetail(it) else EventsDepthSeries()
            }
            // The chart and the chips appear only when detail, series and records all exist and
            // the series has a non-zero entry; otherwise the screen shows just the table.
            if (detail != null && chartSeries != null && records != null) {
                if (ChartEntries.hasNonZeroChartEntry(chartSeries, records)) {
                    Column(
                        modifier = Modifier
                            .background(GdsTheme.colors.secondaryBackground)
                            .padding(horizontal = 16.dp),
                    ) {
                        // recreate the chart when the visible categories or the focused alert change
                        key(visibleEventCategories, focusedAlert) {
                            // update reads viewModel.selectedAlert.value directly rather than the
                            // collected focusedAlert, so the surrounding key is what rebuilds the
                            // view with the current alert.
                            val chartHeight = if (isPoolDive()) 150.dp else 128.dp
                            AndroidView(
                                factory = {
                                    DiveChartView(it)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(chartHeight),
                                update = { chartView ->
                                    chartView.eventCategories = visibleEventCategories
                                    chartView.setData(chartSeries, detail, viewModel.selectedAlert.value)
                                },
                            )
                        }
                        // A single category gives nothing to filter, so chips appear only for two
                        // or more.
                        if (categoryChips.size > 1) {
                            ChipsSelectionView(
                                selections = categoryChips,
                                selectedIndexes = selectedChips.toSet(),
                                highlightedIndexes = emptyList(),
                                enabled = true,
                                didMakeSelection = { selection ->
                                    viewModel.onCategoriesSelected(
                                        selection.map { eventCategories[it].ordinal }.toSet(),
                                    )
                                },
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            EventList()
        }
    }

    /**
     * Draws a 22dp badge: a white disc, then the alert-type colour disc inset by 1dp (leaving a
     * thin white ring), then the type's icon inset by 5dp and tinted white. It has no content
     * description because the row text carries the meaning.
     */
    @Composable
    fun EventIcon(
        alertType: AlertType,
    ) {
        Box(
            modifier = Modifier.size(22.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.color_white), shape = CircleShape)
                    .align(Alignment.Center),
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.dp)
                    .background(
                        colorResource(alertType.getColorRes(false)),
                        shape = CircleShape,
                    )
                    .align(Alignment.Center),
            )
            Image(
                painter = painterResource(id = alertType.getDrawableRes()),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(R.color.color_white)),
            )
        }
    }

    /**
     * Draws a header row and then one EventRow per visible alert. The header's depth and start
     * cells report their pixel widths into firstColW and middleColW, and those widths are passed
     * to every row so the columns line up.
     */
    @Suppress("NestedBlockDepth")
    @Composable
    fun EventList() {
        val alerts by viewModel.visibleEvents.collectAsState()

        var firstColW by remember { mutableStateOf(0) }
        var middleColW by remember { mutableStateOf(0) }
        var eventColW by remember { mutableStateOf(0) }
        // The width states are remembered before this return so the order of remember calls stays
        // the same between compositions. An empty list draws nothing, not even the header.
        if (alerts.isEmpty()) {
            return
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(GdsTheme.colors.surface)
                .onGloballyPositioned { coordinates ->
                    val width = coordinates.size.width
                    eventColW = width
                },
        ) {
            // The product column takes whatever width is left; the two right-hand columns size to
            // their content.
            Box(modifier = Modifier.weight(1f)) {
                HeaderCell(
                    modifier = Modifier,
                    text = getString(R.string.dive_details_alert_table_column_product),
                    subtextVal = null,
                    textAlign = TextAlign.Start,
                    horizontalAlignment = Alignment.Start,
                )
            }
            // While the width is 0 (not yet measured), the cell sizes to its text. After the first
            // layout, the measured pixels are turned into dp and applied, e.g. 240 px at density 3
            // gives 80.dp. Re-measuring at that width returns the same value, so the loop settles.
            val firstColWidth = if (firstColW > 0) {
                with(LocalDensity.current) {
                    Modifier.width(firstColW.toDp())
                }
            } else {
                Modifier
            }
            HeaderCell(
                modifier = firstColWidth
                    .onGloballyPositioned { coordinates ->
                        val width = coordinates.size.width
                        firstColW = width
                    },
                text = if (isPoolDive()) {
                    getString(R.string.dive_details_alert_table_column_augmented_depth)
                } else {
                    getString(R.string.dive_details_alert_table_column_depth)
                },
                subtextVal = if (!isPoolDive()) {
                    Measurements.Unit.Depth.getLabel(LocalContext.current)
                } else {
                    null
                },
                textAlign = TextAlign.End,
                horizontalAlignment = Alignment.End,
            )
            val secondColWidth = if (middleColW > 0) {
                with(LocalDensity.current) {
                    Modifier.width(middleColW.toDp())
                }
            } else {
                Modifier
            }
            HeaderCell(
                modifier = secondColWidth
                    .onGloballyPositioned { coordinates ->
                        val width = coordinates.size.width
                        middleColW = width
                    },
                text = getString(R.string.dive_details_alert_table_column_start),
                subtextVal = null,
                textAlign = TextAlign.End,
                horizontalAlignment = Alignment.End,
            )
        }
        // A 2dp divider between the header and the rows.
        Box(
            Modifier
                .fillMaxWidth()
                .background(GdsTheme.colors.divider)
                .height(2.dp),
        )
        // Before the header has been measured, the widths are 0, so the rows' depth and start
        // columns are 0.dp wide until the measurement triggers recomposition.
        LazyColumn(content = {
            itemsIndexed(alerts) { i, alert ->
                EventRow(
                    index = i,
                    alert = alert,
                    eventWidth = with(LocalDensity.current) { firstColW.toDp() },
                    middleWidth = with(LocalDensity.current) { middleColW.toDp() },
                )
            }
        })
    }

    /**
     * One table row, striped by index and dimmed when another alert is focused. Clicking the row
     * makes its alert the view model's selected alert.
     */
    @Composable
    fun EventRow(
        index: Int,
        alert: DiveAlert,
        eventWidth: Dp,
        middleWidth: Dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(getRowBackgroundColor(index))
                .alpha(getRowOpacity(alert))
                .clickable {
                    viewModel.onAlertSelected(alert)
                }
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // An alert with no type falls back to the TimeAlert icon.
                EventIcon(alertType = alert.alertType ?: AlertType.TimeAlert)
                Spacer(modifier = Modifier.width(5.dp))
                // A gas switch whose timestamp equals the records' start time is treated as the
                // starting gas. Its first data entry is parsed as an index into the equipment's
                // gases, e.g. data ["1"] picks gases[1]. When there is no start time, the offset
                // is taken from 0.
                val message = if (alert.alertType == AlertType.GasSwitch &&
                    alert.timestamp - (diveDetail?.recordsBlocking?.getStartTime()?.toLong() ?: 0L) == 0L
                ) {
                    val gas: Gas? = alert.data?.firstOrNull()?.toIntOrNull()?.let {
                        diveDetail?.equipment?.gases?.getOrNull(it)
                    }
                    // A non-numeric entry, a missing entry or an out-of-range index leaves gas
                    // null, and the row shows "--".
                    if (gas != null) {
                        val gasType: GasType = Gas.gasTypeFromPercents(gas.percentHelium, gas.percentOxygen)
                        stringResource(
                            R.string.dive_details_alert_table_product_gasswitch_format,
                            gasType.getName(AppHelpers.getAppContext()),
                        )
                    } else {
                        "--"
                    }
                } else {
                    // All other alerts use the type's own table text, built from the first two
                    // data entries and the detail. An alert with no type shows the "na" string.
                    alert.alertType?.getAlertTableString(
                        LocalContext.current,
                        alert.data?.firstOrNull(),
                        alert.data?.getOrNull(1),
                        diveDetail,
                    ) ?: LocalContext.current.getString(R.string.na)
                }
                Text(
                    text = message,
                    fontWeight = FontWeight.Normal,
                    style = GdsTheme.typography.body.defaultColor(),
                )
            }
            // Pool apnea dives show the alert's discipline and other dives show its depth. A
            // missing discipline or depth, or a missing detail or dive type, gives the "na"
            // string.
            val depthVal: String = diveDetail?.diveType?.let {
                if (it.isPoolApnea() && alert.discipline != null) {
                    alert.discipline?.displayString(context = LocalContext.current)
                        ?: LocalContext.current.getString(R.string.na)
                } else if (!it.isPoolApnea() && alert.depth != null) {
                    val depth = alert.depth
                    val unit = Measurements.Unit.Depth
                    // The stored measurement system is matched against each entry's apiValue. When
                    // no entry matches, or nothing is stored, the system is chosen from whether
                    // the current locale uses metric.
                    val savedSystem = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
                    val measurementSystem = MeasurementSystem.entries.firstOrNull { system ->
                        system.apiValue == savedSystem
                    } ?: MeasurementSystem.forMetric(usesMetricSystem(currentLocale(AppHelpers.getAppContext())))
                    // The alert depth is taken as metric and converted to the chosen system before
                    // formatting with its unit.
                    Measurements.Measurement(depth, unit, MeasurementSystem.Metric).convertTo(measurementSystem)
                        .format(LocalContext.current)
                } else {
                    LocalContext.current.getString(R.string.na)
                }
            } ?: LocalContext.current.getString(R.string.na)
            Text(
                modifier = Modifier
                    .width(eventWidth)
                    .padding(horizontal = 8.dp),
                text = depthVal,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                style = GdsTheme.typography.body.defaultColor(),
            )
            // The start column is the alert timestamp minus the records' start time, formatted
            // with a sign and without seconds.
            Text(
                modifier = Modifier
                    .width(middleWidth)
                    .padding(horizontal = 8.dp),
                text = formatDuration(
                    alert.timestamp - (diveDetail?.recordsBlocking?.getStartTime()?.toLong() ?: 0L),
                    addSign = true,
                    includeSeconds = false,
                ),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                style = GdsTheme.typography.body.defaultColor(),
            )
        }
    }

    /**
     * Index 0 and every other even row use secondarySurface; odd rows use the plain background.
     */
    @Composable
    private fun getRowBackgroundColor(index: Int): Color =
        if (index % 2 == 0) {
            GdsTheme.colors.secondarySurface
        } else {
            GdsTheme.colors.background
        }

    /**
     * Each row collects the selected alert itself. With nothing selected every row is fully
     * opaque; otherwise rows not equal (by !=) to the selection drop to 0.6.
     */
    @Composable
    private fun getRowOpacity(alert: DiveAlert): Float {
        val focusedAlert = viewModel.selectedAlert.collectAsState().value
        return if (focusedAlert != null && focusedAlert != alert) 0.6f else 1f
    }

    /**
     * mergeDescendants makes the title and unit read as one accessibility node. The unit line is
     * always end-aligned, whatever textAlign says.
     */
    @Suppress("SameParameterValue")
    @Composable
    fun HeaderCell(
        text: String,
        subtextVal: String?,
        modifier: Modifier,
        textAlign: TextAlign,
        horizontalAlignment: Alignment.Horizontal,
    ) {
        Column(
            modifier = modifier
                .background(GdsTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .semantics(mergeDescendants = true) {
                },
            horizontalAlignment = horizontalAlignment,
        ) {
            Text(
                text = text,
                fontWeight = FontWeight.SemiBold,
                textAlign = textAlign,
                style = GdsTheme.typography.body.defaultColor(),
            )
            subtextVal?.let {
                Text(
                    modifier = Modifier.align(Alignment.End),
                    text = subtextVal,
                    textAlign = textAlign,
                    style = GdsTheme.typography.small.secondaryColor(),
                )
            }
        }
    }

    /**
     * False when there is no detail or no dive type.
     */
    fun isPoolDive(): Boolean = diveDetail?.diveType?.isPoolApnea() == true

    /**
     * The detail must be set before the view model is seeded and before setComposeContent, because
     * both the seeding and the layout read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dive_details_events_title)
        if (diveDetail == null) {
            (DeepCopyCache.take("DiveDetailKey") as? DiveDetail)?.let {
                diveDetail = it
            }
        }
        // With a saved Bundle, each value is restored only into view model state that is still
        // empty, so a view model that survived a configuration change keeps what it holds.
        savedInstanceState?.let {
            // restore view model from savedInstanceState
            with(viewModel) {
                if (selectedAlertKey.value == null) {
                    selectedAlertKey.value = it.getParcelable("DiveEventsViewModelSelectedAlert")
                }
                val savedSelection = (
                    it.getSerializable("DiveEventsViewModelSelectedOrdinals") as? ArrayList<Int>
                    )?.toSet()
                if (selectedCategories.value.isEmpty() && savedSelection != null) {
                    selectedCategories.value = savedSelection
                }
                val savedAlerts =
                    (it.getSerializable("DiveEventsViewModelAlerts") as? ArrayList<DiveAlert>)?.toList()
                if (events.value.isEmpty() && savedAlerts != null) {
                    events.value = savedAlerts
                }
            }
        } ?: run {
            // On a fresh start, events come from the detail's records. Replacing them only when
            // they differ avoids resetting the category selection when the list is unchanged.
            val alerts = diveDetail?.recordsBlocking?.alerts
            if (alerts != null && viewModel.events.value != alerts) {
                viewModel.events.value = alerts
                // Selecting every EventCategory ordinal makes all categories visible at first.
                viewModel.onCategoriesSelected(EventCategory.entries.map { it.ordinal }.toSet())
            }
        }
        // Content is set last, so the first composition already sees the restored or seeded state.
        setComposeContent { ActivityLayout() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The detail goes into DeepCopyCache rather than the Bundle, under the same key onCreate
        // takes from.
        DeepCopyCache.put("DiveDetailKey", diveDetail)
        // Events and selected ordinals are copied into ArrayLists to be stored as Serializable.
        // Their keys must match the ones onCreate reads back.
        outState.putSerializable(
            "DiveEventsViewModelAlerts",
            ArrayList(viewModel.events.value),
        )
        outState.putSerializable(
            "DiveEventsViewModelSelectedOrdinals",
            ArrayList(viewModel.selectedCategories.value),
        )
        outState.putParcelable(
            "DiveEventsViewModelSelectedAlert",
            viewModel.selectedAlertKey.value,
        )
    }
}
