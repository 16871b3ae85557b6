package spacer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.realtimesettings.app.R
import ui.settings.SettingsItemView

/**
 * A device settings row that only takes vertical space. SettingsDeviceFragment sets the height
 * of its settings_spacer_view inside [container].
 */
class SpacerView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {

    val container: ConstraintLayout

    init {
        inflate(context, R.layout.settings_spacer_row, this)
        container = findViewById(R.id.settings_spacer_container)
    }
}
