package androidx.navigation.internal

import Te.p_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.C_2

/**
 * Kind 0 of CompositeActionLambda, moved here unchanged: navigation-runtime's own back-stack lambda
 * copied inline (NavControllerImpl.o is that library's minified member; p_2 and C_2 are minified
 * library classes). No file builds a CompositeActionLambda of kind 0. This file stays out of the
 * build.
 */
class CompositeActionLambdaLibraryCopies(
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val auxiliary: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val deque = auxiliary as p_2<*>
                val entry = p1 as NavBackStackEntry
                // Kind 0 forwards every captured value, plus the entry, to NavControllerImpl.o.
                NavControllerImpl.o(primary as C_2, secondary as C_2, tertiary as NavControllerImpl, flag, deque, entry)
            }
            else -> null
        }
    }
}
