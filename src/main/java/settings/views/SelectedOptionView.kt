/*
 * Inflates the selected-option row layout and keeps its title, subtitle and check image as fields;
 * SettingsChangeObserver sets their text and visibility when the data changes.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class SelectedOptionView(context: Context, settingsAttr: AttributeSet?):
    BaseSettingsView(context, settingsAttr) {

    val selectedTitleView: StyledTextView
    val selectedSubtitleView: StyledTextView
    val selectedOptionImageView: ImageView

    /**
     * The layout is inflated first so the lookups below find their children.
     */
    init {
        inflate(context, R.layout.view2_common_settings_selected_row, this)

        selectedTitleView = findViewById(R.id.selected_title_text_view)
        selectedSubtitleView = findViewById(R.id.selected_subtitle_text_view)
        selectedOptionImageView = findViewById(R.id.selected_option_image_view)
    }
}
