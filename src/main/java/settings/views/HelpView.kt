/*
 * Builds a help text row from its attribute map. It inflates the layout, sets the text from the
 * attribute handler, applies a text appearance chosen by "style", and then subscribes to the view
 * model's live data for rebinding.
 */
package settings.views

import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import clicks.DispatchingClickListener
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger

/**
 * Shows a help text in the text appearance named by the "style" attribute. The "link" style
 * gets a click listener for the "url" attribute, the "bullet" style is formatted as a bullet item.
 */
class HelpView(
    fragment: Fragment,
    settingsViewModel: SettingsViewModel,
    infoGroup: SettingsAttributeHandler,
    attrs: Map<*, *>
) : BaseSettingsView(fragment.requireContext(), null) {
    private val logger = DynamicSettingsLogger("InformationView", "")
    private val helpTextView: StyledTextView

    init {
        View.inflate(context, R.layout.view2_common_body, this)

        this.helpTextView = this.findViewById(R.id.help_text_view)

        val style: String? = attrs["style"] as String?

        if (style == "link") { this.setLinkClickListener(attrs["url"] as String?) }

        // The text is set before the style switch because the "bullet" branch overwrites it with
        // the same handler text wrapped in the bullet format string.
        this.helpTextView.text = infoGroup.getText(settingsViewModel, attrs as Map<String, Any>)

        // The when yields a style resource id, which the with block applies, so inside it this is
        // that Int and the view needs this@HelpView. A missing or unknown style falls back to the
        // regular body style.
        with(when (style) {
            "title" -> R.style.view2_Body_Medium_Centered
            "subtitle" -> R.style.view2_Body_Large_Centered
            "body" -> R.style.view2_Body_Regular
            "bullet" -> {
                val bulletFormat = context.getString(R.string.settings_bullet_placeholder)
                this.helpTextView.text = String.format(bulletFormat, infoGroup.getText(settingsViewModel, attrs as Map<String, Any>))

                R.style.view2_Body_Regular_Card_Body_Bullet
            }
            "info" -> R.style.view2_Body_Regular_Card_Header_Secondary
            "link" -> R.style.view2_Link_External_Centered
            "disclosure" -> R.style.view2_Body_Regular_Card_Help_Center_Item
            else -> R.style.view2_Body_Regular
        }) {
            TextViewCompat.setTextAppearance(this@HelpView.helpTextView, this)
        }

        // Using viewLifecycleOwner requires the fragment's view to exist when this row is built.
        // The observer gets kind 1, so each change rebinds with no handler and visibility comes
        // from the "visibility" attributes.
        settingsViewModel.liveData.observe(fragment.viewLifecycleOwner, SettingObserver(infoGroup, settingsViewModel, attrs, this@HelpView))
    }

    private fun setLinkClickListener(url: String?) {
        this.setOnClickListener(DispatchingClickListener(url, this, 3))
    }
}
