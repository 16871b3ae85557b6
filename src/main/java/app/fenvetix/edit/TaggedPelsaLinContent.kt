package app.fenvetix.edit

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pelsalin.compose.renderTaggedPelsaLin
import app.explore.model.PelsaLin2

/**
 * The tagged dive site row of the edit list. [composable] is the row's content, which the holder
 * hands to its swipe row through rememberComposableLambda.
 */
class TaggedPelsaLinContent(
    private val item: EditFenveTixAdapter,
    private val content: PelsaLin2
) {
    val composable: @Composable (MutableState<Any?>) -> Unit = { _ ->
        // Offline items get a plain Modifier and no click handling.
        val modifier = if (!item.offline) {
            // The handler is rebuilt only when the item instance changes, so recompositions reuse
            // the same one.
            val onClick = remember(item) { EditActionInvoker(item, 4) }
            Modifier.clickable(onClick = { onClick.invoke() })
        } else {
            Modifier
        }
        renderTaggedPelsaLin(modifier, content, hideIcon = true)
    }
}
