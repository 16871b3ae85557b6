/*
 * Inflates a header-row layout holding a title and an icon and exposes both as fields for whoever
 * fills in the label.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class SingleLabelView(context: Context, settingsAttr: AttributeSet?):
    BaseSettingsView(context, settingsAttr) {
    val logger = DynamicSettingsLogger("SingleLabelView", "")

    val titleView: StyledTextView
    val iconView: ImageView

    /**
     * Inflation comes first; the lookups below depend on it.
     */
    init {
        inflate(context, R.layout.view2_common_settings_header_row, this)

        titleView = findViewById(R.id.title_text_view)
        iconView = findViewById(R.id.label_icon)
    }
}
