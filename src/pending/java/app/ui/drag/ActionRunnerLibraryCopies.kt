package app.ui.drag

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Kind 4 of ActionRunner, moved here unchanged: constraintlayout-compose's own helpers-changed
 * lambda of its inline ConstraintLayout, which flips the content tracker and marks the inline-DSL
 * constraint set dirty (ConstraintSetForInlineDsl.knownDirty is that library's internal member).
 * No file builds an ActionRunner of kind 4. This file stays out of the build.
 */
class ActionRunnerLibraryCopies(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val debugMenuVisible = target as MutableState<Boolean>
                val navSetup = argument
                debugMenuVisible.value = !debugMenuVisible.value
                (navSetup as ConstraintSetForInlineDsl).knownDirty = true
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
