/*
 * Defines a number input dialog on BaseNumberInputDialog for a step count entry, accepting 0
 * through 99999, with its own logger, a range error text, a fixed title and a hidden description
 * view.
 */
package app.dialog2

import android.content.Context
import android.view.View
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.util2.DynamicSettingsLogger
import app.settings5.SettingsAttributeHandler

internal class CustomStrideStepsDialog(
    context: Context,
    attributeHandler: SettingsAttributeHandler,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>
) : BaseNumberInputDialog(
    context, attributeHandler, settingsViewModel, metadata
) {

    private val tag = DynamicSettingsLogger("CustomStrideStepsDialog", "")

    override val logger get() = tag

    override val maxValue = 99999
    override val minValue = 0

    /**
     * Rebuilt from localized strings on each read; the format gets the steps label and the upper
     * limit, so the message names 99999 as the limit.
     */
    override val errorMessage get() =
        String.format(
            context.getString(R.string.IDS_STC_ALERT_INVALID_RANGE_UPPER_LIMIT),
            context.getString(R.string.IDS_STEPS),
            maxValue.toString()
        )

    override fun updateTitle() {
        titleView.text = context.getString(R.string.IDS_STRIDE_LENGTH)
    }

    override fun updateDescription() {
        descriptionView.visibility = View.GONE
    }

}
