/*
 * Handles the start results that the broker sends back for start requests, matched by the class
 * name of the Intent's component. An outcome is logged only when its class name is present in
 * pendingServices, and the entry is removed afterwards whatever the outcome. The codes come from
 * the broker handler's reply.
 */
package app.view

import android.content.Intent
import android.os.Handler
import android.os.Message

import app.dive.util3.AppLogger

class ServiceStartCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Messages other than what 1 return false, which leaves them to the Handler's own
        // handleMessage.
        if (msg.what != 1) {
            return false
        }
        // The reply keeps the request's Intent as obj, because the broker builds the reply with
        // Message.obtain of the request.
        val intent = msg.obj as Intent
        val componentName = intent.component
        if (componentName != null) {
            // arg1: 0 started, 1 SecurityException, 2 IllegalStateException
            when (msg.arg1) {
                0 -> {
                    if (ForegroundServiceHelper.pendingServices[componentName.className] != null) {
                        AppLogger.debug2(
                            "ForegroundServiceManager",
                            "Device foreground service started"
                        )
                    }
                }
                1 -> {
                    if (ForegroundServiceHelper.pendingServices[componentName.className] != null) {
                        AppLogger.error2(
                            "ForegroundServiceManager",
                            "Device foreground service SecurityException",
                            null
                        )
                    }
                }
                2 -> {
                    if (ForegroundServiceHelper.pendingServices[componentName.className] != null) {
                        AppLogger.error2(
                                "ForegroundServiceManager",
                                "Device foreground service IllegalStateException", null
                        )
                    }
                }
            }
            // Removal happens for every arg1 value, including unknown codes, so an entry is
            // reported at most once. A null component skips both logging and removal but still
            // returns true.
            ForegroundServiceHelper.pendingServices.remove(componentName.className)
        }
        return true
    }
}
