package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text], with the first occurrence of [link] inside it made a tappable span that runs
 * [onClick]. When [link] does not occur in [text], the text is shown without a link.
 */
fun TextView.linkText(text: String, link: String, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    val start = text.indexOf(link)
    if (start >= 0) {
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }
        spannable.setSpan(span, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    // Without LinkMovementMethod the span gets no taps.
    movementMethod = LinkMovementMethod.getInstance()
}
