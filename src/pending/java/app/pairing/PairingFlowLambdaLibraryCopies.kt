package app.pairing

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.d

/**
 * The else branch of PairingFlowLambda, moved here unchanged: navigation-compose's own
 * transition lambda of its host (d is that library's R8-renamed internal member). No file builds a
 * PairingFlowLambda of a kind other than 0, so no file reaches this branch. This file stays out of
 * the build.
 */
class PairingFlowLambdaLibraryCopies(
    val source: Any?,
    val owner: Any?,
    val viewModel: Any?,
    val securityState: Any?,
    val ssidState: Any?,
    val passwordState: Any?,
    val flag: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            else -> {
                // Any other kind hands o, as the transition scope, and the remaining slots to d.
                val scope = o as AnimatedContentTransitionScope<*>
                val navigator = owner as ComposeNavigator
                val transitionFactory = ssidState as Function1<Any, Unit>
                val state = passwordState as State<*>
                return d(
                    source as MutableObjectFloatMap<*>,
                    navigator,
                    viewModel as Function1<Any, Unit>,
                    securityState as Function1<Any, Unit>,
                    transitionFactory,
                    state,
                    flag as MutableState<*>,
                    scope
                )
            }
        }
    }
}
