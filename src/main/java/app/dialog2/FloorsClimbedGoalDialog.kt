/*
 * Configures a number input dialog for a daily floors climbed goal, accepting 0 through 999, with
 * a default button, a noValue of 10, a visible description and a range error message.
 */
package app.dialog2

import android.content.Context
import android.view.View
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.util2.DynamicSettingsLogger
import app.settings5.SettingsAttributeHandler

internal class FloorsClimbedGoalDialog(
    context: Context,
    attributeHandler: SettingsAttributeHandler,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>
) : BaseNumberInputDialog(
    context, attributeHandler, settingsViewModel, metadata
) {

    private val tag = DynamicSettingsLogger("FloorsClimbedGoalsDialog", "FLOORS_CLIMBED")

    override val logger get() = tag

    override val hasDefaultButton = true
    override val maxValue = 999
    override val minValue = 0
    override val noValue = 10

    /**
     * Formats the range string with the goal label and both bounds, so the message reports 0 and
     * 999.
     */
    override val errorMessage get() =
        String.format(
            context.getString(R.string.IDS_STC_ALERT_INVALID_RANGE_1),
            context.getString(R.string.IDS_GOAL),
            minValue.toString(),
            maxValue.toString()
        )

    override fun updateTitle() {
        titleView.text = context.getString(R.string.IDS_FLOORS_CLIMBED_DAILY_GOAL)
    }

    override fun updateDescription() {
        descriptionView.visibility = View.VISIBLE
    }
}
