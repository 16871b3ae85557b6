/*
 * Formats and edits a body weight stored as a gram value string, using kilograms or pounds
 * according to a unit setting read through the first dependency's valueId. formatDisplay builds
 * the shown text. createDataMap supplies range, selection and label for two number pickers, one
 * for the integral part and one for the first decimal digit. applyValue joins the two picker
 * values back into a number and converts it to grams before saving. All three methods read the
 * unit the same way, so the keys metric, statute_us and statute_uk have to match in each.
 */
package app.notifications.settings

import android.content.Context
import annotations.CommonUtils
import app.settings5.SettingsAttributeHandler
import app.util2.Conversions
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

class WeightPickerTransform(context: Context) :  SettingsAttributeHandler(context) {
    /**
     * Returns -- when dependencies are null or the stored value is empty. With an empty unit key
     * it shows the raw stored number with one decimal and no label.
     */
    public override fun formatDisplay(vm: SettingsViewModel, attrs: Map<String, Any>): String {
        val dependencies = vm.getDependencies(attrs)
        val data = getDataValue(vm, attrs)
        logger.logDebug("Weight data value $data")
        if (dependencies != null && !data.isEmpty()) {
            // Only the first dependency is consulted, as the unit setting; an empty dependency
            // list would throw here.
            val unitKey =
                lookupDataValue(vm, (dependencies[0] as Map<String, String>)["valueId"].toString())
            if (!unitKey.isEmpty()) {
                // stored value is in grams
                val measurement: Pair<String, String> = if (unitKey == "metric") {
                    // Grams to kilograms: 72500 gives 72.5, shown with the kg label.
                    target.getString(R.string.lbl_kg) to Conversions.ONE_DECIMAL.format(
                        data.toDouble() / 1000
                    )
                } else if (unitKey == "statute_us" || unitKey == "statute_uk") {
                    target.getString(R.string.lbl_lbs) to CommonUtils.formatKgAsLbs(
                        data.toDouble()
                    )
                } else {
                    // An unknown unit still shows the pounds-style number, but with an empty
                    // label.
                    logger.logError("Unknown MeasurementUnit: $unitKey", null)
                    "" to CommonUtils.formatKgAsLbs(data.toDouble())
                }
                return target.getString(R.string.weight_display_format, measurement.second, measurement.first)
            } else {
                return CommonUtils.formatNumber(data, Conversions.ONE_DECIMAL)
            }
        }
        return "--"
    }

    /**
     * Returns an empty map when dependencies are null. It also returns a map without picker keys
     * when dataResult is neither 1 nor 2 or the unit is unknown. A missing stored value is treated
     * as 0.0.
     */
    public override suspend fun createDataMap(
        vm: SettingsViewModel,
        attrs: Map<String, Any>,
        dataResult: Int
    ): Any {
        val dependencies = vm.getDependencies(attrs)
        val data = getDataValue(vm, attrs)
        logger.logDebug("Weight Meta Data $data")
        val extra: MutableMap<String, Any> = HashMap()
        if (dependencies != null) {
            val currentWeight = if (data.length > 0) data.toDouble() else 0.0
            when (dataResult) {
                // picker for the first decimal digit
                2 -> {
                    val weightKey =
                        lookupDataValue(
                            vm,
                            (dependencies[0] as Map<String, String>)["valueId"].toString()
                        )
                    if (weightKey == "metric") {
                        extra["MINIMUM_VALUE"] = 0
                        extra["MAXIMUM_VALUE"] = 9
                        try {
                            val formatted = Conversions.ONE_DECIMAL.format(currentWeight / 1000).toDouble()
                            // Takes the first decimal digit of the one-decimal weight: 72500 g
                            // gives 72.5, and (72.5 - 72) * 10 = 5. roundToInt absorbs floating
                            // error such as 4.9999 from the subtraction.
                            val fraction =
                                ((formatted - formatted.toInt()) * 10).roundToInt()
                            extra["SELECTED_VALUE"] = fraction
                        } catch (e: NumberFormatException) {
                            // When the formatted text does not parse, SELECTED_VALUE is left out
                            // and the picker gets only its range and label.
                            logger.logError("Number format exception $currentWeight", null)
                        }
                        extra["LABEL_VALUE"] = target.getString(R.string.lbl_kg)
                    } else if (weightKey == "statute_us" || weightKey == "statute_uk") {
                        extra["MINIMUM_VALUE"] = 0
                        extra["MAXIMUM_VALUE"] = 9
                        try {
                            val formatted = CommonUtils.formatKgAsLbs(currentWeight).toDouble()
                            val fraction =
                                ((formatted - formatted.toInt()) * 10).roundToInt()
                            extra["SELECTED_VALUE"] = fraction
                        } catch (e: NumberFormatException) {
                            logger.logError("Number format exception $currentWeight", null)
                        }
                        extra["LABEL_VALUE"] = target.getString(R.string.lbl_lbs)
                    }
                }
                // picker for the integral part
                1 -> {
                    val weightKey =
                        lookupDataValue(
                            vm,
                            (dependencies[0] as Map<String, String>)["valueId"].toString()
                        )
                    // The integral picker range is 1 to 453 in kilograms and 2 to 999 in pounds.
                    if (weightKey == "metric") {
                        extra["MINIMUM_VALUE"] = 1
                        extra["MAXIMUM_VALUE"] = 453
                        try {
                            // With no stored value, no selection is set here. The decimal-digit
                            // picker instead falls back to the 0.0 weight.
                            if (data.length > 0) {
                                val selected = Conversions.ONE_DECIMAL.format(currentWeight / 1000).toDouble().toInt()
                                extra["SELECTED_VALUE"] = selected
                            }
                        } catch (e: NumberFormatException) {
                            logger.logError("Number format exception $currentWeight", null)
                        }
                        // The label after the integral picker is a decimal point, which joins it
                        // visually to the digit picker.
                        extra["LABEL_VALUE"] = "."
                    } else if (weightKey == "statute_us" || weightKey == "statute_uk") {
                        extra["MINIMUM_VALUE"] = 2
                        extra["MAXIMUM_VALUE"] = 999
                        try {
                            if (data.length > 0) {
                                val selected = CommonUtils.formatKgAsLbs(currentWeight).toDouble().toInt()
                                extra["SELECTED_VALUE"] = selected
                            }
                        } catch (e: NumberFormatException) {
                            logger.logError("Number format exception $currentWeight", null)
                        }
                        extra["LABEL_VALUE"] = "."
                    }
                }
            }
        }
        return extra
    }

    /**
     * Expects the list from the two pickers, with the integral part first and the decimal digit
     * second; non-list input is ignored.
     */
    override fun applyValue(vm: SettingsViewModel, attrs: Map<String, Any>, objToSave: Any?) {
        val objToSaveList = if (objToSave is List<*>) objToSave as List<*> else null
        if (objToSaveList != null) {
            val dependencies = vm.getDependencies(attrs)
            val weightString: String
            if (objToSaveList.isEmpty()) {
                logger.logError("Data object empty to save", null)
                // An empty list clears the stored weight to an empty string.
                vm.updateAndNotifyObservers("", attrs["valueId"].toString())
            } else {
                // This fallback is saved when there are no dependencies or only one picker value.
                // It holds the integral part alone, without unit conversion.
                weightString = (objToSaveList[0] as Number).toInt().toString()
                var calculatedWeight: String? = null
                if (dependencies != null && objToSaveList.size > 1) {
                    val weight =
                        String.format(Locale.US, "%d.%d", objToSaveList[0], objToSaveList[1])
                    logger.logDebug("Weight display value $weight")
                    val currentWeight = weight.toDouble()
                    // Conversion to grams: metric 72.5 gives 72500.0. In pounds, 160.3 divided by
                    // 2.20462 is about 72.71 kg, saved as about 72711 g.
                    val weightKey =
                        lookupDataValue(
                            vm,
                            (dependencies[0] as Map<String, String>)["valueId"].toString()
                        )
                    // converted back to grams for storage
                    calculatedWeight = if (weightKey == "metric") {
                        (currentWeight * 1000).toString()
                    } else if (weightKey == "statute_us" || weightKey == "statute_uk") {
                        (currentWeight / 2.20462 * 1000).toString()
                    } else {
                        // An unknown unit saves an empty string, because calculatedWeight is then
                        // non-null and wins over weightString.
                        logger.logError("Unknown MeasurementUnit: $weightKey", null)
                        ""
                    }
                }
                vm.updateAndNotifyObservers(calculatedWeight ?: weightString, attrs["valueId"].toString())
            }
        }
    }

    companion object {
        /**
         * One logger, shared through the companion object, serves every instance.
         */
        val logger: DynamicSettingsLogger =
            DynamicSettingsLogger("WeightPickerTransform", "WEIGHT")
    }
}
