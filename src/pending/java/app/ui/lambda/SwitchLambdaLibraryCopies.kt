package app.ui.lambda

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

/**
 * Case 8 of SwitchLambda, moved here unchanged: navigation-runtime's own lambda that restores a
 * destination's back-stack entry (NavControllerImpl.b is that library's private synthetic member).
 * No file builds a SwitchLambda of case 8. This file stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambdaLibraryCopies(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val fourthCapture: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
            8 -> {
                val entry = it as NavBackStackEntry
                // This is the only case whose result is passed back to the caller instead of Unit.
                return NavControllerImpl.b(firstCapture as Ref.BooleanRef, secondCapture as NavControllerImpl, thirdCapture as NavDestination, fourthCapture as Bundle?, entry)
            }
            else -> throw IllegalArgumentException("case $caseIndex")
        }
    }
}
