package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/** Builds and shows the simple message dialogs of the sign-in screens: a title, a message and an OK button. */
object DialogFactory {
    @JvmStatic
    fun createBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /** Shows [title] and [message] with an OK button; [onDismiss] hears when the dialog closes. */
    @JvmStatic
    fun showDialog(
        activity: Activity,
        title: String?,
        message: String?,
        onDismiss: DialogInterface.OnDismissListener?
    ): AlertDialog = createBuilder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener(onDismiss)
        .show()

    /** [showDialog] for an error. */
    @JvmStatic
    fun showErrorDialog(
        activity: Activity,
        title: String?,
        message: String?,
        onDismiss: DialogInterface.OnDismissListener?
    ): AlertDialog = showDialog(activity, title, message, onDismiss)

    /** The given lines as one text, each on its own line (a button or message of two lines). */
    @JvmStatic
    fun joinLines(lines: List<String>): String = lines.joinToString("\n")

    /** [showDialog] under the name the dialog task uses. */
    @JvmStatic
    fun createDialog(
        activity: Activity,
        title: String?,
        message: String?,
        onDismiss: DialogInterface.OnDismissListener?
    ): AlertDialog = showDialog(activity, title, message, onDismiss)

    /**
     * Shows the whole of [text] in the colour [colorRes]. Plain text is read as HTML first; text
     * that already carries spans keeps them.
     */
    @JvmStatic
    fun formatText(context: Context, colorRes: Int, text: CharSequence): CharSequence {
        val spanned = SpannableStringBuilder(
            if (text is Spanned) text else Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        )
        spanned.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
            0,
            spanned.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanned
    }
}
