/*
 * Shows one settings row as a styled text line inflated from a layout. The static buildText
 * resolves the row's text from the view model and falls back to a plain-text string when there is
 * none. It then keeps the text empty, turns a single <link>…</link> segment into a clickable span
 * bound to the given view, or wraps it in a bullet format string. The caller displays the plain or
 * spanned result. openLink starts an ACTION_VIEW intent for a URL and logs an error when the URL
 * is null.
 */
package information

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.RtsLogger
import app.settingsedit.EditTextTransform
import app.ui.actionbar.RowType
import app.helpers.PairingHelper.Companion.parseRowId
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import settings.views.ClickableAction
import ui.settings.SettingsItemView

class InformationView(context: Context, attrs: AttributeSet?) : SettingsItemView(context, attrs) {
    val logger = RtsLogger("InformationView")

    val rootLayout: ConstraintLayout
    val textView: StyledTextView

    init {
        View.inflate(context, R.layout.item_view_information, this)
        rootLayout = findViewById(R.id.rootLayout)
        textView = findViewById(R.id.textView)
    }

    companion object {
        @JvmStatic
        fun buildText(
                editTextTransform: EditTextTransform,
                settingsViewModel: SettingsViewModel,
                row: Map<String, Any?>,
                linkUrl: String?,
                anchorStyle: String?,
                self: InformationView
        ): CharSequence? {
            // Starts as the resolved text and is replaced by the styled version; if styling
            // throws, this unstyled value is what gets returned.
            var plainText: CharSequence?
            var text: String? = (settingsViewModel.settingsDataModel.getDataValue(RowType.TEXT, row, parseRowId(row["rowId"]?.toString())) as? TextOptions)?.text?.let { editTextTransform.transform(it) }

            // Lazy, so the fallback string is looked up only when the view model has no
            // TextOptions text for the row.
            val fallbackText by lazy { editTextTransform.getString(row, settingsViewModel, "rowPlainText") }
            if (text == null) {
                text = fallbackText
            }
            plainText = text

            // Style the text if appropriate
            try {
                // If both sources are null, the !! throws here; the catch below logs it and null
                // is returned.
                if (text!!.isEmpty()) {
                    plainText = ""
                }  else if (linkUrl != null) {
                    val re = """<link>(.+)</link>""".toRegex()
                    // Without a match, the exception is caught below and the text is returned with
                    // its tags still in it.
                    val match: MatchResult = re.find(plainText!!) ?: throw RuntimeException("No matched link.")

                    val match1: MatchGroup = match.groups[1] ?: throw RuntimeException("Unexpected missing matched group.")
                    val linkText: String = match1.value
                    val url: String = linkUrl

                    // Example: in "See <link>terms</link>." the match starts at 4 and linkText is
                    // "terms", so after the tags are stripped the span runs from 4 to an exclusive
                    // end of 9, covering exactly "terms".
                    val start: Int = match.range.first
                    val end: Int = start + linkText.length
                    val matchRange = start..end

                    plainText = text.replaceRange(match.range, linkText).let {
                        val styledText = SpannableString(it)
                        styledText.setSpan(ClickableAction(self, 3, url), start, matchRange.endInclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        styledText
                    }
                } else if (anchorStyle == "BULLET") {
                    // Bullet Point
                    plainText = String.format(self.context.getString(R.string.hover_text_format), plainText)
                }
            } catch (e: Throwable) {
                self.logger.logWarning("Unexpected error while styling text, use plainText directly.\n${e.stackTraceToString()}")
            }

            return plainText
        }
    }

    fun openLink(url: String?) {
        url?.let {
            logger.logDebug("linkClickListener: Starting new view ")
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        } ?: logger.logError("linkClickListener: Null url", null)
    }
}
