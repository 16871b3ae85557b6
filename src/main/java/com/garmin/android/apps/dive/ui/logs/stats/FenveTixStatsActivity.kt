/*
 * Builds a Compose list of dive stats rows from a dive detail held in a view model. onCreate reads
 * the stats kind and sets the title. It then posts a cached detail, or submits a placeholder list
 * to the adapter and starts a background load. Content observes the view model's detail and
 * rebuilds its list whenever that detail changes. With a null detail, the environment case still
 * builds its rows from null, and the pressure case builds none.
 */
package com.garmin.android.apps.dive.ui.logs.stats

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.adapters.MultiAdapter
import app.badges.BadgeListContent2
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.stats.environment.EnvironmentStatsDataRow
import com.garmin.android.apps.dive.util.data.Measurements
import kotlinx.coroutines.launch
import app.logs.stats.DataRowItem
import app.logs.stats.launchThinDetail
import app.logs.stats.EmptyStatsKey
import logstats.EnvironmentStatsKey
import app.logs.stats.SectionFooterContainer
import app.logs.stats.PressureUnitItem
import app.logs.stats.SectionHeaderContainer
import app.logs.stats.StatsAdapter
import app.logs.stats.StatsKeyBase
import app.logs.stats.StatsListItem
import app.logs.stats.UnknownStatsKey
import dive.stats.format.PressureFormatter

/**
 * Shows either environment or tank-pressure stats for one dive, chosen by the "StatsTypeKey"
 * extra. The dive detail comes from DeepCopyCache, from the retained view model after recreation,
 * or launchThinDetail loads it when neither has one.
 */
class FenveTixStatsActivity : BaseActivity() {
    /**
     * Assigned once in onCreate from the intent extra, and read by Content on every composition.
     */
    private lateinit var mType: StatsKeyBase

    /**
     * Created on first access, which happens only in onCreate's branch that has neither a cached
     * nor a retained detail.
     */
    private val statsAdapter: Lazy<StatsAdapter> = lazy { StatsAdapter(this) }

    /**
     * The provider returns the same instance after a configuration change, so a loaded detail
     * survives recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FenveTixStatsViewModel::class.java) }

    @Composable
    fun Content() {
        // Null until a detail is posted. Each post triggers recomposition and rebuilds the list
        // below.
        val detail = viewModel.detail.observeAsState().value

        // A StatsKeyBase subtype without a branch here and in onCreate's title shows an empty
        // list and no title.
        val list = when (val type = mType) {
            is EnvironmentStatsKey -> {
                // Each row gets its own MultiAdapter over the current detail, which may be null.
                val toRow = { row: EnvironmentStatsDataRow, context: FenveTixStatsActivity -> MultiAdapter(detail, 0).buildStatsRow(row, context) }
                val items = ArrayList<StatsListItem>()
                // Weather section: one header followed by five rows, in the order listed.
                items.add(SectionHeaderContainer(getString(R.string.weather), false))
                items.addAll(
                    listOf(
                        EnvironmentStatsDataRow.WeatherType,
                        EnvironmentStatsDataRow.SurfaceTemperature,
                        EnvironmentStatsDataRow.WindDirection,
                        EnvironmentStatsDataRow.WindSpeed,
                        EnvironmentStatsDataRow.WindGust
                    ).map { toRow(it, this) }
                )
                // Water section: one header followed by seven rows, so the environment list has 14
                // items in all.
                items.add(SectionHeaderContainer(getString(R.string.water), false))
                items.addAll(
                    listOf(
                        EnvironmentStatsDataRow.WaterType,
                        EnvironmentStatsDataRow.Current,
                        EnvironmentStatsDataRow.VisibilityDepth,
                        EnvironmentStatsDataRow.AvgWaterTemp,
                        EnvironmentStatsDataRow.MinWaterTemp,
                        EnvironmentStatsDataRow.MaxWaterTemp,
                        EnvironmentStatsDataRow.SurfaceCondition
                    ).map { toRow(it, this) }
                )
                items
            }

            is PressureUnitItem -> {
                // One formatter per composition, bound to the unit carried by the stats kind.
                val formatter = PressureFormatter(
                    this@FenveTixStatsActivity,
                    detail,
                    type.pressureUnitType
                )
                val items = ArrayList<StatsListItem>()
                // Applied to all four converted pressure rows of every sensor. It is null when the
                // detail is null.
                val forcedUnit = detail?.tankSensorForcedUnit
                // With no detail or no sensors, the list stays empty. Each sensor adds eight items
                // (header, name, id, four pressures, volume), or nine with the gas-rate footer.
                // For example, two sensors with one footer give 17 items.
                detail?.sortedTankSensors?.forEach { sensor ->
                    val context = formatter.activity
                    val antChannelId = sensor.antChannelId
                    // Sensor id column shows the ANT channel id, or a placeholder when there is none
                    val sensorId = if (antChannelId != null) {
                        // Keeps the last five characters: 1234567 shows as 34567, while 42 stays
                        // 42.
                        antChannelId.toString().takeLast(5)
                    } else {
                        context.getString(R.string.no_value)
                    }
                    val rows = mutableListOf<StatsListItem>(
                        SectionHeaderContainer(sensor.name, false),
                        DataRowItem(context.getString(R.string.tank_sensor_name), sensor.name, false),
                        DataRowItem(context.getString(R.string.sensor_id), sensorId, false),
                        formatter.formatPressureConverted(
                            context.getString(R.string.rated_pressure),
                            sensor.ratedPressure,
                            sensor.pressureUnit,
                            forcedUnit
                        ),
                        formatter.formatPressureConverted(
                            context.getString(R.string.reserve_pressure),
                            sensor.reservePressure,
                            sensor.pressureUnit,
                            forcedUnit
                        ),
                        formatter.formatPressureConverted(
                            context.getString(R.string.start_pressure),
                            sensor.startingPressure,
                            sensor.pressureUnit,
                            forcedUnit
                        ),
                        formatter.formatPressureConverted(
                            context.getString(R.string.end_pressure),
                            sensor.endingPressure,
                            sensor.pressureUnit,
                            forcedUnit
                        ),
                        formatter.formatPressure(
                            context.getString(R.string.volume_used),
                            sensor.volumeUsed,
                            Measurements.Unit.Volume,
                            null
                        )
                    )
                    // The footer closes the section only for sensors marked as used for the gas
                    // rate.
                    if (sensor.usedForGasRate) {
                        rows.add(SectionFooterContainer(context.getString(R.string.used_for_gas_rate)))
                    }
                    items.addAll(rows)
                }
                items
            }
            else -> ArrayList<StatsListItem>()
        }

        // The stats kind of the shared list content draws headers, data rows and notes.
        LazyColumn(content = BadgeListContent2(list, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent { Content() }

        // A missing extra, or one that is not a StatsKeyBase, makes this cast throw and stops
        // onCreate.
        mType = intent.getSerializableExtra("StatsTypeKey") as StatsKeyBase
        var title = when (mType) {
            is EnvironmentStatsKey -> getString(R.string.environment)
            is PressureUnitItem -> getString(R.string.tank_pressure)
            else -> null
        }
        setTitle(title)

        // A cached detail is posted directly. Without one, a load starts only when the retained
        // view model holds no detail yet.
        val detail = DeepCopyCache.take("FenveTixStatsActivity+DetailKey") as? DiveDetail
        if (detail != null) {
            // postValue delivers on the main thread later, so Content sees the detail on a
            // following recomposition.
            viewModel.detail.postValue(detail)
        } else if (viewModel.detail.value == null) {
            val statsAdapter = statsAdapter.value
            // Six placeholder items: one UnknownStatsKey and five EmptyStatsKey entries.
            statsAdapter.submitList(
                listOf<StatsListItem>(
                    UnknownStatsKey.INSTANCE,
                    EmptyStatsKey.INSTANCE,
                    EmptyStatsKey.INSTANCE,
                    EmptyStatsKey.INSTANCE,
                    EmptyStatsKey.INSTANCE,
                    EmptyStatsKey.INSTANCE
                )
            )

            // Falls back to -1 when the extra is absent. That value is passed to launchThinDetail
            // unchanged.
            val activityId = intent.getLongExtra("ActivityIdKey", -1L)
            // Runs off the main thread and is tied to the view model's scope. It outlives activity
            // recreation and is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.launchThinDetail(activityId) }
        }
    }
}
