/*
 * Produces the label for a setting whose state follows other boolean settings. formatDisplay walks
 * the dependency maps from the view model and looks up the value each one names by valueId as a
 * boolean, treating a missing valueId as false. The first dependency that disagrees with
 * expectedValue decides the label. If none disagrees, or there are none, the other label is
 * returned.
 */
package app.notifications.settings

import android.content.Context
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Label of a setting that depends on the values of other boolean settings.
 */
class BooleanDependencyTransform(context: Context, private val expectedValue: Boolean) : SettingsAttributeHandler(context) {
    private val logger = DynamicSettingsLogger("BooleanTransform", "")

    override fun formatDisplay(settingsViewModel: SettingsViewModel, attributeMap: Map<String, Any>): String {
        settingsViewModel.getDependencies(attributeMap).orEmpty()
                .forEach { dependencyMap ->
                    dependencyMap.entries.forEach {
                        // The check runs once per entry of the map, so a dependency map with no
                        // entries is skipped entirely.
                        val dependentValue = (dependencyMap["valueId"] as? String)
                                ?.let { valueId -> lookupDataValue(settingsViewModel, valueId).toBoolean() } ?: false
                        logger.logDebug("Dependency with key [${it.key}]=[${it.value}] = $dependentValue")

                        if (expectedValue && !dependentValue) {
                            return getStringResource(R.string.SELECTED)
                        }

                        if (!expectedValue && dependentValue) {
                            return getStringResource(R.string.TOGGLE_NOT_SELECTED)
                        }
                    }
                }
        return if (expectedValue)
            getStringResource(R.string.TOGGLE_NOT_SELECTED)
        else
            getStringResource(R.string.SELECTED)
    }
}
