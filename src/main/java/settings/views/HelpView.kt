package settings.views

import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import clicks.DispatchingClickListener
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
        View.inflate(context, 2131558588, this)

        this.helpTextView = this.findViewById(2131362858) // R.id.help_text_view

        // A non-String "style" value throws ClassCastException. A missing one is null and takes
        // the default appearance below.
        val style: String? = attrs["style"] as String?

        if (style == "link") { this.setLinkClickListener(attrs["url"] as String?) }

        // Set for every style. "bullet" overwrites it with the formatted version.
        this.helpTextView.text = infoGroup.getText(settingsViewModel, attrs as Map<String, Any>)

        // Maps the style to a text appearance resource. Unknown or missing styles get the same
        // appearance as "body".
        with(when (style) {
            "title" -> 2132017478
            "subtitle" -> 2132017477
            "body" -> 2132017475
            "bullet" -> {
                val bulletFormat = context.getString(2131955005)
                // The bullet format string receives the help text as its only argument.
                this.helpTextView.text = String.format(bulletFormat, infoGroup.getText(settingsViewModel, attrs as Map<String, Any>))

                2132017476
            }
            "info" -> 2132017479
            "link" -> 2132017483
            "disclosure" -> 2132017472
            else -> 2132017475
        }) {
            TextViewCompat.setTextAppearance(this@HelpView.helpTextView, this)
        }

        // The observer lives as long as the fragment's view. viewLifecycleOwner throws
        // IllegalStateException if the fragment has no view yet.
        settingsViewModel.liveData.observe(fragment.viewLifecycleOwner, SettingObserver(infoGroup, settingsViewModel, attrs, this@HelpView))
    }

    private fun setLinkClickListener(url: String?) {
        this.setOnClickListener(DispatchingClickListener(url, this, 3))
    }
}
