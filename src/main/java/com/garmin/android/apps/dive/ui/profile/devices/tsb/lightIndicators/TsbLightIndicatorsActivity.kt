/*
 * Builds a Compose page of tank status light indicators inside a view-based activity. onCreate
 * inflates the layout, binds the compose view and the bottom navigation bar into mBinding, then
 * hands PageContents to the compose view. PageContents stacks a header, one RowSection for each
 * Section entry and a trailing spacer. Each RowSection maps its section to a title and to the
 * entries of one status enum, and draws each entry through RowDisclosureGroup. mBinding must be
 * assigned before bottomNavBar is read.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import app.binding.NavBarBinding
import theme.GdsTheme
import theme2.defaultColor
import theme2.mediumWeight
import views.setVisible

class TsbLightIndicatorsActivity : NestedTsbActivity() {
    /**
     * Assigned only in onCreate, after both child views are found. Reading it earlier, including
     * through bottomNavBar, throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: NavBarBinding
    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.bottomNavBar

    /**
     * Fixed page header with the status check title, then the tank line built from a format string
     * with a device name filled in.
     */
    @Composable
    fun HeaderSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 16.dp)
                .background(color = GdsTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.tsb_dive_status_check_header),
                modifier = Modifier.padding(16.dp),
                style = GdsTheme.typography.titleStyle.mediumWeight.defaultColor()
            )
            Text(
                text = stringResource(R.string.tsb_tank_with_title, "Descent S1"),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(bottom = 16.dp),
                style = GdsTheme.typography.bodyStyle.defaultColor()
            )
        }
    }

    /**
     * Draws one group's segments in a single horizontal row, with each item overlapping its
     * neighbour.
     */
    @Composable
    fun OverlappingLightIndicators(items: List<LightIndicatorSegment>) {
        LazyRow(
            modifier = Modifier.clearAndSetSemantics {},
            horizontalArrangement = Arrangement.spacedBy((-6).dp),
        ) {
            // Each segment is keyed by its id and drawn by the segment branch of ItemContentLambda.
            val content = ItemContentLambda(items, items, 1)
            // Keys are read through the index, so LazyRow can keep each item's state tied to its
            // segment if the list changes.
            items(items.size, key = { index -> ItemKeyLambda(1)(items[index]) }) { index ->
                content.invoke(this, index)
            }
        }
    }

    @Composable
    fun PageContents() {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                HeaderSection()
            }

            // Sections are added in enum declaration order, so that order is the order on screen.
            Section.entries.forEach {
                item {
                    RowSection(section = it)
                }
            }

            item {
                // Adds 74dp (16 + 58) of empty space after the last section.
                Spacer(Modifier.height((16 + 58).dp))
            }
        }
    }

    /**
     * Expanded groups are shown as an expandable row, collapsed groups as a plain row.
     */
    @Composable
    fun RowDisclosureGroup(group: IndicatorGroup) {
        val context = LocalContext.current
        // Both branches show the same title, summary and overlapping indicators. Only an expanded
        // group also gets body text.
        if (group.isExpanded) {
            ExpandableRow(
                title = group.getTitle(context),
                subtitle = group.getSummary(context),
                trailing = {
                    OverlappingLightIndicators(group.graphicBuilderContents)
                },
                contents = {
                    Text(
                        text = group.getContentDescription(context).orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                        style = GdsTheme.typography.bodyStyle.defaultColor()
                    )
                },
            )
        } else {
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RowContent(
                    title = group.getTitle(context),
                    subtitle = group.getSummary(context),
                    showIcon = false,
                    expanded = false,
                    trailing = {
                        OverlappingLightIndicators(group.graphicBuilderContents)
                    },
                )
            }
        }
    }

    /**
     * Draws one section card: a labelled heading followed by one row for each status entry of that
     * section.
     */
    @Composable
    fun RowSection(section: Section) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 16.dp)
                .background(color = GdsTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val context = LocalContext.current
            // This when has no else branch, so adding a Section entry will not compile until it
            // gets a title here and a group list below.
            val sectionTitle = when (section) {
                Section.Power -> context.getString(R.string.tsb_power)
                Section.Wifi -> context.getString(R.string.tsb_wifi_title)
                Section.Bluetooth -> context.getString(R.string.bluetooth)
                Section.Software -> context.getString(R.string.tsb_software_and_updates)
                Section.Charging -> context.getString(R.string.charging)
                Section.Other -> context.getString(R.string.tsb_other_title)
            }
            // The section title is placed into the tsb_with_label format string.
            Text(
                text = context.getString(R.string.tsb_with_label, sectionTitle),
                modifier = Modifier.padding(16.dp),
                style = GdsTheme.typography.titleStyle.mediumWeight.defaultColor()
            )

            // Each status enum is used as a List<IndicatorGroup>, so its entries must be
            // IndicatorGroup values. Rows follow each enum's declaration order.
            val groups: List<IndicatorGroup> = when (section) {
                Section.Power -> PowerStatusItem.entries
                Section.Wifi -> WifiStatusItem.entries
                Section.Bluetooth -> BluetoothStatusItem.entries
                Section.Software -> SoftwareStatusItem.entries
                Section.Charging -> ChargingStatusItem.entries
                Section.Other -> OtherStatusItem.entries
            }
            groups.forEach { group ->
                RowDisclosureGroup(group)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned root view is where both required children are looked up.
        val layout = setContentLayout(R.layout.activity_tsb_light_indicators)
        // Binds the required child views; a missing one is reported by its resource name.
        var missingId = R.id.nav_bar_compose_view
        val composeView = ViewBindings.findChildViewById<ComposeView>(layout, missingId)
        if (composeView != null) {
            missingId = R.id.bottom_nav_bar
            val bottomNavBar = ViewBindings.findChildViewById<TsbBottomNavBar>(layout, missingId)
            if (bottomNavBar != null) {
                mBinding = NavBarBinding(
                    layout as ConstraintLayout,
                    composeView,
                    bottomNavBar,
                )

                setTitle(getString(R.string.action_bar_title_tank_status_bindicator))
                // The binding is complete before setContent, so the composition runs with mBinding
                // already set.
                mBinding.composeView.setContent {
                    PageContents()
                }
                // The bottom navigation bar is only shown when there is an item to select.
                val selectedItem = integerValue
                // For example, a non-null integerValue shows the bar with that item selected,
                // while null hides the bar.
                if (selectedItem != null) {
                    mBinding.bottomNavBar.setVisible(true)
                    mBinding.bottomNavBar.selectedItemId = selectedItem
                    mBinding.bottomNavBar.setOnItemSelected { item ->
                        // Passes the selected tab back to the TSB screen that opened this one, as
                        // the other nested TSB screens do.
                        setResult(RESULT_OK, Intent().putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId))
                        finish()
                    }
                } else {
                    mBinding.bottomNavBar.setVisible(false)
                }
                // Returning here skips the throw below, which is reached only when a lookup
                // returned null.
                return
            }
        }
        // missingId still holds the id whose lookup failed. If the compose view was found but the
        // bar was not, the message names bottom_nav_bar.
        val resourceName = layout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
