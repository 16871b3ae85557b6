/*
 * Attaches accessibility semantics built from `MultiCaseLambda` case 10 for a required string. As
 * an `object`, it keeps no state of its own.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.dive.lambdas.MultiCaseLambda

object TwoLineMetaTextSemantics {
    @Composable
    operator fun invoke(modifier: Modifier, s: String): Modifier {
        // The lambda is remembered per `s`, so it is rebuilt only when the string changes.
        val k1 = remember(s) { MultiCaseLambda(s, 10) }
        return modifier.semantics(mergeDescendants = false) { k1(this) }
    }
}
