// Kinds of app.flow.DispatchLambda that no file creates; kept out of the build.

package app.flow

import androidx.compose.runtime.MutableIntState
import state.SuccessState

class DispatchLambdaUnusedRoles(
    private val kind: Int,
    private val captured: Any?,
    private val flag: Boolean
) {
    fun invoke(param: Any?): Any? {
        when (kind) {
            1 -> {
                // Only checks the argument's type; the counter changes only when flag is set.
                param as SuccessState
                if (flag) (captured as MutableIntState).let {
                    it.intValue ++
                }
            }
        }
        return Unit
    }
}
