/*
 * Adapts one untyped callback to many call sites, with kind choosing how the incoming message is
 * cast or converted before it is passed on. Most branches forward and then return Unit, so callers
 * get no result; kind 4 instead returns whatever the Room binding function yields. Any kind above
 * 12 goes to the last branch.
 */
package certifications.filter.compose

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement
import app.geo.MapDelegate
import com.garmin.ui.pickers.IGenericListItem

class ForwardingCallback(
    val callback: Function1<Any?, Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * A message of the wrong type for the chosen kind throws ClassCastException here, and nothing
     * catches it.
     */
    override fun invoke(message: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 turns a set into a list in the set's iteration order; for example, a set
                // of three ids becomes a three-element list.
                callback.invoke((message as Set<*>).toList())
                return Unit
            }
            1 -> {
                callback.invoke(message as Boolean)
                return Unit
            }
            2 -> {
                callback.invoke(message as Int)
                return Unit
            }
            3 -> {
                callback.invoke(message as Boolean)
                return Unit
            }
            4 -> {
                // A raw query's binding function: Room hands the callback a bind-only view of the
                // statement.
                @Suppress("UNCHECKED_CAST")
                val binder = RoomRawQuery("", callback as (SQLiteStatement) -> Unit).getBindingFunction()
                return binder.invoke(message as SQLiteStatement)
            }
            5 -> {
                // Only the focus flag is passed on, not the whole FocusState.
                callback.invoke((message as FocusState).hasFocus)
                return Unit
            }
            6 -> {
                callback.invoke(message as Boolean)
                return Unit
            }
            7 -> {
                callback.invoke(message as Int)
                return Unit
            }
            8 -> {
                callback.invoke(message as MapDelegate)
                return Unit
            }
            9 -> {
                callback.invoke(message as MapDelegate)
                return Unit
            }
            10 -> {
                callback.invoke(message as DrawScope)
                return Unit
            }
            11 -> {
                // The cast here accepts null, but the !! below then throws NullPointerException,
                // whereas kind 12 forwards null unchanged.
                val item = message as IGenericListItem?
                callback.invoke(item!!)
                return Unit
            }
            12 -> {
                callback.invoke(message as IGenericListItem?)
                return Unit
            }
            else -> {
                // Like kind 11, the default branch throws on a null message.
                val value = message as Int?
                callback.invoke(value!!)
                return Unit
            }
        }
    }
}
