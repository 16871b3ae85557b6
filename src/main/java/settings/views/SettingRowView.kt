/*
 * Inflates the double-label row layout into itself and exposes its title, subtitle and remove
 * views, which SettingValueObserver fills on every settings change. The fields are assigned only
 * after inflation, so findViewById can find them.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

/**
 * Setting row with a title, a subtitle and a remove action.
 */
class SettingRowView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseSettingsView(context, attributeSet) {
    val titleTextView: StyledTextView
    val subtitleTextView: StyledTextView
    val removeTextView: StyledTextView

    init {
        View.inflate(context, R.layout.view2_common_settings_double_label_row, this)

        this.titleTextView = this.findViewById(R.id.title_text_view)
        this.subtitleTextView = this.findViewById(R.id.subtitle_text_view)
        this.removeTextView = this.findViewById(R.id.remove_value_text_view)
    }
}
