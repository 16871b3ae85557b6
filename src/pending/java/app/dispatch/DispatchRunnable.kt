package app.dispatch

import android.content.Context
import android.os.Handler

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.dispatch2.MultiRoleHandler
import app.settings4.SaveCallback
import app.settings8.SettingsCache
import util.getParentDataLoaderType
import functions.Action
import mobileauth.dialog.DismissHandler
import dialogs.DialogFactory
import model.LoaderData

import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.music.scheduleMediaSessionCheck

import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred tasks; [taskId] selects the task and the
 * other properties hold its arguments.
 */
class DispatchRunnable(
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

    /**
     * Each branch casts owner and the three arguments to the types its task expects, so pairing a
     * taskId with arguments of other types throws ClassCastException here, not at construction.
     */
    override fun run() {
        when (taskId) {
            6 -> {
                val manager = owner as AtomicReference<*>
                val context = firstArg as Context
                val handler = secondArg as Handler
                val onRetry = thirdArg as Action<*>
                scheduleMediaSessionCheck(manager, context, handler, onRetry)
            }

            8 -> {
                val loaderId = owner as String
                val multiRoleHandler = firstArg as MultiRoleHandler
                val callback = secondArg as SaveCallback
                val result = thirdArg as LoaderData

                val parentType = getParentDataLoaderType(loaderId)
                // The pending value is stored only when the loader has a parent type, but
                // onSuccess is called either way.
                if (parentType != null) {
                    SettingsCache.pending.put(parentType, multiRoleHandler.value as String?)
                }
                callback.onSuccess(result)
            }

            9 -> {
                val context = owner as Context
                val pkgName = firstArg as String?
                val fingerprint = secondArg as String?
                val request = thirdArg as OneTimeWorkRequest

                val workManager = WorkManager.getInstance(context.applicationContext)
                // Null is treated as empty, so a missing value fails the blank check and the next
                // candidate is tried.
                val pkg = pkgName ?: ""
                val fp = fingerprint ?: ""

                // The unique work name takes the first 10 characters of the first non-blank value
                val workName = when {
                    // The package name wins over the fingerprint when both are non-blank. The
                    // chosen value needs at least 10 characters for subSequence(0, 10). For
                    // example, "com.example.app" gives the suffix "com.exampl".
                    !pkg.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${pkg.subSequence(0, 10)}"
                    !fp.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${fp.subSequence(0, 10)}"
                    else -> "MA#DIRevokeOAuth2TokensWorker_"
                }
                // With REPLACE, unfinished work already queued under the same name is cancelled
                // and this request takes its place. Requests whose first 10 characters match
                // therefore replace one another.
                workManager.beginUniqueWork(workName, androidx.work.ExistingWorkPolicy.REPLACE, request).enqueue()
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
