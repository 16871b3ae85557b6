/*
 * Lets the user edit a dive-log filter and hands the result back to the calling screen. onCreate
 * reads the previous DiveFilter from saved state, from the launching intent or from defaults. It
 * spreads that filter over chip-list adapters and two range sliders. buildFilter reads those
 * widgets back into a new DiveFilter, both when Apply is chosen and when instance state is saved,
 * so edits survive recreation. Chip positions are matched to enum ordinals or list indexes in both
 * directions. mBinding must be assigned in onCreate before any slider getter, label updater or
 * buildFilter runs.
 */
package com.garmin.android.apps.dive.ui.divelogs.filter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dive.filter.DiveFilterOptionsFactory
import app.chips.SelectItemListAdapter
import app.chips.SelectableChipAdapter
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import databinding.DiveFilterBinding
import io.apptik.widget.MultiSlider
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.util.addMenuItem
import app.dive.util3.ValueFormatter.formatDuration

class DiveFilterActivity : BaseActivity() {

    /**
     * Each selector below is created on first use from DiveFilterOptionsFactory with its own
     * index, and the result is cast to the expected type; a wrong cast fails at first access.
     */
    val tagNames: List<String> by lazy { DiveFilterOptionsFactory(this, 0)() as List<String> }

    val sortOrderSelection: SelectItemListAdapter by lazy { DiveFilterOptionsFactory(this, 1)() as SelectItemListAdapter }

    val devicesSelection: SelectableChipAdapter by lazy { DiveFilterOptionsFactory(this, 2)() as SelectableChipAdapter }

    val diveTypes: SelectableChipAdapter by lazy { DiveFilterOptionsFactory(this, 3)() as SelectableChipAdapter }

    val diveTags: SelectableChipAdapter by lazy { DiveFilterOptionsFactory(this, 4)() as SelectableChipAdapter }

    val waterTypes: SelectableChipAdapter by lazy { DiveFilterOptionsFactory(this, 5)() as SelectableChipAdapter }

    val diveRanges: SelectableChipAdapter by lazy { DiveFilterOptionsFactory(this, 6)() as SelectableChipAdapter }

    // keywords are carried over unchanged from the incoming filter
    var keywords: String? = null


    /**
     * Read from the application context, so it resolves when the activity object is created rather
     * than in onCreate.
     */
    val anyLabel = DiveApp.appContext.getString(R.string.dive_filter_tag_any)


    /**
     * Turns the current widget state into a DiveFilter; every empty selection becomes null rather
     * than an empty list, so an unset category does not filter anything.
     */
    fun buildFilter(): DiveFilter {
        // selecting this label among the tags sets the decoDive flag rather than a DiveTag
        var shouldFilterDeco: Boolean? = null
        val shouldSetTo = anyLabel

        // Only true or null is ever produced here; deselecting the label gives null, not false.
        for (tagPositionSelected in diveTags.getSelectedItems()) {
            val tagSelected = tagNames[tagPositionSelected]
            // if found, break
            if (tagSelected == shouldSetTo) {
                shouldFilterDeco = true
                break
            }
        }

        // Positions of all selected tags except the special label, which has no DiveTag of its
        // own.
        val selectedTagName = diveTags.getSelectedItems().mapNotNull { tagPosition ->
            val tagName = tagNames[tagPosition]
            if (tagName != shouldSetTo) tagPosition else null
        }

        // Tag names are matched back to DiveTag by comparing each value's localized name; a name
        // with no match is dropped.
        val diveTags = selectedTagName.mapNotNull { position ->
            val tagName = tagNames[position]
            DiveTag.values().firstOrNull { tagName == it.getName(this) }
        }.takeIf { it.isNotEmpty() }

        // A chip position is treated as an ordinal, so the chip order must follow
        // DiveTypeUtil.validValues() ordinals.
        val diveTypes = DiveTypeUtil.validValues().filter { this.diveTypes.getSelectedItems().contains(it.ordinal) }
            .toMutableList()
            .takeIf { it.isNotEmpty() }

        val waterTypes =
            this.waterTypes.getSelectedItems().map {
                // The selected chip position indexes filterableTypes directly.
                DiveEnvironment.WaterType.filterableTypes[it]
            }.takeIf { it.isNotEmpty() }

        // Slider thumbs hold whole percents; for example a value of 25 becomes 0.25.
        val minWaterTempPercent =
            selectedWaterTempTwoThumb.getThumb(0).value.toFloat() / 100.0F
        val maxWaterTempPercent =
            selectedWaterTempTwoThumb.getThumb(1).value.toFloat() / 100.0F
        val depthRangeSelected =
            diveRanges.getSelectedItems().firstOrNull()
        val depthRange: DepthFilter? = depthRangeSelected?.let {
            DepthFilter.values()[it]
        }

        // Position 0 maps to both manual sources, position 1 to device uploads, and no selection
        // to null, meaning any source.
        val activitySources = when (devicesSelection.getSelectedItems().firstOrNull()) {
            0 -> listOf(ActivitySource.ManualConnect, ActivitySource.ManualDiveApp)
            1 -> listOf(ActivitySource.GarminDevice)
            else -> null
        }

        // Thumbs sitting at the slider ends mean no bound: a floor of 0 and a ceiling of
        // maxBottomTime (21600) both become null.
        val bottomTimeFloor =
            selectedBottomTempTwoThumb.getThumb(0).value.takeIf { it != 0 }
        val bottomTimeCeiling =
            selectedBottomTempTwoThumb.getThumb(1).value.takeIf { it != maxBottomTime }
        return DiveFilter(
            decoDive = shouldFilterDeco,
            diveTags = diveTags,
            diveTypes = diveTypes,
            waterTypes = waterTypes,
            minWaterTempPercent = minWaterTempPercent,
            maxWaterTempPercent = maxWaterTempPercent,
            maxDepthRange = depthRange,
            sortDescending = sortOrderSelection.getSelectedItems().firstOrNull() == 0,
            keywords = keywords,
            sources = activitySources,
            bottomTimeCeiling = bottomTimeCeiling,
            bottomTimeFloor = bottomTimeFloor
        )
    }

    /**
     * Both slider getters go through the lateinit mBinding, so they throw if used before onCreate
     * assigns it.
     */
    val selectedBottomTempTwoThumb: MultiSlider
        get() = mBinding.diveFilterTimeSlider

    val selectedWaterTempTwoThumb: MultiSlider
        get() = mBinding.diveFilterWaterTempSlider

    /**
     * Shows the bottom-time range; when the ceiling thumb is at 21600 the ceiling text is prefixed
     * with ">" to show the range is open-ended, matching the null ceiling buildFilter produces.
     */
    fun updateTimeLabel() {
        val floor = formatDuration(
            this,
            selectedBottomTempTwoThumb.getThumb(0).value
        )
        var ceiling = formatDuration(
            this,
            selectedBottomTempTwoThumb.getThumb(1).value
        )
        if (selectedBottomTempTwoThumb.getThumb(1).value == maxBottomTime) {
            ceiling = ">$ceiling"
        }
        mBinding.elapsedTimeInfo.text = getString(
            R.string.dive_filter_range, floor, ceiling
        )
    }

    /**
     * Builds a throwaway DiveFilter holding only the two percents so its waterTempFloor and
     * waterTempCeiling conversions can be reused for the label text.
     */
    fun updateWaterTempLabel() {

        val minWaterTempPercent = selectedWaterTempTwoThumb.getThumb(0).value.toFloat() / 100.0F
        val maxWaterTempPercent = selectedWaterTempTwoThumb.getThumb(1).value.toFloat() / 100.0F
        val filter = DiveFilter(
            minWaterTempPercent = minWaterTempPercent,
            maxWaterTempPercent = maxWaterTempPercent
        )

        val floor = UnitMeasurement(10, filter.waterTempFloor).formatWithRate(this)
        val ceiling = UnitMeasurement(10, filter.waterTempCeiling).formatWithRate(this)

        mBinding.waterTempInfo.text = getString(
            R.string.dive_filter_range, floor, ceiling
        )
    }

    /**
     * Returns an empty intent with RESULT_CANCELED, so the caller receives no filter.
     */
    override fun onBackPressed() {
        val result = Intent()
        setResult(RESULT_CANCELED, result)

        super.onBackPressed()
    }

    lateinit var mBinding: DiveFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated root is searched for each child; it is cast to ScrollView below.
        val view = setContentLayout(R.layout.dive_filter, ActionBarHomeType.Close)

        // looks up a required child view, failing on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val sourceChipOptions = requireChild<RecyclerView>(R.id.source_chip_options)
        val sortOrderChipOptions = requireChild<RecyclerView>(R.id.sort_order_chip_options)
        val elapsedTimeInfo = requireChild<TextView>(R.id.elapsed_time_info)
        val diveTypeChipOptions = requireChild<RecyclerView>(R.id.dive_type_chip_options)
        val rangeOptions = requireChild<RecyclerView>(R.id.range_options)
        val resetFiltersButton = requireChild<Button>(R.id.reset_filters_button)
        val root = view as ScrollView
        val diveFilterTimeSlider = requireChild<MultiSlider>(R.id.dive_filter_time_slider)
        val waterTempInfo = requireChild<TextView>(R.id.water_temp_info)
        val diveFilterWaterTempSlider = requireChild<MultiSlider>(R.id.dive_filter_water_temp_slider)
        val waterTypeChipOptions = requireChild<RecyclerView>(R.id.water_type_chip_options)
        val tagOptions = requireChild<RecyclerView>(R.id.tag_options)
        // Arguments are positional and must follow the constructor's parameter order.
        mBinding = DiveFilterBinding(
            root,
            sourceChipOptions,
            sortOrderChipOptions,
            elapsedTimeInfo,
            diveTypeChipOptions,
            rangeOptions,
            resetFiltersButton,
            diveFilterTimeSlider,
            waterTempInfo,
            diveFilterWaterTempSlider,
            waterTypeChipOptions,
            tagOptions
        )
        setTitle(getString(R.string.KB_FILTER_LABEL))

        // Saved state wins over the intent, so a recreated screen keeps the user's unapplied
        // edits.
        val lastFilter = savedInstanceState?.getParcelable<DiveFilter>("DiveFilterKey")
            ?: intent?.getParcelableExtra<DiveFilter>("DiveFilterKey")
            ?: DiveFilter()

        // Keywords have no control on this screen; they are only kept so buildFilter can pass them
        // on.
        keywords = lastFilter.keywords

        sortOrderSelection.updateSelection(listOf(if (lastFilter.sortDescending) 0 else 1))

        // GarminDevice is checked first, so a filter holding both kinds selects position 1; a
        // filter containing only ManualConnect restores no selection.
        if (lastFilter.sources?.contains(ActivitySource.GarminDevice) == true) {
            devicesSelection.updateSelection(listOf(1))
        } else if (lastFilter.sources?.contains(ActivitySource.ManualDiveApp) == true) {
            devicesSelection.updateSelection(listOf(0))
        }

        diveTypes.updateSelection(lastFilter.diveTypes?.map { it.ordinal } ?: arrayListOf())

        val shared = arrayListOf<Int>()

        // indexOfFirst gives -1 for a tag whose localized name is not listed, and those entries
        // are filtered out.
        val lastSetTags = lastFilter.diveTags?.map { tagValue ->
            tagNames.indexOfFirst { it == tagValue.getName(this) }
        }?.filter { it != -1 } ?: listOf()

        shared += lastSetTags

        // The decoDive flag is shown by selecting the special label's chip, mirroring buildFilter.
        if (lastFilter.decoDive == true) {
            shared += tagNames.indexOf(anyLabel)
        }
        diveTags.updateSelection(shared)

        diveRanges.updateSelection(listOfNotNull(lastFilter.maxDepthRange?.ordinal))

        val waterTypes = lastFilter.waterTypes
        val selectedWaterTypes = arrayListOf<Int>()
        // Indexes into filterableTypes are collected so they line up with the positions
        // buildFilter reads back.
        DiveEnvironment.WaterType.filterableTypes.forEachIndexed { index, waterType ->
            if (waterTypes?.contains(waterType) == true) {
                selectedWaterTypes.add(index)
            }
        }

        this.waterTypes.updateSelection(selectedWaterTypes)

        mBinding.sortOrderChipOptions.adapter = sortOrderSelection
        mBinding.sortOrderChipOptions.layoutManager =
            sortOrderSelection.createLayoutManager(this)

        mBinding.sourceChipOptions.adapter = devicesSelection
        mBinding.sourceChipOptions.layoutManager =
            devicesSelection.createLayoutManager(this)

        mBinding.diveTypeChipOptions.adapter = diveTypes
        mBinding.diveTypeChipOptions.layoutManager =
            diveTypes.createLayoutManager(this)

        mBinding.tagOptions.adapter = diveTags
        mBinding.tagOptions.layoutManager =
            diveTags.createLayoutManager(this)

        mBinding.rangeOptions.adapter = diveRanges
        mBinding.rangeOptions.layoutManager =
            diveRanges.createLayoutManager(this)

        mBinding.waterTypeChipOptions.adapter = this.waterTypes
        mBinding.waterTypeChipOptions.layoutManager =
            this.waterTypes.createLayoutManager(this)

        // Percents are turned back into whole slider values, for example 0.25 becomes 25.
        selectedWaterTempTwoThumb.getThumb(0).value =
            (lastFilter.minWaterTempPercent * 100.0F).toInt()
        selectedWaterTempTwoThumb.getThumb(1).value =
            (lastFilter.maxWaterTempPercent * 100.0F).toInt()
        selectedWaterTempTwoThumb.setOnThumbValueChangeListener(
            MultiSlider.OnThumbValueChangeListener { _, _, _, _ ->
                updateWaterTempLabel()
            }
        )

        // Called once directly so the label is correct before any thumb moves.
        updateWaterTempLabel()

        // The max is set before the thumbs are assigned so the stored ceiling and maxBottomTime
        // both fall within the slider's range.
        selectedBottomTempTwoThumb.max = maxBottomTime
        selectedBottomTempTwoThumb.getThumb(1).value =
            lastFilter.bottomTimeCeiling ?: maxBottomTime
        selectedBottomTempTwoThumb.getThumb(0).value = lastFilter.bottomTimeFloor ?: 0
        selectedBottomTempTwoThumb.setOnThumbValueChangeListener(
            MultiSlider.OnThumbValueChangeListener { _, _, _, _ ->
                updateTimeLabel()
            }
        )
        updateTimeLabel()

        // Resets widgets to the DiveFilter defaults without closing the screen; nothing is
        // returned until Apply or back.
        mBinding.resetFiltersButton.setOnClickListener {
            val defaultFilter = DiveFilter()
            // Unlike the widgets, this also drops keywords that came in with the incoming filter.
            keywords = null

            // water temp
            selectedWaterTempTwoThumb.getThumb(0).value =
                (defaultFilter.minWaterTempPercent * 100.0F).toInt()
            selectedWaterTempTwoThumb.getThumb(1).value =
                (defaultFilter.maxWaterTempPercent * 100.0F).toInt()

            updateWaterTempLabel()

            // bottom time
            selectedBottomTempTwoThumb.getThumb(1).value = maxBottomTime
            selectedBottomTempTwoThumb.getThumb(0).value = 0

            updateTimeLabel()

            // selections
            sortOrderSelection.updateSelection(listOf(if (defaultFilter.sortDescending) 0 else 1))
            // Empty selections make buildFilter produce null for these categories.
            devicesSelection.updateSelection(listOf())
            diveTypes.updateSelection(listOf())

            diveTags.updateSelection(listOf())
            diveRanges.updateSelection(listOf())
            this.waterTypes.updateSelection(listOf())


        }
    }

    /**
     * Adds the Apply item under applyItemId; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.apply)
        menu.addMenuItem(
            this,
            applyItemId,
            0,
            title,
            DisplayOption.Fit
        )
        return true
    }


    /**
     * The home (close) button goes through onBackPressed, so it also cancels.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

            }
            applyItemId -> {
                val result = Intent().apply {
                    // The filter is stored under the same key onCreate reads, so the caller can
                    // pass it straight back in.
                    putExtra("DiveFilterKey", buildFilter())
                }
                setResult(RESULT_OK, result)
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
        // True is returned for every branch, including after delegating unknown items to super.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the built filter lets onCreate restore unapplied edits, since saved state is
        // checked before the intent.
        outState.putParcelable("DiveFilterKey", buildFilter())
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Generated once when the class loads and shared by all instances, so the id matches
         * between menu creation and selection.
         */
        val applyItemId = View.generateViewId()

        // bottom time slider maximum
        private const val maxBottomTime = 21600
    }
}
