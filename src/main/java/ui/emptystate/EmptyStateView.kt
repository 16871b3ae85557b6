/*
 * Builds an empty-state row by inflating a layout into a settings item view and keeping handles to
 * its icon, title, description and action button. The handles are looked up once in init. This
 * means the layout must contain all four ids, and the inflate call must come before the lookups.
 */
package ui.emptystate

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.accessibility.RtsLogger
import com.garmin.welnonix.app.baseviews.views.StyledButton
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import ui.settings.SettingsItemView

class EmptyStateView(context: Context) : SettingsItemView(context, null) {
    val logger = RtsLogger("EmptyStateView")

    private val icon: AppCompatImageView
    private val title: StyledTextView
    private val description: StyledTextView
    private val action: StyledButton

    init {
        // Inflating with this view as the root attaches the layout's views as children, which
        // findViewById then searches.
        View.inflate(context, R.layout.layout_empty_state, this)

        icon = findViewById(R.id.empty_state_icon)
        title = findViewById(R.id.empty_state_title)
        description = findViewById(R.id.empty_state_description)
        action = findViewById(R.id.empty_state_action_button)
    }

    // The child views under the names that the settings screen binds.
    val imageView: AppCompatImageView
        get() = icon
    val titleView: StyledTextView
        get() = title
    val messageView: StyledTextView
        get() = description
    val actionButton: StyledButton
        get() = action

    /**
     * Returns the same button as actionButton.
     */
    fun getEmptyStateAction(): StyledButton {
        return action
    }
}
