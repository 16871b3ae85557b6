package app.ui.lambda

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.internal.G_2

/**
 * Branches 9 to 14 of SwitchLambda2, moved here unchanged: each one only calls library internals
 * (the switchMap of androidx.lifecycle Transformations, the lifecycle effects of
 * lifecycle-runtime-compose, Navigator, Room's auto-closing database), and no app file builds a
 * SwitchLambda2 of these kinds. It stays out of the build with the other library copies.
 */
class SwitchLambda2LibraryCopies(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            9 -> {
                // Branches 9 to 14 pass the three stored values first and the call's argument
                // last.
                val liveDataRef = second as G_2
                val data = third as MediatorLiveData<Any?>
                Transformations.e(first as (Any?) -> Any?, liveDataRef, data, input)
            }

            10 -> {
                val scope = input as DisposableEffectScope
                LifecycleEffectKt.c(
                    first as LifecycleOwner, second as Lifecycle.Event, third as State<*>, scope
                )
            }

            11 -> {
                val scope = input as DisposableEffectScope
                LifecycleEffectKt.e(
                    first as LifecycleOwner, second as LifecycleStartStopEffectScope, third as (Any?) -> Any?,
                    scope
                )
            }

            12 -> {
                val scope = input as DisposableEffectScope
                LifecycleEffectKt.s(
                    first as LifecycleOwner, second as LifecycleResumePauseEffectScope, third as (Any?) -> Any?,
                    scope
                )
            }

            13 -> {
                val entry = input as NavBackStackEntry
                Navigator.b(first as Navigator<*>, second as NavOptions?, third as Navigator.Extras?, entry)
            }

            else -> {
                val database = input as SupportSQLiteDatabase
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(
                    first as String, second as String?, third as Array<Any?>?, database
                )
            }
        }
    }
}
