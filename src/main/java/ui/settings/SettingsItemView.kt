/*
 * Base view for a settings row that sets its own visibility, opacity and enabled state.
 * bindVisibility first asks the optional device transform for a value. A value that is one of
 * View's visibility constants is applied directly. Otherwise, or when there is no value, the view
 * model's state string decides through applyVisibilityState.
 */
package ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform

abstract class SettingsItemView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun applyVisibilityState(
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<String, Any?>
    ) {
        // HIDDEN collapses the row, resets alpha and leaves isEnabled as it was. DISABLED shows it
        // at half opacity and disabled. Any other state shows it fully opaque and enabled.
        when (settingsViewModel.getViewState(viewAttrs)) {
            "HIDDEN" -> {
                visibility = View.GONE
                alpha = 1f
            }
            "DISABLED" -> {
                visibility = View.VISIBLE
                alpha = 0.5f
                isEnabled = false
            }
            else -> {
                visibility = View.VISIBLE
                alpha = 1f
                isEnabled = true
            }
        }
    }

    fun bindVisibility(
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<String, Any?>,
        deviceTransform: DeviceTransform?
    ) {
        // When the transform's value is applied directly, alpha and the enabled state are left as
        // they were.
        deviceTransform?.getIconResource(viewAttrs)?.toInt()?.let {
            if (it in arrayOf(View.GONE, View.INVISIBLE, View.VISIBLE))
                visibility = it
            else
                applyVisibilityState(settingsViewModel, viewAttrs)
        } ?: applyVisibilityState(settingsViewModel, viewAttrs)
    }
}
