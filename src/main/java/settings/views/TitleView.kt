/*
 * Inflates the common title layout and exposes its title text view as a field, found only after
 * inflation has added it.
 */
package settings.views

import android.content.Context
import android.util.AttributeSet
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

class TitleView(context: Context, settingsAttr: AttributeSet?):
    BaseSettingsView(context, settingsAttr) {

    val titleView: StyledTextView

    init {
        inflate(context, R.layout.view2_common_title, this)

        titleView = findViewById(R.id.title_text_view)
    }
}
