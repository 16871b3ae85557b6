/*
 * Serves two daily goal dialogs, hydration and intensity minutes, from one BaseNumberInputDialog
 * subclass chosen by the kind argument. Each overridden member branches on kind, and members a
 * kind does not customize fall back to the base class. The logger, limits and number format are
 * fixed at construction. The hint is fetched from settings metadata in a suspend call.
 */
package app.dialog2

import android.content.Context
import android.view.View
import androidx.annotation.IntDef
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.util2.DynamicSettingsLogger
import app.settings5.SettingsAttributeHandler
import java.text.NumberFormat

internal class GoalDialog(
    context: Context,
    attributeHandler: SettingsAttributeHandler,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>,
    @Kind private val kind: Int
) : BaseNumberInputDialog(
    context, attributeHandler, settingsViewModel, metadata
) {
    /**
     * Source-retained IntDef, so lint limits kind to the two companion constants; at runtime kind
     * is a plain Int.
     */
    @IntDef(HYDRATION, INTENSITY_MINUTES)
    @Retention(AnnotationRetention.SOURCE)
    internal annotation class Kind

    private val tag = when (kind) {
        INTENSITY_MINUTES -> DynamicSettingsLogger("IntensityMinutesGoalDialog", "INTENSITY_MINUTES")
        else -> DynamicSettingsLogger("HydrationDailyGoalDialog", "HYDRATION")
    }

    override val logger get() = tag

    override val hasDefaultButton: Boolean
        get() = when (kind) {
            INTENSITY_MINUTES -> true
            else -> super.hasDefaultButton
        }
    /**
     * Intensity minutes accept 150 to 9999 with noValue 150; any other kind accepts 1 to 5000 with
     * noValue 500.
     */
    override val maxValue = when (kind) {
        INTENSITY_MINUTES -> 9999
        else -> 5000
    }
    override val minValue = when (kind) {
        INTENSITY_MINUTES -> 150
        else -> 1
    }
    override val noValue = when (kind) {
        INTENSITY_MINUTES -> 150
        else -> 500
    }

    // Only the intensity minutes dialog formats its limits
    private val numberFormat: NumberFormat? = when (kind) {
        INTENSITY_MINUTES -> NumberFormat.getIntegerInstance()
        else -> null
    }

    override suspend fun getHintText(): String? {
        // Only hydration uses the metadata; it returns SELECTED_UNIT as text, or an empty string
        // when the map or key is null.
        if (kind != HYDRATION) return super.getHintText()

        val metadataMap = settingsRepository.createDataMap(settingsViewModel, metadata, 0) as HashMap<String, Any>?
        return metadataMap?.get("SELECTED_UNIT")?.toString().orEmpty()
    }

    override fun hasUnit() = when (kind) {
        HYDRATION -> true
        else -> super.hasUnit()
    }

    /**
     * Hydration reports the bounds one step outside its accepted range, 0 and 5001. Intensity
     * minutes passes 150 and runs the maximum through the locale's integer format, for example
     * 9,999 where grouping applies.
     */
    override val errorMessage get() = when (kind) {
        HYDRATION ->
            String.format(
                context.getString(R.string.IDS_STC_ALERT_INVALID_RANGE_1),
                context.getString(R.string.IDS_GOAL),
                (minValue - 1).toString(),
                (maxValue + 1).toString()
            )
        else ->
            String.format(
                context.getString(R.string.IDS_ACTIVITIES_GOAL_OUT_OF_RANGE),
                minValue.toString(),
                numberFormat!!.format(maxValue)
            )
    }

    override fun updateTitle() {
        titleView.text = when (kind) {
            HYDRATION -> context.getString(R.string.COMMON_DAILY_GOAL)
            else -> context.getString(R.string.IDS_INTENSITY_MINUTES_DAILY_GOAL)
        }
    }

    override fun updateDescription() {
        descriptionView.visibility = when (kind) {
            HYDRATION -> View.VISIBLE
            else -> View.VISIBLE
        }
    }

    companion object {
        private const val HYDRATION = 0
        private const val INTENSITY_MINUTES = 1
    }
}
