package app.galmerel

import app.adapters.AppHelpers

/**
 * Ensures the notification service when sync is allowed, then unbinds the sync service
 * from the app context if it is bound.
 */
internal class UnbindSyncServiceAction {
    suspend operator fun invoke() {
        // The notification service is checked before unbinding, so sync or its notification stays
        // up after the connection is released.
        if (ForegroundServiceManager.isSyncAllowed()) {
            ForegroundServiceManager.ensureNotificationService()
        }
        // The flag is cleared even when serviceConnection is null, so later calls skip unbinding.
        // Android throws if a connection that is no longer bound is unbound again.
        if (serviceBound) {
            serviceConnection?.let { AppHelpers.getAppContext().unbindService(it) }
            serviceBound = false
        }
    }
}
