package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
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
        // The layout is inflated with this row as parent, which must happen before the
        // findViewById lookups below.
        View.inflate(context, 2131558581, this)

        this.titleTextView = this.findViewById(2131363961) // R.id.title_text_view
        this.subtitleTextView = this.findViewById(2131363845) // R.id.subtitle_text_view
        this.removeTextView = this.findViewById(2131363600) // R.id.remove_value_text_view
    }
}
