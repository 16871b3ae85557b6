/*
 * Lets the user pick fresh, salt or custom water and returns the choice to the caller. The intent
 * brings in the current type as an enum ordinal and an optional custom density, and onCreate turns
 * them into an adapter selection. An item tap, back, home or a custom density pick all end in
 * finishWithResult, which returns the ordinal and the density with RESULT_OK.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.NumberPicker

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_list_picker.*

import shared.core.dive.app.main.ui.logs.edit.WaterTypeAdapter
import shared.core.widget.dialog.NumberPickerDialog

import java.text.NumberFormat

import kotlin.math.roundToInt

class WaterTypeActivity : BaseActivity(), WaterTypeAdapter.Listener {

    /**
     * The row order defines the adapter indices, and finishWithResult maps an index back through
     * this list.
     */
    private val waterTypes: List<DiveEnvironment.WaterType> = listOf(
        DiveEnvironment.WaterType.Fresh,
        DiveEnvironment.WaterType.Salt,
        DiveEnvironment.WaterType.Custom
    )

    private var customDensity: Float? = null
    private lateinit var adapter: WaterTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_list_picker)
        setTitle(getString(R.string.water_type))

        // A missing extra gives -1, and getOrNull turns that, or any out-of-range ordinal, into
        // null.
        val currentTypeOrdinal = intent.getIntExtra(SelectedTypeKey, -1)
        val current: DiveEnvironment.WaterType? = DiveEnvironment.WaterType.values()
            .getOrNull(currentTypeOrdinal)

        var selectedIndex: Int? = waterTypes.indexOfFirst {
            it == current
        }

        // A type that is not in waterTypes, including null, gives -1, which is passed on as no
        // selection.
        if (selectedIndex == -1) {
            selectedIndex = null
        }

        customDensity = intent.getFloatExtra(CustomDensityKey, -1f)

        // -1f marks a missing custom density in the incoming intent.
        if (customDensity == -1f) {
            customDensity = null
        }

        adapter = WaterTypeAdapter(this, waterTypes, selectedIndex, customDensity, this)

        list_picker_recycler_view.adapter = adapter
        list_picker_recycler_view.layoutManager = adapter.createLayoutManager(this)
    }

    override fun onItemSelected() {
        finishWithResult()
    }

    override fun onBackPressed() {
        // This does not call super; finishWithResult finishes the activity itself.
        finishWithResult()
    }

    /**
     * Home returns the result just as back does, and every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finishWithResult()
        }

        super.onOptionsItemSelected(item)
        return true
    }

    fun finishWithResult() {
        val data = Intent().apply {
            // Takes the first selected row, or null if there is none, and converts it to the enum
            // ordinal the caller expects.
            val selectedTypeOrdinal = adapter.selection.selectedIndices().firstOrNull()?.let { i ->
                waterTypes[i].ordinal
            }

            this.putExtra(SelectedTypeKey, selectedTypeOrdinal)
            this.putExtra(CustomDensityKey, customDensity)
        }

        setResult(Activity.RESULT_OK, data)

        finish()
    }

    companion object {
        // Maps a picker index to a density in kg/m³
        @JvmStatic
        fun indexToDensity(activity: WaterTypeActivity, index: Int) : Float {
            // Index 0 gives 1000 and each step adds 50, so picker indices 0 to 5 span 1000 to 1250
            // kg/m³.
            return (DensityOffset + (0.05 * index).toFloat()) * 1_000
        }
    }

    override fun onCustomDensityRequested(completion: (Float?) -> Unit) {
        val formatter = object : NumberPicker.Formatter {
            override fun format(value: Int): String {
                val formattedWithUnits: Float? = indexToDensity(this@WaterTypeActivity, value)
                // Values above 900 are shown divided by 1000, so index 2 displays 1.100, with at
                // least three decimals in the default locale.
                val valueWithoutUnits: Float? = if (formattedWithUnits == null) null
                                                else if (formattedWithUnits > 900) formattedWithUnits / 1_000 else formattedWithUnits

                return valueWithoutUnits?.let {
                    val formatter = NumberFormat.getNumberInstance().apply {
                        minimumFractionDigits = 3
                    }

                    formatter.format(valueWithoutUnits)
                } ?: getString(
                    R.string.no_value
                )
            }
        }

        var currentValue = this.customDensity
        if (currentValue != null && currentValue > 900) currentValue /= 1_000

        // This reverses indexToDensity: 1100 becomes 1.1, and (1.1 - 1.0) / 0.05 rounds to index
        // 2. With no custom density, the picker starts at 0.
        val currentIndex = currentValue?.let { density ->
            ((density - DensityOffset) / 0.05).roundToInt()
        } ?: 0

        NumberPickerDialog(
            this,
            NumberPickerDialog.Config(
                title = getString(R.string.custom_density),
                minValue = 0,
                maxValue = 5,
                value = currentIndex,
                formatter = formatter
            )
        ) { index: Int ->
            val newValue: Float?
            newValue = indexToDensity(this@WaterTypeActivity, index)

            // The density is stored before finishing so that finishWithResult returns it.
            this@WaterTypeActivity.customDensity = newValue

            completion(newValue)

            // Picking a density closes the screen right after completion notifies the adapter.
            this@WaterTypeActivity.finishWithResult()
        }
    }
}

/**
 * These keys are shared by the incoming intent and the returned intent.
 */
private const val SelectedTypeKey = "SelectedTypeKey"
private const val CustomDensityKey = "CustomDensityKey"

private const val DensityOffset = 1.000f
