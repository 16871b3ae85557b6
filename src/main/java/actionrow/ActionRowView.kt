package actionrow

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.RtsLogger
import com.garmin.realtimesettings.app.R
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import ui.settings.SettingsItemView

/**
 * The ACTION row of the device settings: a title and the action's current value. The row's
 * observer fills both and hides [container] when the title has no translation.
 */
class ActionRowView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {

    val container: ConstraintLayout
    val title: StyledTextView
    val value: StyledTextView

    init {
        // Inflated first, so the lookups below find the row's views.
        inflate(context, R.layout.settings_action_row, this)
        container = findViewById(R.id.action_row_container)
        title = findViewById(R.id.action_row_title)
        value = findViewById(R.id.action_row_value)
    }

    companion object {
        @JvmField
        val logger = RtsLogger("ActionRowView")
    }
}
