package app.dialog2

import android.content.Context
import android.view.View
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.util2.DynamicSettingsLogger
import app.settings5.SettingsAttributeHandler

/**
 * The daily steps goal. A goal of 0 or less leaves the device's own goal in use, so the default
 * button puts 0 in the field.
 */
internal class DailyStepsGoalDialog(
    context: Context,
    attributeHandler: SettingsAttributeHandler,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>
) : BaseNumberInputDialog(
    context, attributeHandler, settingsViewModel, metadata
) {

    private val tag = DynamicSettingsLogger("DailyStepsGoalDialog", "STEPS_GOAL")

    override val logger get() = tag

    override val hasDefaultButton = true
    override val maxValue = 99999
    override val minValue = 0
    override val noValue = 0

    override val errorMessage get() =
        String.format(
            context.getString(R.string.IDS_STC_ALERT_INVALID_RANGE_1),
            context.getString(R.string.IDS_GOAL),
            minValue.toString(),
            maxValue.toString()
        )

    override fun updateTitle() {
        titleView.text = context.getString(R.string.COMMON_DAILY_GOAL)
    }

    override fun updateDescription() {
        descriptionView.visibility = View.VISIBLE
    }
}
