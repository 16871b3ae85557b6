/*
 * Builds the data map for a birth-date picker: the earliest selectable date, the latest one and
 * the preselected date. The minimum user age is loaded once through a coroutine scope and kept in
 * the instance for later calls. The latest date is now minus that age, or minus 16 years if the
 * age is null, and an unparsable stored date falls back to that latest date.
 */
package app.notifications.settings

import android.content.Context
import app.dive.util3.MinimumAgeLoader
import app.settings3.DynamicSettingsInitializer
import app.settings5.SettingsTransform
import app.util2.DynamicSettingsLogger
import app.util2.parseDateTime
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import org.joda.time.DateTime

class BirthDatePickerTransform(context: Context) : SettingsTransform(context, 5) {

    private val birthDateLogger = DynamicSettingsLogger("BirthDatePickerTransform", "")

    /**
     * Stays null until a load returns a value, so a null result leads to another load on the next
     * call.
     */
    private var cachedAge: Int? = null

    override suspend fun createDataMap(
        settingsViewModel: SettingsViewModel,
        attributeMap: Map<String, Any>,
        maxMinValueDelta: Int
    ): Map<String, Any> {
        val selectedDate = getDataValue(settingsViewModel, attributeMap)
        var minimumUserAge = cachedAge

        if(minimumUserAge == null) {
            DynamicSettingsInitializer.getAppTunnel()
            minimumUserAge = kotlinx.coroutines.coroutineScope(block = MinimumAgeLoader())
            cachedAge = minimumUserAge
        }

        birthDateLogger.logDebug("getMetaDataFromDataModel: selected value for date picker: $selectedDate")

        // earliest selectable birth date lies 100 years back
        val minAge = DateTime().minusYears(100)
        // Example: with a loaded age of 18, the latest date is 18 years before now and the default
        // selection sits on that limit.
        val maxAge = DateTime().minusYears(minimumUserAge ?: 16)
        val defaultValue = parseDateTime(selectedDate) ?: maxAge

        return mapOf(
                "MINIMUM_VALUE" to minAge,
                "MAXIMUM_VALUE" to maxAge,
                "SELECTED_VALUE" to defaultValue
        )
    }
}
