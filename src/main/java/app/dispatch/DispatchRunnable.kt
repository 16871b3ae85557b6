package app.dispatch

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.dispatch2.MultiRoleHandler
import app.settings4.SaveCallback
import app.settings8.SettingsCache
import util.getParentDataLoaderType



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

    /**
     * Each branch casts owner and the three arguments to the types its task expects, so pairing a
     * taskId with arguments of other types throws ClassCastException here, not at construction.
     */
    override fun run() {
        when (taskId) {
            8 -> {
                val loaderId = owner as String
                val multiRoleHandler = firstArg as MultiRoleHandler
                val callback = secondArg as SaveCallback
                val result = thirdArg

                val parentType = getParentDataLoaderType(loaderId)
                // The pending value (the saved request's updated settings) is stored only when the
                // loader has a parent type, but onSuccess is called either way.
                if (parentType != null) {
                    SettingsCache.pending.put(parentType, multiRoleHandler.secondary as String?)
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
                    // The package name wins over the fingerprint when both are non-blank. A
                    // shorter value is used whole. For
                    // example, "com.example.app" gives the suffix "com.exampl".
                    !pkg.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${pkg.take(10)}"
                    !fp.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${fp.take(10)}"
                    else -> "MA#DIRevokeOAuth2TokensWorker_"
                }
                // With REPLACE, unfinished work already queued under the same name is cancelled
                // and this request takes its place. Requests whose first 10 characters match
                // therefore replace one another.
                workManager.beginUniqueWork(workName, androidx.work.ExistingWorkPolicy.REPLACE, request).enqueue()
            }

            // Tasks 6 and 10 are in DispatchRunnableUnusedRoles: no file builds them.
            else -> throw IllegalArgumentException("taskId")
        }
    }
}
