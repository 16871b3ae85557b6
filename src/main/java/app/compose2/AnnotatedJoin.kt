package app.compose2

import androidx.compose.ui.text.AnnotatedString

/**
 * Joins the elements into one [AnnotatedString], separated with [separator];
 * elements that are [AnnotatedString]s keep their styles.
 */
fun List<CharSequence>.joinAnnotated(separator: String): AnnotatedString {
    val annotatedString = AnnotatedString.Builder()
    var separate = false
    // The separator goes before every element except the first; an empty store yields an empty
    // string.
    forEach {
        when (separate) {
            true -> annotatedString.append(separator as CharSequence)
            false -> separate = true
        }
        // The smart cast picks the AnnotatedString overload, which keeps spans and styles.
        if (it is AnnotatedString) {
            annotatedString.append(it)
        } else {
            annotatedString.append(it)
        }
    }
    return annotatedString.toAnnotatedString()
}
