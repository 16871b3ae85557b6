/*
 * Turns stored setting values into display text, picker metadata and back into stored values, for
 * the widget kinds named by the ATTR_ constants; the kind is fixed by the transformType given at
 * construction. Each of the three overrides, formatDisplay, createDataMap and applyValue, switches
 * on transformType and hands unlisted types to SettingsAttributeHandler. Values are read from the
 * SettingsViewModel with getDataValue or lookupDataValue, often through a dependency map whose
 * valueId names another setting, and are written with model.updateAndNotifyObservers.
 * createDataMap fills maps under the companion's SELECTED_VALUE, MINIMUM_VALUE, MAXIMUM_VALUE and
 * related keys, and applyValue takes back what the picker built from them, so a format such as
 * time of day in seconds must stay the same across all three methods. Localized strings come from
 * target cast to Context.
 */
package app.settings5

import android.content.Context
import android.util.MalformedJsonException
import app.util2.DynamicSettingsLogger
import app.util2.ONE_DECIMAL
import app.util2.TWO_DECIMAL
import app.util2.TimeInterval
import app.util2.cmToFeetInches
import app.util2.displayDateFormat
import app.util2.formatNumber
import app.util2.StringUtil
import app.util2.isoDateFormat
import app.util2.parseDateTime
import app.util2.parseDoubleOrNull
import app.util2.parseIntOrDefault
import app.util2.parseLongOrDefault
import app.util2.toPace
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

/**
 * transformType should be one of the ATTR_ constants in the companion; any other number sends
 * every call to the superclass, while logger still falls back to the SelectionItemTransform tag.
 */
open class SettingsTransform(context: Context, val transformType: Int) : SettingsAttributeHandler(context) {
    /**
     * Tag and category are chosen per transform type; several types share a category, such as MCT
     * for both period settings or BOTTOM_TIME for both bottom-time settings.
     */
    val logger = when (transformType) {
        ATTR_CUSTOM_SELECTION_ITEM -> DynamicSettingsLogger("SelectionItemTransform", "")
        ATTR_PERIOD_DURATION -> DynamicSettingsLogger("PeriodDurationTransform", "MCT")
        ATTR_PERIOD_CYCLE_LENGTH -> DynamicSettingsLogger("PeriodCycleLengthTransform", "MCT")
        ATTR_SWITCH -> DynamicSettingsLogger("SwitchViewTransform", "SWITCH")
        ATTR_TOTAL_BOTTOM_TIME -> DynamicSettingsLogger("TotalBottomTimeTransform", "BOTTOM_TIME")
        ATTR_ALL_BOTTOM_TIMES -> DynamicSettingsLogger("AllBottomTimeTransform", "BOTTOM_TIME")
        ATTR_CRITICAL_SWIM_SPEED_PICKER -> DynamicSettingsLogger("CriticalSwimSpeedPickerTransform", "CRITICAL_SWIM_SPEED")
        ATTR_PICKER -> DynamicSettingsLogger("NumberPickerTransform", "")
        ATTR_DATE_PICKER -> DynamicSettingsLogger("DatePickerTransform", "")
        ATTR_TIME_PICKER -> DynamicSettingsLogger("TimePickerTransform", "")
        ATTR_HYDRATION_CONTAINER -> DynamicSettingsLogger("HydrationContainerTransform", "HYDRATION")
        ATTR_MODERATE_INTENSITY_ZONE -> DynamicSettingsLogger("ModerateIntensityZoneTransform", "")
        ATTR_VIGOROUS_INTENSITY_ZONE -> DynamicSettingsLogger("VigorousIntensityZoneTransform", "")
        ATTR_CUSTOM_AGE_CALCULATION -> DynamicSettingsLogger("AgeTransform", "")
        ATTR_CUSTOM_STRIDE_CALCULATION -> DynamicSettingsLogger("CustomStrideCalculationTransform", "")
        ATTR_CUSTOM_HEIGHT_PICKER -> DynamicSettingsLogger("HeightPickerTransform", "HEIGHT")
        else -> DynamicSettingsLogger("SelectionItemTransform", "")
    }



    /**
     * Builds the text shown for the setting's current value. Most branches show "--" when the
     * stored value is empty. Several branches use return, which leaves formatDisplay at once
     * instead of yielding a value from the when.
     */
    override fun formatDisplay(model: SettingsViewModel, settingAttributes: Map<String, Any>): String {
        // Starts as the "--" placeholder; the stride and picker branches also overwrite this var
        // with their result and then return it.
        var emptyString = "--"
        return when (transformType) {

            ATTR_CRITICAL_SWIM_SPEED_PICKER -> {
                logger.logDebug("display latest critical swim speed")

                // The stored value is a speed; parseDoubleOrNull and toPace turn it into a minutes
                // and seconds pair, or null when nothing usable is stored.
                val value = getDataValue(model, settingAttributes)
                val doubleValue = value.parseDoubleOrNull()

                val selectedValue = doubleValue.toPace()
                val deps = model.getDependencies(settingAttributes)

                // A null pace shows "--:--"; otherwise the seconds are padded to two digits, so a
                // pair of 1 and 5 shows as "1:05".
                val displayValue = if (selectedValue == null) {
                    "--:--"
                } else {
                    String.format(
                        Locale.getDefault(),
                        "%d:%02d",
                        selectedValue.first,
                        selectedValue.second
                    )
                }

                // Without a dependency whose id is "metric", only the pace is shown; this return
                // exits formatDisplay directly.
                val metric = deps?.firstOrNull { dep ->
                    dep["id"] == "metric"
                }?: return displayValue

                // The metric dependency's value is a string key that getLocalizedString resolves
                // into a format string; an empty result means it could not be resolved.
                val metricValue = metric["value"] as? String
                val metricResultFormat = StringUtil.getLocalizedString(target as Context, metricValue, null)
                if (metricResultFormat.isEmpty()) {
                    logger.logDebug("metric format couldn't be determined")
                    return displayValue
                }
                // The format is filled with 100, the distance the pace covers, and the result is
                // appended after a slash, as in "1:05 / " followed by that text.
                val metricDisplay = String.format(
                    Locale.getDefault(),
                    metricResultFormat,
                    100,
                )
                return String.format(Locale.getDefault(), "%s / %s", displayValue, metricDisplay)
            }

            ATTR_ALL_BOTTOM_TIMES -> {
                // The time intervals of all dependent values are summed up
                val dependentDataMaps = SettingsViewModel.getTransformDependencies(settingAttributes)
                val values = mutableListOf<Double>()
                dependentDataMaps?.forEach { dataMap ->
                    val dependentDataValue = getDataValue(model, dataMap)
                    logger.logDebug("Found dependent value: $dependentDataValue")
                    values.add(if (dependentDataValue.isNotEmpty()) dependentDataValue.toDouble() else 0.0)
                }
                // Example: dependent values "600", "" and "90.5" sum to 690.5 seconds before
                // TimeInterval splits them.
                val totalSeconds =
                    values.fold(0.0, { sum: Double, current: Double -> sum + current })
                val timeInterval = TimeInterval(totalSeconds)
                // The placeholder is shown only when the whole hours, minutes and seconds add up
                // to zero, as with no dependencies or only empty values.
                if (timeInterval.hours * 3600 + timeInterval.minutes * 60 + timeInterval.seconds != 0) {
                    timeInterval.toString()
                } else {
                    emptyString
                }
            }
            ATTR_TOTAL_BOTTOM_TIME -> {
                // TimeInterval parses the stored text and supplies its own display string; an
                // empty value shows the placeholder.
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("Got data value: $dataValue")
                if (dataValue.isNotEmpty()) TimeInterval(dataValue).toString() else emptyString
            }
            ATTR_TIME_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("Time Picker data value $dataValue")
                if (dataValue.isNotEmpty()) {
                    // The stored value is seconds since midnight. It is turned into milliseconds
                    // and printed in UTC so no local offset shifts it: 45000 seconds is 12.5 hours
                    // and prints as 12:30 PM.
                    val secondsSince: Long = dataValue.parseLongOrDefault()
                    val timePattern = "h:mm a"
                    val fmt = DateTimeFormat.forPattern(timePattern)
                    fmt.withZone(DateTimeZone.UTC).print(DateTime(secondsSince * 1000))
                } else {
                    emptyString
                }
            }
            ATTR_DATE_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("DTO date value $dataValue")

                // Dates are stored as isoDateFormat text; a value that fails to parse is treated
                // like an empty one and shows the placeholder.
                val date: Date? = if (dataValue.isNotEmpty()) {
                    try {
                        isoDateFormat.parse(dataValue)
                    } catch (e: ParseException) {
                        null
                    }
                } else null

                date?.let { displayDateFormat.format(it) } ?: emptyString
            }
            ATTR_CUSTOM_HEIGHT_PICKER -> {
                // The stored height is centimeters, and the first dependency's valueId names the
                // setting that holds the unit system.
                val deps = model.getDependencies(settingAttributes)
                val dataValue = getDataValue(model, settingAttributes)
                if (dataValue.isNotEmpty() && deps != null) {
                    val firstDependency = deps.firstOrNull()
                    if (firstDependency != null) {
                        val depValueId = firstDependency[VALUE_ID_KEY].toString()
                        val dependency = lookupDataValue(model, depValueId)
                        logger.logDebug("Height Picker data value $dataValue & metric $dependency")
                        // Metric shows whole centimeters, such as "178 cm"; statute_us and
                        // statute_uk convert through cmToFeetInches and show feet and inches with
                        // localized abbreviations.
                        if (dependency == METRIC) {
                            val heightInCentimeters = dataValue.parseIntOrDefault()
                            return "$heightInCentimeters cm"
                        } else if(dependency == STATUTE_US || dependency == STATUTE_UK) {
                            val heightInCentimeters = dataValue.toDouble()
                            val context = target as Context
                            val feetAndInches = cmToFeetInches(heightInCentimeters)
                            val display = feetAndInches.feet.toString() + " " + context.getString(
                                R.string.pvt_ft_unit_abbreviation
                            ) + " " + feetAndInches.inches + " " + context.getString(
                                R.string.pvt_in_unit_abbreviation
                            )
                            return display.formatNumber(ONE_DECIMAL)
                        }
                        // Reached for any other unit value; control then falls through to the
                        // plain number display below.
                        logger.logError("Metric not found $dependency", null)
                    }
                }
                // Used when the value is empty, there are no dependencies, or the unit is not
                // recognized.
                val height = dataValue.formatNumber(ONE_DECIMAL)
                if (height.isNotEmpty()) height else emptyString
            }
            ATTR_HYDRATION_CONTAINER -> {
                val hydrationDeps = SettingsViewModel.getTransformDependencies(settingAttributes)
                val hydrationMap : HashMap<String, String> = hashMapOf()

                // Each dependency whose id is "volume" or "unit" names, through valueId, the
                // setting holding that part; other ids are ignored.
                if (hydrationDeps != null){
                    hydrationDeps.forEach { displayMap ->
                        val id = displayMap["id"]
                        if (id == "volume") {
                            val valueId = displayMap["valueId"] as? String
                            if (valueId != null) {
                                val volume = lookupDataValue(model, valueId)
                                logger.logDebug("Hydration Volume $volume")
                                val hydrationVolumeResult = when {
                                    // Volume is shown with ONE_DECIMAL formatting; an empty volume
                                    // or unit puts "--" in its own slot rather than replacing the
                                    // whole text.
                                    volume.isNotEmpty() -> volume.formatNumber(ONE_DECIMAL)
                                    else -> "--"
                                }
                                hydrationMap["VOLUME"] = hydrationVolumeResult
                            }
                        } else if (id == "unit") {
                            val unitValueId = displayMap["valueId"] as? String
                            if (unitValueId != null) {
                                val unit = lookupDataValue(model, unitValueId)
                                logger.logDebug("Hydration Unit $unit")
                                val hydrationUnitResult = when {
                                    unit.isNotEmpty() -> unit
                                    else -> "--"
                                }
                                hydrationMap["UNIT"] = hydrationUnitResult
                            }
                        }
                    }
                    (target as Context).getString(
                        R.string.settings_display_two_values,
                        hydrationMap["VOLUME"].toString(),
                        hydrationMap["UNIT"].toString()
                    )
                } else {
                    // Only a missing dependency list reaches this null, which the elvis operator
                    // turns into the placeholder.
                    null
                } ?: emptyString
            }
            ATTR_MODERATE_INTENSITY_ZONE -> {
                // A disabled view means the zone is set automatically, so the auto abbreviation is
                // shown in place of a zone number.
                if (!model.isViewEnabled(settingAttributes)) {
                    return (target as Context).getString(R.string.lbl_auto_abbreviation)
                }

		try {
			// If the dto value is undefined, we will display 3
			val selectedValue = run {
			    val dataValue = getDataValue(model, settingAttributes).parseIntOrDefault()
			    // Any stored value that does not parse to a positive number shows zone 3.
			    if (dataValue > 0) dataValue else 3
			}

			// The zone number is inserted into a localized template, so the shown text is that
			// template with "3" or the stored zone.
			val displayValue = (target as Context).getString(
			    R.string.settings_display_zone_with_number,
			    selectedValue.toString()
			)
			logger.logDebug("getDisplayFromDataModel: returning $displayValue")
			return displayValue

		} catch (numberFormatEx: NumberFormatException) {
			logger.logError("Error finding data for display", numberFormatEx)
			emptyString
		}
            }
            ATTR_VIGOROUS_INTENSITY_ZONE -> {
                // Same flow as the moderate zone, but the zone shown for an unset or non-positive
                // value is 4.
                if (!model.isViewEnabled(settingAttributes)) {
                    return (target as Context).getString(R.string.lbl_auto_abbreviation)
                }

		try {
			// If the dto value is undefined, we will display 4
			val selectedValue = run {
			    val dataValue = getDataValue(model, settingAttributes).parseIntOrDefault()
			    // Any stored value that does not parse to a positive number shows zone 4.
			    if (dataValue > 0) dataValue else 4
			}

			val displayValue = (target as Context).getString(
			    R.string.settings_display_zone_with_number,
			    selectedValue.toString()
			)
			logger.logDebug("getDisplayFromDataModel: returning $displayValue")
			return displayValue

		} catch (numberFormatEx: NumberFormatException) {
			logger.logError("Error finding data for display", numberFormatEx)
			emptyString
		}

            }
            ATTR_PERIOD_CYCLE_LENGTH -> {
                // The day count comes from the stored value through formatNumber and
                // parseIntOrDefault.
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("Period cycle length transform $dataValue")
                if (dataValue.isNotEmpty()) {
                    // The count picks the plural form and also fills the placeholder, so 28
                    // selects the quantity string for 28 and inserts 28.
                    val numValue = dataValue.formatNumber(ONE_DECIMAL).parseIntOrDefault()
                    (target as Context).resources.getQuantityString(R.plurals.pregnancy_tracker_days_quantity, numValue, numValue)
                } else {
                    emptyString
                }
            }
            ATTR_PERIOD_DURATION -> {
                // Shares the plural resource and flow of the cycle-length branch above; only the
                // log text differs.
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("Period period duration transform $dataValue")
                if (dataValue.isNotEmpty()) {
                    val numValue = dataValue.formatNumber(ONE_DECIMAL).parseIntOrDefault()
                    (target as Context).resources.getQuantityString(R.plurals.pregnancy_tracker_days_quantity, numValue, numValue)
                } else {
                    emptyString
                }
            }
            ATTR_CUSTOM_AGE_CALCULATION -> {
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("DTO age value $dataValue")
                // Years.yearsBetween counts completed years only, so someone born in a later month
                // of a past year has not yet gained the year for this one.
                if (dataValue.isNotEmpty()) Years.yearsBetween(parseDateTime(dataValue), DateTime()).years.toString() else emptyString
            }
            ATTR_CUSTOM_STRIDE_CALCULATION -> {
                val deps = SettingsViewModel.getTransformDependencies(settingAttributes)
                if (deps != null) {
                    // Missing or empty inputs count as 0.0, and the unit stays empty when no
                    // "unit" dependency has a value.
                    var distanceValue = 0.0
                    var stepsValue = 0.0
                    var distanceUnitResult = ""

                    // Shadows the target property with its Context cast so the unit and format
                    // strings below can use it directly.
                    val target = target as Context

                    deps.forEach { displayMap ->
                        val dataValue = getDataValue(model, displayMap)
                        val id = displayMap["id"].toString()
                        logger.logDebug("Stride Length: key $id & data value $dataValue")
                        if (id == "distance") {
                            distanceValue = if (dataValue.isNotEmpty()) dataValue.toDouble() else 0.0
                        } else if (id == "steps") {
                            stepsValue = if (dataValue.isNotEmpty()) dataValue.toDouble() else 0.0
                        } else if (id == "unit") {
                            if (dataValue.isNotEmpty()) {
                                // Only "foot" and "meter" are accepted; any other non-empty unit
                                // throws MalformedJsonException out of formatDisplay.
                                when (dataValue) {
                                    "foot" -> distanceUnitResult = target.getString(R.string.pvt_ft_unit_abbreviation)
                                    "meter" -> distanceUnitResult = target.getString(R.string.distance_units_meters)
                                    else -> throw MalformedJsonException("$dataValue is not a valid distance unit")
                                }
                            }
                        }
                    }
                    // Steps must be positive for the division; otherwise "--" is returned.
                    // Example: 1500 distance over 2000 steps gives 0.75, shown with TWO_DECIMAL
                    // formatting next to the unit abbreviation.
                    if (stepsValue > 0) {
                        val strideLength = distanceValue / stepsValue
                        emptyString = String.format(
                            target.getString(R.string.settings_display_two_values),
                            strideLength.toString().formatNumber(TWO_DECIMAL),
                            distanceUnitResult
                        )
                    }
                    emptyString
                } else {
                    emptyString
                }
            }
            ATTR_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                // The stored value formatted with ONE_DECIMAL is the default text; a matching
                // entry in the range's before or after lists replaces it with that entry's display
                // text.
                var displayValue = dataValue.formatNumber(ONE_DECIMAL)
                logger.logDebug("Number picker data value $displayValue")

                val pickerComponent = model.getPickerComponent(settingAttributes)
                // Without a range both lists are the same empty list, so no entry can replace the
                // default text.
                var valuesBefore: List<Map<String, Any?>>? = listOf()
                val valuesAfter: List<Map<String, Any?>>?

                if (pickerComponent.containsKey(RANGE)) {
                    // Possible values are over a range with values before and after
                    val range = pickerComponent[RANGE] as? MutableMap<String, Any?>
                    // A range that is not a map, or lists of another type, become null through the
                    // safe casts and are skipped.
                    valuesBefore = range?.get(VALUES_BEFORE) as? List<Map<String, Any?>>
                    valuesAfter = range?.get(VALUES_AFTER) as? List<Map<String, Any?>>
                } else {
                    valuesAfter = valuesBefore
                }

                // Entries are compared as strings with the raw stored value, not the formatted
                // one; valuesAfter is scanned last, so its match wins over one in valuesBefore.
                valuesBefore?.forEach { value ->
                    if (dataValue == value[VALUE].toString()) {
                        displayValue = value[DISPLAY_KEY].toString()
                    }
                }
                valuesAfter?.forEach { value ->
                    if (dataValue == value[VALUE].toString()) {
                        displayValue = value[DISPLAY_KEY].toString()
                    }
                }

                if (displayValue.isNotEmpty()) {
                    if (pickerComponent.containsKey(LABEL)) {
                        val label = pickerComponent[LABEL] as? MutableMap<String, Any?>

                        if (label != null) {
                            val labelValue = (label[DISPLAY_KEY] as? String)?.let {
                                StringUtil.getLocalizedString(target as Context, it, null)
                            } ?: ""

                            // The labelled text is built but the plain display value is returned
                            (target as Context).getString(
                                R.string.settings_display_two_values,
                                displayValue,
                                labelValue)
                        }
                    }
                    // Only a non-empty display value replaces the placeholder.
                    emptyString = displayValue
                }
                emptyString
            }

            ATTR_SWITCH -> {
                // Enabled views report the checked state as its text.
                val isEnabled = model.isViewEnabled(settingAttributes)
                val isChecked = model.isChecked(settingAttributes)
                if (isEnabled) {
                    logger.logDebug("Enabled state : [$isChecked]")
                    isChecked.toString()
                } else {
                    // Ensure that we don't have an enabled value if view is disabled.
                    if (isChecked == true) {
                        // Writing false goes through applyValue's switch branch, which stores the
                        // configured off value, so showing a disabled switch can change stored
                        // data and notify observers.
                        applyValue(model, settingAttributes, false)
                    }
                    "false"
                }
            }

            ATTR_CUSTOM_SELECTION_ITEM -> {
                // Same as the default implementation
                val result = super.formatDisplay(model, settingAttributes)
                return result
            }
            else -> super.formatDisplay(model, settingAttributes)
        }
    }

    /**
     * Builds the metadata one picker column or component needs, chosen by dataValueType. Most
     * branches set MINIMUM_VALUE and MAXIMUM_VALUE, plus SELECTED_VALUE when a value is stored.
     * The same small numbers mean different columns in different branches, so dataValueType is
     * read only inside each branch.
     */
    override suspend fun createDataMap(
        model: SettingsViewModel,
        settingAttributes: Map<String, Any>,
        dataValueType: Int
    ): Any {
        return when (transformType) {
            ATTR_CRITICAL_SWIM_SPEED_PICKER -> {
                logger.logDebug("get metadata for picker")
                val meta = HashMap<String, Any>()
                val deps = model.getDependencies(settingAttributes)
                // Without dependencies the map is returned empty for every column.
                if (deps != null) {
                    val dataValue = getDataValue(model, settingAttributes)
                    val doubleValue = dataValue.parseDoubleOrNull()
                    val selectedValue = doubleValue.toPace()
                    when (dataValueType) {
                        // Minutes column 0 to 5; with no stored pace it starts at 0.
                        METADATA_MINUTES -> {
                            logger.logDebug("map picker minutes")
                            meta[SELECTED_VALUE] = selectedValue?.first ?: 0
                            meta[MINIMUM_VALUE] = 0
                            meta[MAXIMUM_VALUE] = 5
                        }
                        // Seconds column 0 to 59; with no stored pace it starts at 50, so an unset
                        // value opens at 0:50.
                        METADATA_SECONDS -> {
                            logger.logDebug("map picker seconds")
                            meta[SELECTED_VALUE] = selectedValue?.second ?: 50
                            meta[MINIMUM_VALUE] = 0
                            meta[MAXIMUM_VALUE] = 59
                        }
                        // The title is the localized label followed by the localized unit in
                        // parentheses; a missing dependency leaves its part empty but the
                        // parentheses stay.
                        METADATA_PICKER_TITLE -> {
                            logger.logDebug("map picker title")
                            var displayedLabel = ""
                            val labelMap = deps.firstOrNull{ dep ->
                                dep["id"] == "label"
                            }

                            if (labelMap != null) {
                                displayedLabel = StringUtil.getLocalizedString(
                                    target as Context,
                                    labelMap["value"] as? String,
                                    null)
                            }

                            var unit = ""
                            val unitMap = deps.firstOrNull{ dep ->
                                dep["id"] == "unit"
                            }

                            if (unitMap != null) {
                                unit = StringUtil.getLocalizedString(
                                    target as Context,
                                    unitMap["value"] as? String,
                                    null
                                )
                            }
                            meta[POPUP_TITLE_VALUE] = String.format("%s (%s)", displayedLabel, unit)
                        }
                    }
                }
                meta
            }

            ATTR_TIME_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                val secondsSince: Long = dataValue.parseLongOrDefault()
                // The name says seconds but this is milliseconds; numberOfHours is the whole hours
                // in the stored seconds, so 45000 seconds gives 12.
                val numberOfSeconds = secondsSince * 1000
                val numberOfHours =
                    MILLISECONDS.toHours(numberOfSeconds)
                when (dataValueType) {

                    PICKER_HOURS -> {
                        // Maps 0 to 23 onto a 1 to 12 clock: 0 becomes 12, 13 to 23 drop by 12,
                        // and 12 stays 12, so noon shows as 12 with PM.
                        var hourCount = numberOfHours.toInt()
                        if (hourCount == 0) {
                            hourCount += 12
                        } else if (hourCount > 12) {
                            hourCount -= 12
                        }

                        hashMapOf(
                            Pair(MINIMUM_VALUE, 1),
                            Pair(MAXIMUM_VALUE, 12),
                            Pair(SELECTED_VALUE, hourCount)
                        )
                    }

                    PICKER_MINUTES -> {
                        // Minutes left after whole hours are removed: 45000 seconds minus 12 hours
                        // leaves 1800 seconds, so 30; the column offers the texts "00" to "59".
                        val numberOfMinutes = MILLISECONDS.toMinutes(
                            numberOfSeconds - HOURS.toMillis(
                                numberOfHours
                            )
                        )
                        hashMapOf(
                            Pair(MINIMUM_VALUE, 0),
                            Pair(MAXIMUM_VALUE, 59),
                            Pair(POSSIBLE_VALUES, Array(60) { i -> DecimalFormat("00").format(i) }),
                            Pair(SELECTED_VALUE, numberOfMinutes.toInt())
                        )
                    }

                    // Index 0 for hours below 12 and 1 otherwise, matching the order of the
                    // morning and evening labels.
                    PICKER_AM_PM -> {
                        hashMapOf(
                            Pair(MINIMUM_VALUE, 0),
                            Pair(MAXIMUM_VALUE, 1),
                            Pair(
                                POSSIBLE_VALUES,
                                arrayOf<String?>(
                                    (target as Context).getString(R.string.settings_morning_abbreviation),
                                    (target as Context).getString(R.string.settings_evening_abbreviation)
                                )
                            ),
                            Pair(SELECTED_VALUE, if (numberOfHours < 12) 0 else 1)
                        )
                    }
                    else -> hashMapOf()
                }
            }

            ATTR_TOTAL_BOTTOM_TIME -> {
                // The stored seconds go through formatNumber before TimeInterval parses them.
                val dataValue = getDataValue(model, settingAttributes).formatNumber(ONE_DECIMAL)
                when (dataValueType) {
                    // Hours run 0 to 9999, minutes and seconds 0 to 59, each with a label from
                    // string resources; SELECTED_VALUE is set only when a value is stored, from
                    // the matching TimeInterval field.
                    PICKER_HOURS -> {
                        val hoursStringId = R.string.settings_tire_hours
                        val hours = getStringResource(hoursStringId)
                        hashMapOf(
                            Pair(MINIMUM_VALUE, 0),
                            Pair(MAXIMUM_VALUE, 9999),
                            Pair(LABEL_VALUE, hours)
                        ).apply{
                            @Suppress("DEDUCED_TYPE_CONTAINS_TYPE_PARAMETER_ERROR")
                            if (dataValue.isNotEmpty()) put(SELECTED_VALUE, TimeInterval(dataValue).hours)
                        }
                    }
                    PICKER_MINUTES -> {
                        val minutesStringId = R.string.dynamic_settings_minutes
                        val minutes = getStringResource(minutesStringId)
                        hashMapOf(
                            Pair(MINIMUM_VALUE, 0),
                            Pair(MAXIMUM_VALUE, 59),
                            Pair(LABEL_VALUE, minutes)
                        ).apply{
                            @Suppress("DEDUCED_TYPE_CONTAINS_TYPE_PARAMETER_ERROR")
                            if (dataValue.isNotEmpty())
                                put(SELECTED_VALUE, TimeInterval(dataValue).minutes)
                        }
                    }
                    PICKER_SECONDS -> {
                        val secondsStringId = R.string.settings_tire_seconds
                        val seconds = getStringResource(secondsStringId)
                        hashMapOf(
                            Pair(MINIMUM_VALUE, 0),
                            Pair(MAXIMUM_VALUE, 59),
                            Pair(LABEL_VALUE, seconds)
                        ).apply{
                            @Suppress("DEDUCED_TYPE_CONTAINS_TYPE_PARAMETER_ERROR")
                            if (dataValue.isNotEmpty())
                                put(SELECTED_VALUE, TimeInterval(dataValue).seconds)
                        }
                    }
                    else -> {
                        // Unknown column codes get an empty map.
                        hashMapOf()
                    }
                }
            }

            ATTR_HYDRATION_CONTAINER -> {
                val hydrationDeps = SettingsViewModel.getTransformDependencies(settingAttributes)
                val metaDataMap : HashMap<String, Any> = hashMapOf()

                if (hydrationDeps != null) {
                    hydrationDeps.forEach { dependentDataMap ->
                        when (dependentDataMap["id"]) {
                            "volume" -> {
                                // A dependency without a valueId yields the text "null" as the id
                                // passed to lookupDataValue.
                                val volume = lookupDataValue(model, dependentDataMap["valueId"].toString())
                                logger.logDebug("Hydration Metadata volume $volume")
                                if (volume.isNotEmpty()) {
                                    val volumeNumber = volume.parseIntOrDefault()
                                    // Only a positive volume becomes the selection; zero or an
                                    // empty value leaves the picker without one.
                                    if (volumeNumber > 0) metaDataMap[SELECTED_VALUE] = volumeNumber
                                }
                            }
                            "unit" -> {
                                val unit = lookupDataValue(model, dependentDataMap["valueId"].toString())
                                logger.logDebug("Hydration Metadata unit $unit")
                                if (unit.isNotEmpty()) {
                                    // The stored unit text is compared with the three localized
                                    // unit names and mapped to index 0, 1 or 2; text that matches
                                    // none leaves SELECTED_UNIT unset.
                                    when (unit) {
                                        getStringResource(R.string.settings_hydration_fluid_ounces) -> metaDataMap[SELECTED_UNIT] = HYDRATION_OUNCE
                                        getStringResource(R.string.settings_hydration_liters) -> metaDataMap[SELECTED_UNIT] = HYDRATION_LITER
                                        getStringResource(R.string.settings_hydration_milliliters) -> metaDataMap[SELECTED_UNIT] = HYDRATION_MILLILITER
                                    }
                                }
                            }
                        }
                    }
                    // Range 0 to 2 indexes POSSIBLE_VALUES, which lists the unit names in the same
                    // order as the HYDRATION_ indices.
                    metaDataMap[MINIMUM_VALUE] = 0
                    metaDataMap[MAXIMUM_VALUE] = POSSIBLE_HYDRATION_UNITS_SIZE - 1
                    metaDataMap[POSSIBLE_VALUES] = arrayOf(
                        getStringResource(R.string.settings_hydration_fluid_ounces),
                        getStringResource(R.string.settings_hydration_liters),
                        getStringResource(R.string.settings_hydration_milliliters)
                    )
                }
                // Without dependencies the map is empty, with no range or unit list.
                metaDataMap
            }

            ATTR_CUSTOM_HEIGHT_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                val deps = model.getDependencies(settingAttributes)
                val metaDataMap : HashMap<String, Any> = hashMapOf()
                if (deps != null) {
                    val firstDependency = deps.firstOrNull()
                    if (firstDependency != null) {
                        val depValueId = firstDependency[VALUE_ID_KEY].toString()
                        val dependency = lookupDataValue(model, depValueId)
                        logger.logDebug("Height Picker meta data for metric $dependency")
                        when (dataValueType) {
                            // The first column holds whole centimeters 30 to 254 in metric, or
                            // feet 1 to 8 in statute units, with the feet derived from the stored
                            // centimeters by cmToFeetInches.
                            PICKER_FEET -> {
                                if (dependency == METRIC) {
                                    metaDataMap[MINIMUM_VALUE] = 30
                                    metaDataMap[MAXIMUM_VALUE] = 254
                                    if (dataValue.isNotEmpty()) {
                                        val dataValueNumber = dataValue.parseIntOrDefault()
                                        metaDataMap[SELECTED_VALUE] = dataValueNumber
                                    }
                                    metaDataMap[LABEL_VALUE] = getStringResource(R.string.pvt_cm_unit_abbreviation)
                                } else if (dependency == STATUTE_US || dependency == STATUTE_UK) {
                                    metaDataMap[MINIMUM_VALUE] = 1
                                    metaDataMap[MAXIMUM_VALUE] = 8
                                    if (dataValue.isNotEmpty()) {
                                        val heightInCentimeters = dataValue.toDouble()
                                        val feetAndInches = cmToFeetInches(heightInCentimeters)
                                        val feet = feetAndInches.feet.toString().toInt()
                                        metaDataMap[SELECTED_VALUE] = feet
                                    }
                                    metaDataMap[LABEL_VALUE] = getStringResource(R.string.pvt_ft_unit_abbreviation)
                                }
                            }
                            // The inches column is filled only for statute units, from 0 to 11
                            // with the inches part of cmToFeetInches; in metric this column's map
                            // stays empty.
                            PICKER_INCHES -> {
                                val depValueRef = firstDependency[VALUE_ID_KEY] as? String
                                if (depValueRef != null) {
                                    // Reads the unit straight from the model by the dependency's
                                    // valueId; a null or non-statute result leaves the map empty.
                                    val depValue = model.getDataValue(depValueRef)
                                    if (depValue != null && depValue != METRIC && (depValue == STATUTE_US || depValue == STATUTE_UK)) {
                                        metaDataMap[MINIMUM_VALUE] = 0
                                        metaDataMap[MAXIMUM_VALUE] = 11
                                        metaDataMap[MAXIMUM_VALUE_FOR_DEPENDENCY] = 4
                                        if (dataValue.isNotEmpty()) {
                                            val heightInCentimeters = dataValue.toDouble()
                                            val feetAndInches = cmToFeetInches(heightInCentimeters)
                                            val inches = feetAndInches.inches.toString().toInt()
                                            metaDataMap[SELECTED_VALUE] = inches
                                        }
                                        metaDataMap[LABEL_VALUE] = getStringResource(R.string.pvt_in_unit_abbreviation)
                                    }
                                }
                            }
                        }
                    }
                }
                metaDataMap
            }
            ATTR_VIGOROUS_INTENSITY_ZONE -> {
                // If the dto value is undefined we will set 4 as the value & display
                val valueFromDto = getDataValue(model, settingAttributes).parseIntOrDefault()
                // A stored value that is not positive selects zone 4.
                val selectedValue = if (valueFromDto > 0) valueFromDto else 4

                // The first dependency is the moderate zone setting; a missing dependency or a
                // non-positive value makes it 3.
                val dependencyMap = model.getDependencies(settingAttributes)?.firstOrNull()
                val moderateZoneInt = if (dependencyMap != null) {
                    val dependency = getDataValue(model, dependencyMap).parseIntOrDefault()
                    logger.logDebug("Found value of moderate zone: $dependency")
                    if (dependency > 0) dependency else 3
                } else {
                    logger.logError("Could not find dependencies for the transform, setting to default: 3", null)
                    3
                }

                // Choices run from one above the moderate zone up to 5. With moderate zone 3 the
                // size is 2, the entries are zones 4 and 5, and the range is 4 to 5.
                val displayValuesSize = 5 - (moderateZoneInt)
                val displayValues = arrayOfNulls<String>(displayValuesSize)

                for (i in 0 until  displayValuesSize) {
                    // Index i holds zone i + 1 + moderateZoneInt, so the first entry is always the
                    // zone just above the moderate one.
                    displayValues[i] = (target as Context).getString(
                        R.string.settings_display_zone_with_number,
                        (i + 1 + moderateZoneInt).toString()
                    )
                }
                hashMapOf(
                    Pair(POSSIBLE_VALUES, displayValues),
                    Pair(SELECTED_VALUE, selectedValue),
                    Pair(MINIMUM_VALUE, moderateZoneInt + 1),
                    Pair(MAXIMUM_VALUE, 5)
                )
            }
            ATTR_MODERATE_INTENSITY_ZONE -> {
                // If the dto value is undefined we will set 3 as the value & display
                val valueFromDto = getDataValue(model, settingAttributes).parseIntOrDefault()
                // A stored value that is not positive selects zone 3.
                val selectedValue = if (valueFromDto > 0) valueFromDto else 3

                // The first dependency is the vigorous zone setting; a missing dependency or a
                // non-positive value makes it 4.
                val dependencyMap = model.getDependencies(settingAttributes)?.firstOrNull()
                val vigorousZoneInt = if (dependencyMap != null) {
                    val dependency = getDataValue(model, dependencyMap).parseIntOrDefault()
                    logger.logDebug("Found value of vigorous zone: $dependency")
                    if (dependency > 0) dependency else 4
                } else {
                    logger.logError("Could not find dependencies for the transform, setting to default: 4", null)
                    4
                }

                // Choices run from 1 to one below the vigorous zone: with vigorous zone 4 the
                // entries are zones 1, 2 and 3, and the range is 1 to 3.
                val displayValuesSize = vigorousZoneInt - 1
                val displayValues = arrayOfNulls<String>(displayValuesSize)

                for (i in 0 until  displayValuesSize) {
                    displayValues[i] = (target as Context).getString(
                        R.string.settings_display_zone_with_number,
                        (i + 1).toString()
                    )
                }
                hashMapOf(
                    Pair(POSSIBLE_VALUES, displayValues),
                    Pair(SELECTED_VALUE, selectedValue),
                    Pair(MINIMUM_VALUE, 1),
                    Pair(MAXIMUM_VALUE, displayValuesSize)
                )
            }

            ATTR_PICKER -> {
                val pickerComponent = model.getPickerComponent(settingAttributes)
                val metaDataMap = HashMap<String, Any>()
                // Starts as an empty map so the start, end and step lookups below find nothing
                // when the component has no range.
                var range: MutableMap<String, Any?>? = linkedMapOf()
                var listValues: List<Map<String, Any?>>? = listOf()
                val valuesBefore: List<Map<String, Any?>>?
                val valuesAfter: List<Map<String, Any?>>?

                if (pickerComponent.containsKey(RANGE)) {
                    // Possible values are over a range with values before and after
                    range = pickerComponent[RANGE] as? MutableMap<String, Any?>
                    valuesBefore = range?.get(VALUES_BEFORE) as? List<Map<String, Any?>>
                    valuesAfter = range?.get(VALUES_AFTER) as? List<Map<String, Any?>>
                } else {
                    // With no range, both lists are the same empty list and add nothing.
                    valuesBefore = listValues
                    valuesAfter = valuesBefore
                }

                // A component may also carry a flat list of values; these are added after all
                // range entries.
                if (pickerComponent.containsKey(LIST)) {
                    val list = pickerComponent[LIST] as? MutableMap<String, Any?>
                    listValues = list?.get(VALUES) as? List<Map<String, Any?>>
                }

                if (pickerComponent.containsKey(LABEL)) {
                    // The label's display text is passed on as it is, without localization.
                    val label = pickerComponent[LABEL] as? HashMap<String, Any?>
                    if (label != null) {
                        val labelDisplay = label[DISPLAY_KEY]
                        if (labelDisplay != null) {
                            metaDataMap[LABEL_VALUE] = labelDisplay
                        }
                    }
                }

                // Insertion-ordered map from shown text to stored value: before entries, then the
                // numeric range, then after entries, then list entries. A repeated display text
                // keeps its first position but takes the later value.
                val displayValueMap = LinkedHashMap<String, String?>()
                valuesBefore?.forEach { value ->
                    val display = value[DISPLAY_KEY] as String?
                    if (display != null) {
                        displayValueMap[StringUtil.getLocalizedString(target, display, null)] = value[VALUE]?.toString()
                    }
                }

                // All three bounds must be present for range values to be added; the as Int? casts
                // throw ClassCastException when a bound is a non-null value of another type.
                val start = range?.get(RANGE_START) as Int?
                val end = range?.get(RANGE_END) as Int?
                val step = range?.get(RANGE_STEP) as Int?
                if (start != null && end != null && step != null) {
                    // Example: start 0, end 10 and step 5 add "0", "5" and "10" as both key and
                    // value; Kotlin's step throws IllegalArgumentException unless the step is
                    // positive.
                    for (rangeValue in start..end step step) {
                        displayValueMap[rangeValue.toString()] = rangeValue.toString()
                    }
                }

                valuesAfter?.forEach { value ->
                    val display = value[DISPLAY_KEY] as String?
                    if (display != null) {
                        displayValueMap[StringUtil.getLocalizedString(target, display, null)] = value[VALUE]?.toString()
                    }
                }

                // Plain list values are used without localization
                listValues?.forEach { value ->
                    val display = value[DISPLAY_KEY] as String?
                    if (display != null) {
                        displayValueMap[display] = value[VALUE]?.toString()
                    }
                }

                // The map is added only when it has entries, so a component with nothing to list
                // carries no DATA_DISPLAY_VALUE_MAP key.
                if (displayValueMap.isNotEmpty()) {
                    metaDataMap[DATA_DISPLAY_VALUE_MAP] = displayValueMap
                }

                val dataValue = getDataValue(model, settingAttributes)
                // A value that parses to a positive Int is stored as that Int's text; otherwise
                // the raw stored text is used, and nothing is selected when the value is empty.
                if (dataValue.isNotEmpty()) {
                    val dataValueNumber = dataValue.parseIntOrDefault()
                    if (dataValueNumber > 0) {
                        metaDataMap[SELECTED_VALUE] = dataValueNumber.toString()
                    } else {
                        metaDataMap[SELECTED_VALUE] = dataValue
                    }
                }
                metaDataMap
            }

            ATTR_PERIOD_CYCLE_LENGTH -> {
                val deps = model.getDependencies(settingAttributes)
                val metaDataMap = HashMap<String, Any>()
                if (deps != null) {
                    // The first dependency holds the period duration. The cycle must be at least
                    // one day longer, so a 5-day duration gives a minimum of 6; with no stored
                    // duration the minimum is 1.
                    val minDepValueId = deps.firstOrNull()?.get(VALUE_ID_KEY) as? String
                    // Without a String valueId on the first dependency the map stays empty, with
                    // no range or selection.
                    if (minDepValueId != null) {
                        val minDependency = lookupDataValue(model, minDepValueId)
                        if (minDependency.isNotEmpty()) {
                            val minDependencyNumber = minDependency.parseIntOrDefault()
                            val minValue = minDependencyNumber + 1
                            logger.logDebug("Period cycle length minimum value $minValue")
                            metaDataMap[MINIMUM_VALUE] = minValue
                        } else {
                            metaDataMap[MINIMUM_VALUE] = 1
                        }
                        // The cycle length may run up to 365 days whatever the duration is.
                        metaDataMap[MAXIMUM_VALUE] = 365
                        val dataValue = getDataValue(model, settingAttributes)
                        if (dataValue.isNotEmpty()) {
                            val dataValueNumber = dataValue.parseIntOrDefault()
                            metaDataMap[SELECTED_VALUE] = dataValueNumber
                        }
                    }
                }
                metaDataMap
            }
            ATTR_PERIOD_DURATION -> {
                val deps = model.getDependencies(settingAttributes)
                val metaDataMap = HashMap<String, Any>()
                if (deps != null) {
                    // The first dependency here holds the cycle length, which bounds the duration
                    // from above.
                    val minDepValueId = deps.firstOrNull()?.get(VALUE_ID_KEY) as? String
                    if (minDepValueId != null) {
                        val maxDependency = lookupDataValue(model, minDepValueId)
                        metaDataMap[MINIMUM_VALUE] = 1
                        if (maxDependency.isNotEmpty()) {
                            val maxDependencyNumber = maxDependency.parseIntOrDefault()
                            // The duration must stay below the cycle length and at most 100: a
                            // 28-day cycle gives a maximum of 27, and a 200-day cycle gives 100.
                            val maxValue = min(maxDependencyNumber - 1, 100)
                            logger.logDebug("Period cycle length maximum value $maxValue")
                            metaDataMap[MAXIMUM_VALUE] = maxValue
                        } else {
                            logger.logDebug("Period cycle maximum not found - set to default 100")
                            metaDataMap[MAXIMUM_VALUE] = 100
                        }
                        val dataValue = getDataValue(model, settingAttributes)
                        if (dataValue.isNotEmpty()) {
                            val dataValueNumber = dataValue.parseIntOrDefault()
                            metaDataMap[SELECTED_VALUE] = dataValueNumber
                        }
                    }
                }
                metaDataMap
            }

            ATTR_DATE_PICKER -> {
                val dataValue = getDataValue(model, settingAttributes)
                logger.logDebug("getMetaDataFromDataModel: selected value for date picker: $dataValue")
                // The allowed range is 100 years either side of the current moment; an empty value
                // or one parseDateTime cannot read selects now.
                hashMapOf(
                    Pair(MINIMUM_VALUE, DateTime().minusYears(100)),
                    Pair(MAXIMUM_VALUE, DateTime().plusYears(100)),
                    Pair(SELECTED_VALUE, parseDateTime(dataValue) ?: DateTime.now())
                )
            }
            else -> super.createDataMap(model, settingAttributes, dataValueType)
        }
    }

    /**
     * Turns what a widget returns into the stored form and writes it with updateAndNotifyObservers
     * under the setting's valueId. The type of value differs by branch: a list of numbers for the
     * pickers, an Int array for dates, a Boolean for switches.
     */
    override fun applyValue(model: SettingsViewModel, settingAttributes: Map<String, Any>, value: Any?) {
        when (transformType) {
            ATTR_CUSTOM_SELECTION_ITEM -> {
                // With a values list, each entry writes its own value under its own valueId, so
                // one choice can set several settings; entries without a valueId are logged and
                // skipped. The value argument is not read in this branch.
                val values = settingAttributes[VALUES] as? List<Map<String, Any?>>
                if (values != null) {
                    values.forEach { valueMap ->
                        val dataValue = valueMap[VALUE]?.toString()
                        val valueId = valueMap[VALUE_ID_KEY]?.toString()
                        if (valueId != null) {
                            model.updateAndNotifyObservers(dataValue, valueId)
                        } else {
                            logger.logError("There is no value Id for this display", null)
                        }
                    }
                } else {
                    // Without a values list the setting's own value attribute is written under its
                    // valueId.
                    val dataValue = SettingsViewModel.getValue(settingAttributes)
                    val valueId = settingAttributes[VALUE_ID_KEY] as? String
                    if (valueId != null) {
                        model.updateAndNotifyObservers(dataValue, valueId)
                    } else {
                        logger.logError("There is no value Id for this display", null)
                    }
                }
            }
            ATTR_HYDRATION_CONTAINER -> {
                // value is expected to hold the volume first and the unit second; a value that is
                // not a list writes nothing.
                val values = value as? List<Any?>
                if (values != null) {
                    // The !! throws NullPointerException when the setting has no transform
                    // dependencies.
                    val hydrationDeps = SettingsViewModel.getTransformDependencies(settingAttributes)!!
                    hydrationDeps.forEach { dependentDataMap ->
                        when (dependentDataMap["id"]) {
                            "volume" -> {
                                // An empty list clears both the volume and the unit setting by
                                // writing empty strings.
                                if (values.isNotEmpty()) {
                                    val valueId = dependentDataMap[VALUE_ID_KEY] as String
                                    model.updateAndNotifyObservers(
                                        values[0],
                                        valueId)
                                } else {
                                    model.updateAndNotifyObservers("", dependentDataMap[VALUE_ID_KEY] as String)
                                }
                            }
                            "unit" -> {
                                if (values.isNotEmpty()) {
                                    val valueId = dependentDataMap[VALUE_ID_KEY] as String
                                    model.updateAndNotifyObservers(
                                        values[1],
                                        valueId)
                                } else {
                                    model.updateAndNotifyObservers("", dependentDataMap[VALUE_ID_KEY] as String)
                                }
                            }
                        }
                    }
                }
            }
            ATTR_PICKER -> {
                // The picker, cycle-length and duration branches all store the chosen value's text
                // under the setting's valueId.
                val valueId = settingAttributes[VALUE_ID_KEY].toString()
                model.updateAndNotifyObservers(value.toString(), valueId)
            }
            ATTR_PERIOD_CYCLE_LENGTH -> {
                val valueId = settingAttributes[VALUE_ID_KEY].toString()
                model.updateAndNotifyObservers(value.toString(), valueId)
            }
            ATTR_PERIOD_DURATION -> {
                val valueId = settingAttributes[VALUE_ID_KEY].toString()
                model.updateAndNotifyObservers(value.toString(), valueId)
            }
            ATTR_MODERATE_INTENSITY_ZONE -> {
                logger.logDebug("postDataValueFromDisplay: Received displayValue(zone) [$value]")
                // The zone number from the picker is stored as text under the setting's own
                // valueId; the vigorous branch below does the same.
                val destructiveValueId = settingAttributes[VALUE_ID_KEY].toString()
                model.updateAndNotifyObservers(value.toString(), destructiveValueId)
            }
            ATTR_VIGOROUS_INTENSITY_ZONE -> {
                logger.logDebug("postDataValueFromDisplay: Received displayValue(zone) [$value]")
                val destructiveValueId = settingAttributes[VALUE_ID_KEY].toString()
                model.updateAndNotifyObservers(value.toString(), destructiveValueId)
            }
            ATTR_DATE_PICKER -> {
                // Only an Array<Int> is accepted; any other value writes nothing.
                val dateList = value as? Array<Int>
                if (dateList != null) {
                    // The first three entries are year, month and day; they become midnight of
                    // that date in Joda's default zone before isoDateFormat formats them. Fewer
                    // than three entries store an empty string.
                    val date: String = if (dateList.size > 2) {
                        val year = dateList[0]
                        val month = dateList[1]
                        val day = dateList[2]
                        val dateTime = DateTime(year, month, day, 0, 0)
                        val displayDate = isoDateFormat.format(dateTime.toDate())
                        displayDate
                    } else {
                        logger.logDebug("Display date value empty")
                        ""
                    }
                    val valueId = settingAttributes[VALUE_ID_KEY] as String
                    model.updateAndNotifyObservers(date, valueId)
                }
            }
            ATTR_TIME_PICKER -> {
                // Expects three numbers: the hour 1 to 12, the minute, and 0 for AM or 1 for PM.
                // Example: 12, 30 and 1 make the hour 0, then 0 + 1800 + 43200 gives 45000
                // seconds, which createDataMap splits back into 12, 30 and PM.
                val timeList = value as? List<Number>
                if (timeList != null) {
                    var hours = timeList[0].toInt()
                    val mins = timeList[1].toInt()
                    val ampm = timeList[2].toInt()

                    // Hour 12 becomes 0 before the seconds are summed, so 12 AM is midnight and
                    // 12 PM is noon.
                    if (hours == 12) {
                        hours = 0
                    }

                    // Time of day in seconds; PM adds twelve hours
                    val timeInSeconds = TimeUnit.HOURS.toSeconds(hours.toLong()) + TimeUnit.MINUTES.toSeconds(mins.toLong()) + if (ampm==1) TimeUnit.HOURS.toSeconds(12) else 0

                    val valueId = settingAttributes[VALUE_ID_KEY].toString()
                    // The seconds are stored as a Long, not as text.
                    model.updateAndNotifyObservers(timeInSeconds, valueId)
                }
            }

            ATTR_TOTAL_BOTTOM_TIME -> {
                val fullDisplayValues = value as? List<Number>
                // Example: 1 hour, 30 minutes and 15 seconds store 5415; a value that is not a
                // list stores an empty string instead.
                val dataValue: Int? = if (fullDisplayValues != null) {
                    val hours = fullDisplayValues[0].toInt()
                    val minutes = fullDisplayValues[1].toInt()
                    val seconds = fullDisplayValues[2].toInt()
                    DynamicSettingsLogger("TimeInterval", "")
                    (hours*3600+minutes*60+seconds)
                } else {
                    null
                }

                model.updateAndNotifyObservers(dataValue ?: "", settingAttributes[VALUE_ID_KEY].toString())
            }
            ATTR_CRITICAL_SWIM_SPEED_PICKER -> {
                logger.logDebug("new value selected")
                val fullDisplayValues = value as? List<Number>
                // Example: a pace of 1:40 is 100 seconds, so 100.0 / 100 * 1000 stores 1000.0. An
                // empty or non-list value writes nothing.
                if (fullDisplayValues != null && fullDisplayValues.isNotEmpty()) {
                    val minutes = fullDisplayValues[0].toInt()
                    val seconds = fullDisplayValues[1].toInt()
                    // The picker shows a pace per 100, the stored value is a speed.
                    val speedInMetersPerSecond = (100.0 / (minutes * 60 + seconds)) * 1000
                    val valueId = settingAttributes[VALUE_ID_KEY].toString()
                    model.updateAndNotifyObservers(speedInMetersPerSecond, valueId)
                }
            }

            // Look for switch custom text
            ATTR_SWITCH -> {
                // The on and off values come first from a literal attribute, then from another
                // setting named by its id, and last from "true" or "false".
                val enabledDataValue = if (settingAttributes.containsKey(SWITCH_ON_VALUE)) {
                    settingAttributes[SWITCH_ON_VALUE].toString()
                } else if (settingAttributes.containsKey(SWITCH_ON_VALUE_ID)) {
                    lookupDataValue(model, settingAttributes[SWITCH_ON_VALUE_ID].toString())
                } else {
                    "true"
                }
                val disabledDataValue = if (settingAttributes.containsKey(SWITCH_OFF_VALUE)) {
                    settingAttributes[SWITCH_OFF_VALUE].toString()
                } else if (settingAttributes.containsKey(SWITCH_OFF_VALUE_ID)) {
                    lookupDataValue(model, settingAttributes[SWITCH_OFF_VALUE_ID].toString())
                } else {
                    "false"
                }

                // A Boolean picks the on or off value; any other value is stored as it is, and
                // null stores "false".
                val checked = value as? Boolean
                if (checked != null) {
                    model.updateAndNotifyObservers(if (checked) enabledDataValue else disabledDataValue, settingAttributes[VALUE_ID_KEY].toString())
                } else {
                    model.updateAndNotifyObservers(value ?: "false", settingAttributes[VALUE_ID_KEY].toString())
                }
            }
            ATTR_CUSTOM_HEIGHT_PICKER -> {
                    val height = value as? List<Number>
                if (height != null) {
                    val deps = model.getDependencies(settingAttributes)
                    // Metric stores the first entry as whole centimeters. Statute units join feet
                    // and inches into centimeters: 5 ft 10 in gives 5*12*2.54 + 10*2.54 = 177.8,
                    // formatted with ONE_DECIMAL. An unknown unit or a missing dependency keeps
                    // the first entry as it is, and an empty list stores an empty string.
                    val dataValue: String = if (height.isNotEmpty()) {
                        var valueToUpdate = height[0].toInt().toString()
                        if (deps != null) {
                            val firstDependency = deps.firstOrNull()
                            if (firstDependency != null) {
                                val depValueId = firstDependency[VALUE_ID_KEY].toString()
                                val dependency = lookupDataValue(model, depValueId)
                                if (dependency == METRIC) {
                                    logger.logDebug("Height Picker data value ${height[0]} & metric $dependency")
                                    valueToUpdate = height[0].toInt().toString()
                                } else if (dependency == STATUTE_US || dependency == STATUTE_UK) {
                                    val feet = height[0].toInt()
                                    val inches = height[1].toInt()
                                    val heightInCentimeter = feet * 12 * 2.54 + inches * 2.54
                                    valueToUpdate = ONE_DECIMAL.format(heightInCentimeter)
                                    logger.logDebug("Height Picker data value $valueToUpdate & metric $dependency")
                                } else {
                                    logger.logError("No metric $dependency found", null)
                                }
                            }
                        }
                        valueToUpdate
                    } else {
                        ""
                    }
                    val valueId = settingAttributes[VALUE_ID_KEY].toString()
                    model.updateAndNotifyObservers(dataValue, valueId)
                }
            }
            else -> super.applyValue(model, settingAttributes, value)
        }
    }

    /**
     * Transform type codes passed to the constructor; each one selects the matching branch in
     * every method that handles it.
     */
    companion object {
        const val ATTR_CUSTOM_SELECTION_ITEM = 0
        const val ATTR_CUSTOM_AGE_CALCULATION = 1
        const val ATTR_ALL_BOTTOM_TIMES = 2
        const val ATTR_CRITICAL_SWIM_SPEED_PICKER = 3
        const val ATTR_CUSTOM_STRIDE_CALCULATION = 4
        const val ATTR_DATE_PICKER = 5
        const val ATTR_CUSTOM_HEIGHT_PICKER = 6
        const val ATTR_HYDRATION_CONTAINER = 7
        const val ATTR_MODERATE_INTENSITY_ZONE = 8
        const val ATTR_PICKER = 9
        const val ATTR_PERIOD_CYCLE_LENGTH = 10
        const val ATTR_PERIOD_DURATION = 11
        const val ATTR_SWITCH = 12
        const val ATTR_TIME_PICKER = 13
        const val ATTR_TOTAL_BOTTOM_TIME = 14
        const val ATTR_VIGOROUS_INTENSITY_ZONE = 15

        // Picker columns requested in createDataMap
        private const val METADATA_MINUTES = 1
        private const val METADATA_SECONDS = 2
        private const val METADATA_PICKER_TITLE = 4
        /**
         * The PICKER_ codes are read only inside their own transform's branch, which is how
         * PICKER_SECONDS for total bottom time and PICKER_AM_PM for the time picker can both be 3.
         */
        private const val PICKER_HOURS = 1
        private const val PICKER_MINUTES = 2
        private const val PICKER_SECONDS = 3
        private const val PICKER_AM_PM = 3
        private const val PICKER_FEET = 1
        private const val PICKER_INCHES = 2

        /**
         * Keys read from the setting attribute maps and the nested picker components.
         */
        private const val VALUE_ID_KEY = "valueId"
        private const val VALUE = "value"
        private const val VALUES = "values"
        private const val DISPLAY_KEY = "display"
        private const val RANGE = "range"
        private const val RANGE_START = "start"
        private const val RANGE_END = "end"
        private const val RANGE_STEP = "step"
        private const val VALUES_BEFORE = "valuesBefore"
        private const val VALUES_AFTER = "valuesAfter"
        private const val LIST = "list"
        private const val LABEL = "label"

        /**
         * Unit system values compared with the height unit setting.
         */
        private const val METRIC = "metric"
        private const val STATUTE_US = "statute_us"
        private const val STATUTE_UK = "statute_uk"

        /**
         * Switch attributes that give a literal stored value, or the id of a setting that holds
         * it, for the on and off states.
         */
        private const val SWITCH_ON_VALUE = "onValue"
        private const val SWITCH_ON_VALUE_ID = "onValueId"
        private const val SWITCH_OFF_VALUE = "offValue"
        private const val SWITCH_OFF_VALUE_ID = "offValueId"

        /**
         * Keys of the metadata maps createDataMap returns to the picker.
         */
        private const val SELECTED_VALUE = "SELECTED_VALUE"
        private const val MINIMUM_VALUE = "MINIMUM_VALUE"
        private const val MAXIMUM_VALUE = "MAXIMUM_VALUE"
        private const val MAXIMUM_VALUE_FOR_DEPENDENCY = "MAXIMUM_VALUE_FOR_DEPENDENCY"
        private const val POSSIBLE_VALUES = "POSSIBLE_VALUES"
        private const val LABEL_VALUE = "LABEL_VALUE"
        private const val POPUP_TITLE_VALUE = "POPUP_TITLE_VALUE"
        private const val SELECTED_UNIT = "SELECTED_UNIT"
        private const val DATA_DISPLAY_VALUE_MAP = "DATA_DISPLAY_VALUE_MAP"

        /**
         * Positions of the hydration units in POSSIBLE_VALUES; POSSIBLE_HYDRATION_UNITS_SIZE makes
         * the last position 2.
         */
        private const val HYDRATION_OUNCE = 0
        private const val HYDRATION_LITER = 1
        private const val HYDRATION_MILLILITER = 2
        private const val POSSIBLE_HYDRATION_UNITS_SIZE = 3
    }
}
