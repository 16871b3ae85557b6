/*
 * Sets up one NumberPicker and its label from the settings view model's height data. Metric height
 * uses a single centimetre picker (viewId 1, range 30 to 254). Statute height splits total inches
 * across a feet picker (viewId 1) and an inches picker (viewId 2). Values are first gathered into
 * a keyed map, which is then applied to the picker, and the maximums are kept in fields for other
 * code to read. Each picker is bound by its own call.
 */
package app.heightpicker

import app.accessibility.RtsLogger
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.garmin.android.apps.dive.R
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import java.util.HashMap

internal class HeightPickerHelper(
    val fragment: SettingsDeviceFragment,
    val presenter: HeightPickerTransform,
    val settingsViewModel: SettingsViewModel,
    val viewAttributeMap: Map<String, Any?>
) {
    /**
     * Written by bindPicker: primary for viewId 1, secondary for any other viewId that gets a
     * range. Both stay 0 until then.
     */
    var primaryMaxValue = 0
    var secondaryMaxValue = 0
    /**
     * Set only when viewId 2 gets a range.
     */
    var dependencyMaxValue = 0
    val logger = RtsLogger("HeightPicker")

    /**
     * requireContext throws unless the fragment is attached, so this object must be built only
     * while the fragment is attached.
     */
    val context: Context = fragment.requireContext()

    fun bindPicker(viewId: Int, picker: NumberPicker, textView: StyledTextView) {
        logger.logDebug("frameHeightPicker: viewId=[$viewId]")
        val settingsData = settingsViewModel.getHeightPicker(viewAttributeMap)
        // A null result leaves both the picker and the label untouched.
        val pickerData: HashMap<String, Any>? = if (settingsData != null) {
            val map = HashMap<String, Any>()
            val measurementUnit = settingsData.measurementUnit
            presenter.logger.logDebug("Height Picker meta data for metric $measurementUnit")
            val labelContext = presenter.context
            val heightValue = settingsData.heightValue
            if (viewId != 1) {
                // statute: the second picker holds the inches of the height
                if (viewId == 2 && measurementUnit != "METRIC" && measurementUnit == "STATUTE") {
                    map["MINIMUM_VALUE"] = 0
                    map["MAXIMUM_VALUE"] = 11
                    map["MAXIMUM_VALUE_FOR_DEPENDENCY"] = 4
                    // Inches are the remainder: 70 total inches selects 10.
                    map["SELECTED_VALUE"] = (heightValue ?: -1) % 12
                    map["LABEL_VALUE"] = labelContext.getString(R.string.height_unit_inches)
                }
            } else if (measurementUnit == "METRIC") {
                map["MINIMUM_VALUE"] = 30
                map["MAXIMUM_VALUE"] = 254
                // A null height falls back to -1.
                map["SELECTED_VALUE"] = heightValue ?: -1
                map["LABEL_VALUE"] = labelContext.getString(R.string.height_unit_centimeters)
            } else if (measurementUnit == "STATUTE") {
                // statute: the first picker holds the feet of the height
                map["MINIMUM_VALUE"] = 1
                map["MAXIMUM_VALUE"] = 8
                val totalValue = heightValue ?: -1
                // Feet are the integer quotient: 70 total inches selects 5.
                map["SELECTED_VALUE"] = totalValue / 12
                map["LABEL_VALUE"] = labelContext.getString(R.string.height_unit_feet)
            }
            map
        } else {
            null
        }
        pickerData?.let { data ->
            if (data.containsKey("MINIMUM_VALUE") && data.containsKey("MAXIMUM_VALUE")) {
                picker.minValue = data["MINIMUM_VALUE"] as Int

                val maxValue = data["MAXIMUM_VALUE"] as Int
                if (viewId == 1) {
                    primaryMaxValue = maxValue
                } else {
                    secondaryMaxValue = maxValue
                }
                picker.maxValue = maxValue

                if (data.containsKey("SELECTED_VALUE")) {
                    picker.value = data["SELECTED_VALUE"] as Int
                }

                if (viewId == 2) { // secondary picker case
                    // Statute inches supply 4 here; otherwise the dependency maximum equals the
                    // secondary maximum.
                    dependencyMaxValue = if (data.containsKey("MAXIMUM_VALUE_FOR_DEPENDENCY")) {
                        data["MAXIMUM_VALUE_FOR_DEPENDENCY"] as Int
                    } else {
                        secondaryMaxValue
                    }
                }
            } else {
                picker.visibility = View.GONE
            }

            // Every branch that builds a range also adds a label, so a hidden picker gets no label
            // text.
            if (data.containsKey("LABEL_VALUE")) {
                textView.text = data["LABEL_VALUE"] as String
            }
        }
    }
}
