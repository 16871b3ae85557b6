package text

import android.content.Context
import android.icu.text.ListFormatter

/**
 * Joins the parts into one list in the wording of the context's locale, e.g. "Max depth, Average
 * depth and Dive time" in English, as screen readers announce it.
 */
fun buildSentence(context: Context, parts: List<CharSequence>): String =
    ListFormatter.getInstance(context.resources.configuration.locales[0]).format(parts)
