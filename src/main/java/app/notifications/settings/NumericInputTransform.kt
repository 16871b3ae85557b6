/*
 * Formats, stores and prepares picker data for numeric settings, with the behaviour chosen by an
 * integer kind passed to the second constructor. That constructor delegates to the first, which
 * sets a default logger, then stores the kind and swaps in a logger tagged for it. formatDisplay,
 * applyValue and createDataMap each branch on the stored kind. Stride distance and hydration goal
 * attach a unit read from a dependency, the steps goal picks between a user goal and a device
 * goal, and the other kinds show the stored value parsed as an integer. New values are written
 * back to the view model as longs under the attribute map's valueId.
 */
package app.notifications.settings

import android.content.Context
import app.settings5.SettingsAttributeHandler
import app.util2.Conversions
import app.util2.parseLongOrDefault
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.google.gson.stream.MalformedJsonException
import java.util.NoSuchElementException

class NumericInputTransform : SettingsAttributeHandler {

    /**
     * Set in the first constructor; the kind-taking constructor overwrites it after delegating.
     */
    private var logger : DynamicSettingsLogger
    /**
     * Called directly, this constructor leaves transformType at 0, so the instance behaves as the
     * stride distance kind.
     */
    constructor(context: Context, flag: Boolean, filler: Char) : super(context) {
        logger = DynamicSettingsLogger("BaseNumberInputTransform", "")
    }

    // Pick from the predefined transforms
    private var transformType: Int = 0
    
    /**
     * Kinds 1, 3, 5 and 6 take the generic branch in formatDisplay; in createDataMap kinds 0, 1,
     * 3, 5 and 6 do, and in applyValue every kind but 2 does.
     */
    companion object {
        private const val CUSTOM_STRIDE_DISTANCE_TRANSFORM = 0
        private const val CUSTOM_STRIDE_STEPS_TRANSFORM = 1
        private const val STEPS_GOAL_TRANSFORM = 2
        private const val FLOORS_CLIMBED_TRANSFORM = 3
        private const val HYDRATION_DAILY_GOAL_TRANSFORM = 4
        private const val INTENSITY_MINUTES_TRANSFORM = 5
        private const val TOTAL_STEPS_TRANSFORM = 6
    }
    
    /**
     * An unknown kind still takes the generic branch of each method; only its logger tag matches
     * the stride distance kind.
     */
    constructor(context: Context, kind: Int) : this(context, false, '\u0000') {
        transformType = kind
        
        when(transformType) {
            CUSTOM_STRIDE_DISTANCE_TRANSFORM -> logger = DynamicSettingsLogger("CustomStrideDistanceTransform", "")
            CUSTOM_STRIDE_STEPS_TRANSFORM -> logger = DynamicSettingsLogger("CustomStrideStepsTransform", "")
            STEPS_GOAL_TRANSFORM -> logger = DynamicSettingsLogger("StepsGoalTransform", "")
            FLOORS_CLIMBED_TRANSFORM -> logger = DynamicSettingsLogger("FloorsClimbedTransform", "FLOORS_CLIMBED")
            HYDRATION_DAILY_GOAL_TRANSFORM -> logger = DynamicSettingsLogger("HydrationDailyGoalTransform", "HYDRATION")
            INTENSITY_MINUTES_TRANSFORM -> logger = DynamicSettingsLogger("IntensityMinutesTransform", "INTENSITY_MINUTES")
            TOTAL_STEPS_TRANSFORM -> logger = DynamicSettingsLogger("TotalStepsTransform", "")
            else -> logger = DynamicSettingsLogger("CustomStrideDistanceTransform", "")
        }
    }

    override fun formatDisplay(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any>
    ): String {
        when(transformType) {
            CUSTOM_STRIDE_DISTANCE_TRANSFORM -> {
                val dataValue = getDataValue(settingsViewModel, attributeMap)
                // An empty value, or one whose parse gives -1, falls through to "--".
                if(dataValue.isNotEmpty() && Conversions.parseIntOrDefault(dataValue) != -1) {
                    val dependencies = SettingsViewModel.getTransformDependencies(attributeMap)
                    val distanceDependencyMap = dependencies?.firstOrNull()
                    // Without any dependency the raw value is shown
                    if(distanceDependencyMap == null) {
                        return dataValue
                    }
                    // Only a first dependency with id unit adds a unit; any other id falls through
                    // to "--".
                    if(distanceDependencyMap["id"] == "unit") {
                        // Only foot and meter are accepted; any other stored unit throws
                        // MalformedJsonException. Example: value 180 with unit meter is formatted
                        // through NUMBER_PLUS_UNIT with "180" and the meter string.
                        val unit = when(val unitValue = lookupDataValue(settingsViewModel, distanceDependencyMap["valueId"].toString())) {
                            "foot" -> this.target.getString(R.string.unit_foot)
                            "meter" -> this.target.getString(R.string.unit_meter)
                            else -> throw MalformedJsonException("[$unitValue] is not a valid distance unit")
                        }
                        return String.format(
                                this.target.getString(
                                        R.string.NUMBER_PLUS_UNIT,
                                        Conversions.parseIntOrDefault(dataValue).toString(),
                                        unit))
                    }
                }
                return "--"
            }
            STEPS_GOAL_TRANSFORM -> {
                val dependencies = settingsViewModel.getDependencies(attributeMap)
                var deviceGoal = 0
                var userGoal = 0

                // Dependencies with other ids are ignored, and if an id repeats, the last lookup
                // wins; a goal that is never found stays 0.
                val iterator = dependencies?.iterator()
                if (iterator != null) {
                    while(iterator.hasNext()) {
                        val dependencyMap = iterator.next()
                        if(dependencyMap["id"].toString() == "deviceGoal") {
                            deviceGoal = Conversions.parseIntOrDefault(lookupDataValue(settingsViewModel, dependencyMap["valueId"].toString()))
                        }
                        if(dependencyMap["id"].toString() == "userGoal") {
                            userGoal = Conversions.parseIntOrDefault(lookupDataValue(settingsViewModel, dependencyMap["valueId"].toString()))
                        }
                    }
                }

                // Example: userGoal 0 and deviceGoal 7500 show 7500, while userGoal 10000 shows
                // 10000 whatever the device goal is.
                return if(userGoal <= 0)
                    deviceGoal.toString()
                else
                    userGoal.toString()
            }
            HYDRATION_DAILY_GOAL_TRANSFORM -> {
                // Collect the unit from the dependencies
                val dependencyMaps = SettingsViewModel.getTransformDependencies(attributeMap)
                        ?: throw NoSuchElementException("This transform does not have the required unit dependency. attributeMap=[$attributeMap]")
                // Unlike the stride distance branch, this one throws when there is no dependency
                // list. It keeps an empty unit when no dependency has id unit, and the last unit
                // entry wins.
                var distanceUnit = ""
                for (dependencyMap in dependencyMaps) {
                    if (dependencyMap["id"] == "unit") {
                        distanceUnit = lookupDataValue(settingsViewModel, dependencyMap["valueId"] as String)
                    }
                }

                // The resource is fetched unformatted and then filled with the parsed value and
                // the unit.
                return target.getString(R.string.NUMBER_PLUS_UNIT)
                    .format(
                        Conversions.parseIntOrDefault(getDataValue(settingsViewModel, attributeMap)).toString(),
                        distanceUnit
                    )
            }
            else -> {
                val valueModelId = getDataValue(settingsViewModel, attributeMap)
                logger.logDebug("getDisplayFromDataModel: $valueModelId")
                // Example: a stored "42" shows 42, and an empty value shows "--".
                if (valueModelId.isNotEmpty()) {
                    return Conversions.parseIntOrDefault(valueModelId).toString()
                } else {
                    return "--"
                }
            }
        }
    }

    /**
     * Both branches parse the value's string form to a long and store it under valueId. The steps
     * goal branch skips the write when valueId is absent, while the other branch's cast fails if
     * valueId is absent or not a String.
     */
    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any>,
        value: Any?
    ) {
        when(transformType) {
            STEPS_GOAL_TRANSFORM -> {
                val newAmount = value.toString().parseLongOrDefault()
                attributeMap["valueId"]?.let {
                    settingsViewModel.updateAndNotifyObservers(newAmount, it.toString())
                }
            }
            else -> {
                val valueModelId = attributeMap["valueId"] as String
                settingsViewModel.updateAndNotifyObservers(value.toString().parseLongOrDefault(), valueModelId)
            }
        }
    }

    /**
     * Returns the picker's data under SELECTED_VALUE, plus SELECTED_UNIT for the hydration goal.
     */
    override suspend fun createDataMap(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any>,
        maxMinValueDelta: Int
    ): Map<String, Any> {
        when(transformType) {
            STEPS_GOAL_TRANSFORM -> {
                val dependencies = settingsViewModel.getDependencies(attributeMap)
                var deviceGoal = 0
                var userGoal = 0
                var selectedValue = 0

                val iterator = dependencies?.iterator()
                if (iterator != null) {
                    while(iterator.hasNext()) {
                        val dependencyMap = iterator.next()
                        if(dependencyMap["id"].toString() == "deviceGoal") {
                            deviceGoal = Conversions.parseIntOrDefault(lookupDataValue(settingsViewModel, dependencyMap["valueId"].toString()))
                        }
                        if(dependencyMap["id"].toString() == "userGoal") {
                            userGoal = Conversions.parseIntOrDefault(lookupDataValue(settingsViewModel, dependencyMap["valueId"].toString()))
                        }
                    }
                }
                // Same choice as in formatDisplay, returned as an Int instead of text.
                selectedValue = if(userGoal <= 0) deviceGoal else userGoal

                val dataMap = HashMap<String, Any>()
                dataMap["SELECTED_VALUE"] = selectedValue
                return dataMap
            }
            HYDRATION_DAILY_GOAL_TRANSFORM -> {

                // Collect the unit from the first dependency
                val newValue = Conversions.parseIntOrDefault(lookupDataValue(settingsViewModel, attributeMap["valueId"].toString()))
                val dependencyMaps = SettingsViewModel.getTransformDependencies(attributeMap)
                // Only the first dependency is checked, unlike formatDisplay, which scans them
                // all. If it is missing or not the unit, the exception below is thrown.
                val distanceUnit = dependencyMaps?.firstOrNull()?.takeIf {
                    it["id"] == "unit"
                }?.let {
                    lookupDataValue(settingsViewModel, it["valueId"] as String)
                }
                if(distanceUnit != null) {
                    return mapOf("SELECTED_UNIT" to distanceUnit,
                    "SELECTED_VALUE" to newValue)
                } else {
                    throw NoSuchElementException("This transform does not have the required unit dependency. attributeMap=[$attributeMap]")
                }

            }
            else -> {
                val dataModelId = getDataValue(settingsViewModel, attributeMap)
                val dataMap = HashMap<String, Any>()
                // With an empty stored value the map stays empty, so the picker gets no
                // preselection.
                if (dataModelId.isNotEmpty()) {
                    dataMap["SELECTED_VALUE"] = Conversions.parseIntOrDefault(dataModelId)
                }
                return dataMap
            }
        }
    }
}
