package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.settings5.SettingsAttributeHandler

/**
 * Base view for dynamic settings components whose visibility and enabled state follow their view attributes.
 */
abstract class BaseSettingsView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Shows or hides the view from the handler's result or, without one, from the "visibility" attributes,
     * then sets the enabled state and alpha from the view attributes.
     */
    fun bind(
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<*, *>,
        handler: SettingsAttributeHandler?
    ) {
        // Null here means either no handler or a handler returning null. Both fall back to the
        // "visibility" attribute map.
        val isValid: Boolean? = handler?.hasDependencies(settingsViewModel, viewAttrs as Map<String, Any>)

        when {
            isValid != null -> this.visibility = if (isValid) View.VISIBLE else View.GONE
            else -> {
                // A missing or non-map value becomes null and is passed to checkDependencies as
                // is.
                val visibilityAttrs = viewAttrs["visibility"] as? MutableMap<String, Any?>

                this.visibility = if (settingsViewModel.checkDependencies(visibilityAttrs)) View.VISIBLE else View.GONE
            }
        }

        val enabled = settingsViewModel.isViewEnabled(viewAttrs as Map<String, Any?>)
        this.isEnabled = enabled
        // Disabled views stay on screen at half opacity instead of being hidden.
        this.alpha = if (enabled) 1.0f else 0.5f
    }
}
