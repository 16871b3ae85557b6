/*
 * Shows one of three heart rate zone help pages on a Compose screen. The activity lazily resolves
 * which page to show and sets the window title from that page type's string resource in onCreate.
 * It then composes the matching page. Each page is a scrolling list of titled text panels
 * separated by 8 dp spacers. The overview page also adds five zone rows, each with a title and a
 * value from BpmMath for the row's position.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import theme2.ThemeTextStyles
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import theme2.defaultColor
import theme2.GdsKt.defaultTheme
import theme2.getColors
import theme2.mediumWeight
import theme2.secondaryColor

/**
 * Hosts the pages as composable member functions, and the page stays fixed once pageType is first
 * read.
 */
class HRZonesHelpContainerActivity :
    BaseActivity() {

    /**
     * Resolved lazily by invoking a HelpNavigationAction built with this activity and 2, then cast
     * to HelpPageType; any other result type makes the cast throw ClassCastException. The first
     * read happens in onCreate, after super.onCreate.
     */
    private val pageType: HelpPageType by lazy {
        HelpNavigationAction(this, 2)() as HelpPageType
    }

    /**
     * One zone row: a medium-weight body title with 8 dp below it, then a caption in the secondary
     * text color. It paints no background, so the list's color shows through.
     */
    @Composable
    fun HRZoneListRowSection(
        title: String,
        value: String
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 8.dp),
                style = ThemeTextStyles.defaultColor(ThemeTextStyles.mediumWeight(defaultTheme.body)),
            )
            Text(
                text = value,
                style = ThemeTextStyles.secondaryColor(defaultTheme.caption),
            )
        }
    }

    /**
     * A text panel that paints its own background color with 16 dp padding. It has a medium-weight
     * subtitle title, 16 dp of space, then body text.
     */
    @Composable
    fun HRZoneOverviewSection(
        title: String,
        description: String
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = getColors().background)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = ThemeTextStyles.defaultColor(ThemeTextStyles.mediumWeight(defaultTheme.subtitle)),
            )
            Text(
                text = description,
                style = ThemeTextStyles.defaultColor(defaultTheme.body),
            )
        }
    }

    /**
     * Two overview panels followed by one row per zone, with strings read through the captured
     * LocalContext. The list fills the screen in the surface color while the panels paint the
     * background color, so each 8 dp spacer shows as a surface-colored gap.
     */
    @Composable
    fun HelpFlowOverviewPage() {
        val context = LocalContext.current
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = getColors().surface),
        ) {
            item {
                HRZoneOverviewSection(
                    title = context.getString(R.string.help_zones_overview_section_title),
                    description = context.getString(R.string.help_zones_overview_section_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = context.getString(R.string.help_zones_levels_section_title),
                    description = context.getString(R.string.help_zones_levels_section_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            // itemsIndexed gives a zero-based index, so zoneNumber runs 0 to 4 in step with One to
            // Five. Reordering this list changes both the shown zone number and the BpmMath
            // argument.
            itemsIndexed(listOf(HRZone.One, HRZone.Two, HRZone.Three, HRZone.Four, HRZone.Five)) { zoneNumber, zone ->
                val title: String
                val value: String

                // The when covers every HRZone and each branch assigns title and value exactly
                // once, which lets the vals above be declared without values.
                when (zone) {
                    HRZone.One -> {
                        title = context.getString(R.string.help_zones_overview_zone1_title)
                        // The format gets the one-based zone number and the BpmMath value for the
                        // zero-based index; for Two, index 1 gives zone number 2 and
                        // averageHrForZone(1).
                        value = context.getString(
                            R.string.help_zones_overview_zone_range,
                            zoneNumber + 1,
                            BpmMath.averageHrForZone(zoneNumber)
                        )
                    }
                    HRZone.Two -> {
                        title = context.getString(R.string.help_zones_overview_zone2_title)
                        value = context.getString(
                            R.string.help_zones_overview_zone_range,
                            zoneNumber + 1,
                            BpmMath.averageHrForZone(zoneNumber)
                        )
                    }
                    HRZone.Three -> {
                        title = context.getString(R.string.help_zones_overview_zone3_title)
                        value = context.getString(
                            R.string.help_zones_overview_zone_range,
                            zoneNumber + 1,
                            BpmMath.averageHrForZone(zoneNumber)
                        )
                    }
                    HRZone.Four -> {
                        title = context.getString(R.string.help_zones_overview_zone4_title)
                        value = context.getString(
                            R.string.help_zones_overview_zone_range,
                            zoneNumber + 1,
                            BpmMath.averageHrForZone(zoneNumber)
                        )
                    }
                    HRZone.Five -> {
                        title = context.getString(R.string.help_zones_overview_zone5_title)
                        // The last zone uses a separate format that takes only the BpmMath value
                        // for index 4 and no zone number.
                        value = context.getString(
                            R.string.help_zones_overview_zone_above,
                            BpmMath.averageHrForZone(zoneNumber)
                        )
                    }
                }

                HRZoneListRowSection(
                    title = title,
                    value = value
                )
            }
        }
    }

    /**
     * Four text panels on a list in the background color, so the spacers show as plain space in
     * the same color rather than as a contrasting gap.
     */
    @Composable
    fun HelpFlowZonesOnDevicePage() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = getColors().background),
        ) {
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_on_device_section_1_title),
                    description = stringResource(R.string.help_zones_on_device_section_1_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_on_device_section_2_title),
                    description = stringResource(R.string.help_zones_on_device_section_2_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_on_device_section_3_title),
                    description = stringResource(R.string.help_zones_on_device_section_3_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_on_device_section_4_title),
                    description = stringResource(R.string.help_zones_on_device_section_4_description)
                )
            }
        }
    }

    /**
     * Same layout as the on-device page, filled with the four training-with-zones sections.
     */
    @Composable
    fun HelpFlowTrainingWithZonesPage() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = getColors().background),
        ) {
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_tws_section_1_title),
                    description = stringResource(R.string.help_zones_tws_section_1_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_tws_section_2_title),
                    description = stringResource(R.string.help_zones_tws_section_2_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_tws_section_3_title),
                    description = stringResource(R.string.help_zones_tws_section_3_description)
                )
            }
            item { Spacer(Modifier.height(8.dp)) }
            item {
                HRZoneOverviewSection(
                    title = stringResource(R.string.help_zones_tws_section_4_title),
                    description = stringResource(R.string.help_zones_tws_section_4_description)
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window title comes from the same pageType that picks the page below, so the two
        // always match.
        title = getString(pageType.titleRes)

        setComposeContent {
            // Each HelpPageType value maps to exactly one page composable.
            when (pageType) {
                HelpPageType.Overview -> HelpFlowOverviewPage()
                HelpPageType.ZonesOnDevice -> HelpFlowZonesOnDevicePage()
                HelpPageType.TrainingWithZones -> HelpFlowTrainingWithZonesPage()
            }
        }
    }

    /**
     * Which help page the activity shows, each paired with its own title string.
     */
    enum class HelpPageType {
        Overview,
        ZonesOnDevice,
        TrainingWithZones;

        /**
         * This when is an expression, so it must cover every page type; a new HelpPageType value
         * will not compile until it gets a title here.
         */
        val titleRes: Int
            get() = when (this) {
                Overview -> R.string.logs_heart_rate_zones_help_title_overview
                ZonesOnDevice -> R.string.logs_heart_rate_zones_help_title_zones_on_device
                TrainingWithZones -> R.string.train_with_zones_help_title_training_with_zones
            }
    }

    /**
     * Only picks each row's title string; the shown zone numbers and BpmMath values come from the
     * row's list position, not from the enum.
     */
    enum class HRZone {
        One, Two, Three, Four, Five,
    }
}
