package app.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Kind 6 of DispatchLambda, moved here unchanged: constraintlayout-compose's own semantics lambda
 * that hands its internal measurer to the design-info provider (Measurer2 and
 * setDesignInfoProvider are that library's internals). No file builds a DispatchLambda of kind 6.
 * This file stays out of the build.
 */
class DispatchLambdaLibraryCopies(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            6 -> {
                (p1 as SemanticsPropertyReceiver).setDesignInfoProvider(target as Measurer2)
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
