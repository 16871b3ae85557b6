package app.remoteconfig

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.extensions.core.util.function.Consumer

/**
 * Two roles of CallbackDispatcher, moved here unchanged with their interfaces: window's embedding
 * callback consumer (EmbeddingCompat.a is that library's private synthetic member) and Compose
 * foundation's text-link measure policy (TextRangeScopeMeasurePolicy and TextLinkScope.a are that
 * library's internals). No file hands a CallbackDispatcher on in either role. This file stays out
 * of the build.
 */
class CallbackDispatcherLibraryCopies(val kind: Int, val first: Any?, val second: Any?) :
    TextRangeScopeMeasurePolicy, Consumer<List<*>> {

    override fun accept(list: List<*>) {
        EmbeddingCompat.a(first as EmbeddingInterfaceCompat.EmbeddingCallbackInterface, second as EmbeddingCompat, list)
    }

    override fun TextRangeLayoutMeasureScope.measure(): TextRangeLayoutMeasureResult {
        return TextLinkScope.a(first as TextLinkScope, second as AnnotatedString.Range<*>, this)
    }
}
