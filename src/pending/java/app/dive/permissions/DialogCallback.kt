/*
 * Adapts a no-argument callback into a one-argument function, where actionType decides what is
 * done with the argument before or instead of running callback. Codes 0, 2 and 3 return Unit and
 * discard the callback's result, while code 1 and the default return a value.
 */
package app.dive.permissions

import android.app.Dialog
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.transition.Transition

/** One-argument callback that runs [callback]; [actionType] selects how the argument is handled. */
class DialogCallback(val callback: () -> Any?, val actionType: Int): (Any?) -> Any? {
    override fun invoke(object_: Any?): Any? {
        when (actionType){
            0 -> {
                val callingDialog = object_ as Dialog
                // The dialog closes before callback runs, so the callback sees it already
                // dismissed.
                callingDialog.dismiss()
                callback()
                return Unit
            }
            1 -> {
                // This branch returns whatever RoomDatabase.a gives for the callback and the
                // connection.
                return RoomDatabase.a(callback, object_ as SQLiteConnection)
            }
            2 -> {
                // The cast makes a non-Dialog argument throw, even though the dialog stays open.
                object_ as Dialog
                callback()
                return Unit
            }
            3 -> {
                object_ as Transition
                callback?.invoke()
                return Unit
            }
            else -> return callback()
        }
    }
}
