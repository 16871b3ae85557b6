/*
 * Builds a settings text row from a params map. It inflates a body layout, gets its text from the
 * attribute handler and turns <link> markers into clickable spans. It picks a text appearance from
 * params["style"]; "bullet" and "info" first change the text or padding. It then observes the view
 * model's live data for as long as the fragment's view lives.
 */
package settings.views

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import clicks.DispatchingClickListener
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Ref

class InteractiveTextView(fragment: Fragment, settingsViewModel: SettingsViewModel, valueResolver: SettingsAttributeHandler, params: Map<*, *>): BaseSettingsView(fragment.requireContext(), null) {
    val logger = DynamicSettingsLogger("InteractiveTextView", "")

    val textView: StyledTextView

    init {
        inflate(context, R.layout.view2_common_body, this)

        textView = findViewById(R.id.help_text_view)

        // Only "link" adds a row-wide click listener here; the style is matched again below to
        // choose the appearance.
        val style = params["style"] as String?
        when (style) {
            "link" -> setLinkClickListener(params["url"] as String?)
        }

        val links = params["links"] as? ArrayList<*>

        // Without LinkMovementMethod the clickable spans made by buildLinkedText would not receive
        // taps.
        textView.movementMethod = LinkMovementMethod.getInstance()

        // Show the text by handler
        val text = valueResolver.getText(settingsViewModel, params as Map<String, Any>)
        textView.text = buildLinkedText(text, links)

        val appearance = when(style) {
            "title" -> R.style.view2_Body_Medium_Centered
            "subtitle" -> R.style.view2_Body_Large_Centered
            "body" -> R.style.view2_Body_Regular
            "bullet" -> {
                val bullet = context.getString(R.string.settings_bullet_placeholder)
                // The handler is queried again and its text fills the bullet placeholder,
                // replacing the text set above.
                val formatted = String.format(bullet, valueResolver.getText(settingsViewModel, params as Map<String, Any>))
                textView.text = buildLinkedText(formatted, links)
                R.style.view2_Body_Regular_Card_Body_Bullet
            }
            "info" -> {
                val resources = context.resources
                // getDimension returns pixels, so dividing by density gives dp, and applyDimension
                // turns that back into pixels truncated to Int, e.g. 16dp at density 2 gives 32,
                // then 16, then 32.
                val horizontalPadding = (resources.getDimension(R.dimen.view2_common_body_padding_horizontal) / resources.displayMetrics.density)
                val verticalPadding = (resources.getDimension(R.dimen.view2_common_body_padding_vertical) / resources.displayMetrics.density)
                val pullUpPadding = (resources.getDimension(R.dimen.view2_common_body_spacing_vertical_large) / resources.displayMetrics.density)

                val horizontalPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, resources.displayMetrics).toInt()
                val verticalPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalPadding, resources.displayMetrics).toInt()
                val pullUpPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pullUpPadding, resources.displayMetrics).toInt()

                textView.setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, pullUpPaddingPx)
                R.style.view2_Body_Regular_Card_Header_Secondary
            }
            "link" -> R.style.view2_Link_External_Centered
            "disclosure" -> R.style.view2_Body_Regular_Card_Help_Center_Item
            else -> R.style.view2_Body_Regular
        }
        TextViewCompat.setTextAppearance(textView, appearance)

        // viewLifecycleOwner requires the fragment's view to exist, so this constructor must run
        // while it does; the observer is removed when that view is destroyed.
        settingsViewModel.liveData.observe(fragment.viewLifecycleOwner, SettingObserver(valueResolver, settingsViewModel, params, this, links))
    }

    private fun setLinkClickListener(url: String?) {
        this.setOnClickListener(DispatchingClickListener(url, this, 4))
    }

    // Each "<link>...</link>" part becomes a clickable span bound to the next entry of links
    fun buildLinkedText(text: String, links: ArrayList<*>?) : SpannableStringBuilder {
        // With empty text or no links the text is returned unchanged, so any <link> markers stay
        // visible as plain characters.
        if (text.isEmpty() || links == null || links.isEmpty()) {
            return SpannableStringBuilder(text)
        }

        val linksIter = links.iterator()

        val items = text.split("<link>")
        var ssb = SpannableStringBuilder("")

        items.forEach { line ->
            if (line.contains("</link>")) {
                // The span starts at the current builder length and ends where </link> stood; for
                // "Read <link>terms</link> now" the second piece starts at 5 and ends at 5 + 5 =
                // 10, covering "terms".
                val linkStart = if (ssb.toString().isNotEmpty()) ssb.toString().length else 0
                val linkEnd = linkStart + line.indexOf("</link>", 0)

                ssb.append(line.replace("</link>", ""))
                val link = Ref.ObjectRef<Any?>()
                // When there are more markers than links, the span is still added with an empty
                // reference.
                if (linksIter.hasNext()) {
                    link.element = linksIter.next()
                }
                ssb.setSpan(ClickableAction(this, 0, link), linkStart, linkEnd, 0)
            } else {
                ssb.append(line)
            }
        }

        return ssb
    }
}
