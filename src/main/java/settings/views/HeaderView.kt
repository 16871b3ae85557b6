/*
 * Inflates the header layout into itself and keeps its two text views. The title view is public,
 * while the action view is private and read through getHeaderActionTextView(). Visibility and
 * enabled state are set by the inherited bind.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class HeaderView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseSettingsView(context, attributeSet) {
    val headerTextView: StyledTextView
    private val headerActionTextView: StyledTextView

    init {
        View.inflate(context, R.layout.settings_header_view_p17, this)

        this.headerTextView = this.findViewById(R.id.header_text_view)
        this.headerActionTextView = this.findViewById(R.id.header_action_text_view)
    }

    fun getHeaderActionTextView(): StyledTextView {
        return this.headerActionTextView
    }
}
