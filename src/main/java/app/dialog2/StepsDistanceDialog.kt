/*
 * Asks for a number from 1 to 99999 in the base number dialog. The variant chooses the logger
 * name, the unit word in the error text, the title and whether the description shows.
 */
package app.dialog2

import android.content.Context
import android.view.View
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class StepsDistanceDialog(
    context: Context,
    settingsRepository: SettingsAttributeHandler,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>,
    private val variant: Int,
) : BaseNumberInputDialog(context, settingsRepository, settingsViewModel, metadata) {
    /**
     * Variant 1 gets the TotalStepsDialog logger; every other value gets the
     * CustomStrideDistanceDialog logger.
     */
    override val logger: DynamicSettingsLogger = if (variant == 1) {
        DynamicSettingsLogger("TotalStepsDialog", "")
    } else {
        DynamicSettingsLogger("CustomStrideDistanceDialog", "")
    }

    private val min = 1
    private val max = 99999

    override val minValue = min
    override val maxValue: Int get() {
        return max
    }

    override val errorMessage: String
        get() {
            val format = context.getString(R.string.popup_error_message_format)

            val entity = when (variant) {
                0 -> context.getString(R.string.weight_unit_kg_lowercase)
                else -> context.getString(R.string.length_unit_meter_lowercase)
            }

            // The bounds are printed one step outside the valid range, as 0 and 100000, beside the
            // unit word chosen above.
            return String.format(format, entity, (min-1).toString(), (max+1).toString())
        }

    override fun updateTitle() {
        when (variant) {
            0 -> {
                val titleText = context.getString(R.string.weight_title)
                titleView.text = titleText
            }
            else -> {
                val titleText = context.getString(R.string.stride_distance_title)
                titleView.text = titleText
            }
        }
    }

    /**
     * The description shows for every variant except 0.
     */
    override fun updateDescription() {
        when (variant) {
            0 -> {
                descriptionView.visibility = View.GONE
            }
            else -> {
                descriptionView.visibility = View.VISIBLE
            }
        }
    }

}
