/*
 * Inflates the settings row container layout and exposes its constraint container and spacer view
 * as fields, so callers can reach them directly.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.androiddynamicsettings.R

class RowContainerView(context: Context, settingsAttr: AttributeSet?):
    BaseSettingsView(context, settingsAttr) {

    val rowContainer: ConstraintLayout
    val spacerView: View

    init {
        inflate(context, R.layout.view2_common_settings_row_container, this)

        rowContainer = findViewById(R.id.row_container_view)
        spacerView = findViewById(R.id.spacer_view)
    }
}
