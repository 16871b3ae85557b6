package settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class HeaderView(
    context: Context,
    attributeSet: AttributeSet?
) : BaseSettingsView(context, attributeSet) {
    val headerTextView: StyledTextView
    private val headerActionTextView: StyledTextView

    init {
        // The layout is inflated into this view before its children are looked up.
        View.inflate(context, 2131558586, this)

        this.headerTextView = this.findViewById(2131362853) // R.id.header_text_view
        this.headerActionTextView = this.findViewById(2131362852) // R.id.header_action_text_view
    }

    /**
     * Gives callers read access to the action view, which stays private as a property.
     */
    fun getHeaderActionTextView(): StyledTextView {
        return this.headerActionTextView
    }
}
