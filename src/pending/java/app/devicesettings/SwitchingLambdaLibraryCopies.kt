package app.devicesettings

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.E_2

/**
 * Mode 3 of SwitchingLambda, moved here unchanged: navigation-runtime's own back-stack restore
 * lambda (NavControllerImpl.i is that library's private synthetic member). No file builds a
 * SwitchingLambda of mode 3. This file stays out of the build.
 */
class SwitchingLambdaLibraryCopies(
    val receiver: Any?,
    val values: Any?,
    val settings: Any?,
    val owner: Any?,
    val extra: Any?,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (mode) {
        3 -> {
            val entry = p1 as NavBackStackEntry
            val parent = receiver as C_2
            val defaultArgs = settings as E_2
            val controller = owner as NavControllerImpl
            val savedState = extra as Bundle?
            NavControllerImpl.i(parent, values as List<*>, defaultArgs, controller, savedState, entry)
        }
        else -> throw IllegalArgumentException("mode $mode")
    }
}
