// Library code that R8 merged into the app's DispatchLambda (navigation, room, savedstate and work
// private lambdas that no app file builds), moved here unchanged; it stays out of the build.
package androidx.navigation.internal

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.utils.PreferenceUtils

class DispatchLambdaLibraryCopies(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> NavControllerImpl.j(p1 as NavDestination)
            1 -> NavControllerImpl.k(p1 as NavDestination)
            2 -> NavControllerImpl.m(p1 as NavDestination)
            3 -> NavControllerImpl.e(p1 as NavBackStackEntry)
            4 -> NavControllerImpl.l(p1 as NavOptionsBuilder)
            5 -> NavGraphImpl.a(p1 as NavDestination)
            6 -> RoomRawQuery.a(p1 as SQLiteStatement)
            7 -> TransactorKt.a(p1 as SQLiteStatement)
            8 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            9 -> SavedStateConfig_androidKt.a(p1 as List<*>)
            10 -> PreferenceUtils.a(p1 as Long)
            else -> Unit
        }
    }
}
