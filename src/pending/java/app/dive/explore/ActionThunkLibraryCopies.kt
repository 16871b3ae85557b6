package app.dive.explore

import androidx.navigation.NavBackStackEntry
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Callable
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Kinds 3 to 7, 9, 10, 12 and 17 of ActionThunk, moved here unchanged: library code copied inline
 * (kotlinx.serialization's descriptor builders under their minified names F1, ch, eh and Mg, and
 * navigation's NavBackStackEntry, room's RoomDatabase, SharedSQLiteStatement and
 * AndroidSQLiteDriverConnectionPool, sqlite-framework's FrameworkSQLiteOpenHelper and WorkManager's
 * WorkContinuationImpl and WorkManagerImpl minified members). No file builds an ActionThunk of these
 * kinds (the only one built is kind 22). This file stays out of the build.
 */
class ActionThunkLibraryCopies(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> {
            val serializer = target as kotlinx.serialization.ContextualSerializer
            val descriptor = F1.b.h("ah.c", ch.c_2.c, arrayOf<SerialDescriptor>(), Mg.c_2(serializer, 27))
            ch.b(descriptor, serializer.a)
        }
        4 -> NavBackStackEntry.a(target as NavBackStackEntry)
        5 -> RoomDatabase.b(target as Callable<*>)
        6 -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
        7 -> AndroidSQLiteDriverConnectionPool.b(target as AndroidSQLiteDriverConnectionPool)
        9 -> FrameworkSQLiteOpenHelper.b(target as FrameworkSQLiteOpenHelper)
        10 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
        12 -> WorkManagerImpl.a(target as WorkManagerImpl)
        17 -> {
            val descriptor = target as ch.h
            eh.b0_2.g(descriptor, descriptor.k)
        }
        else -> null
    }
}
