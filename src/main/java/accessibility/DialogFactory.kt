package accessibility

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Builds the text that a screen reader speaks for a view from its parts.
 */
object DialogFactory {
    /**
     * The parts in order, joined with the localized list separator ("a, b, c"); no parts give "".
     */
    fun buildMessage(context: Context, parts: List<String>): String =
        parts.reduceOrNull { result, next -> context.getString(R.string.list_item_separator, result, next) } ?: ""
}
