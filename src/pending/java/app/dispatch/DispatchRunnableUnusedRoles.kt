// Tasks of DispatchRunnable that no file creates (6, and the dialog task 10 of the secondary
// constructor); kept out of the build.
package app.dispatch

import android.content.Context
import android.os.Handler
import functions.Action
import mobileauth.dialog.DismissHandler
import dialogs.DialogFactory
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.music.scheduleMediaSessionCheck
import java.util.concurrent.atomic.AtomicReference

class DispatchRunnableUnusedRoles(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int,
) : Runnable {

    // Convenience constructor for the AbstractBaseActivity dialog task
    constructor(
        activity: AbstractBaseActivity,
        title: String?,
        message: String?,
        onDismiss: Action<*>,
    ) : this(activity, title, message, onDismiss, 10)

    override fun run() {
        when (taskId) {
            6 -> {
                val manager = owner as AtomicReference<*>
                val context = firstArg as Context
                val handler = secondArg as Handler
                val onRetry = thirdArg as Action<*>
                scheduleMediaSessionCheck(manager, context, handler, onRetry)
            }

            else -> {
                // Any taskId not matched above falls through to the dialog task, not only 10. The
                // new dialog is assigned over whatever the activity held before.
                val activity = owner as AbstractBaseActivity
                val flag = AbstractBaseActivity.NO_FLAGS
                activity.dialog = DialogFactory.createDialog(
                    activity,
                    firstArg as String?,
                    secondArg as String?,
                    DismissHandler(thirdArg as Action<*>),
                )
            }
        }
    }
}
