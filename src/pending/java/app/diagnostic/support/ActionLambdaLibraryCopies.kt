package app.diagnostic.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.a
import androidx.room.BaseRoomConnectionManager

/**
 * Kinds 25 and 26 of ActionLambda, moved here unchanged: lifecycle-compose's and room's own code
 * copied inline (androidx.lifecycle.compose.a and BaseRoomConnectionManager.DriverWrapper.a are
 * those libraries' minified members). No file builds an ActionLambda of kind 25 or 26. This file
 * stays out of the build.
 */
class ActionLambdaLibraryCopies(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
        25 -> {
            val block = first as () -> Unit
            return a(second as LifecycleOwner, third as Lifecycle.State, block)
        }
        26 -> {
            val sql = first as String
            return BaseRoomConnectionManager.DriverWrapper.a(
                second as BaseRoomConnectionManager,
                third as BaseRoomConnectionManager.DriverWrapper,
                sql,
            )
        }
        }
        return null
    }
}
