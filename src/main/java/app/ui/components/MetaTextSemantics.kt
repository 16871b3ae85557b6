/*
 * Attaches accessibility semantics derived from an optional text. `variant` selects which
 * `MultiCaseLambda` case fills the semantics block.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.dive.lambdas.MultiCaseLambda

class MetaTextSemantics(private val text: String?, private val variant: Int) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = when (variant) {
        // Only `variant` 0 uses case 8; any other value, such as the 1 passed by `OneLineRowBody`,
        // uses case 9.
        0 -> {
            // The lambda is keyed on `text`, so it is rebuilt only when `text` changes.
            val k0 = remember(text) { MultiCaseLambda(text, 8) }
            modifier.semantics(mergeDescendants = false) { k0(this) }
        }
        else -> {
        val k1 = remember(text) { MultiCaseLambda(text, 9) }
        modifier.semantics(mergeDescendants = false) { k1(this) }
    }
    }
}
