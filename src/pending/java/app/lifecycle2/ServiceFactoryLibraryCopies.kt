package app.lifecycle2

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

/**
 * Indices 4 to 16 of ServiceFactory, moved here unchanged: library code copied inline (the
 * lifecycle, lifecycle-compose, navigation, room, savedstate and sqlite-framework classes' own
 * minified static members). No file builds a ServiceFactory of these indices (the only one built is
 * index 3). This file stays out of the build.
 */
class ServiceFactoryLibraryCopies(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            4 -> return ViewModelLazy.a()
            5 -> return LocalLifecycleOwnerKt.a()
            6 -> return LocalViewModelStoreOwner.a()
            7 -> return NavBackStackEntryImpl.c()
            8 -> return NavBackStackEntryImpl.b()
            9 -> return TriggerBasedInvalidationTracker.e()
            10 -> return TriggerBasedInvalidationTracker.b()
            11 -> return TriggerBasedInvalidationTracker.a()
            12 -> return TriggerBasedInvalidationTracker.f()
            13 -> return TriggerBasedInvalidationTracker.d()
            14 -> return SavedStateRegistryImpl.b()
            15 -> return FrameworkSQLiteDatabase.e()
            16 -> return FrameworkSQLiteDatabase.b()
        }
        return null
    }
}
