package app.sync.audit

/** Told when the device failed to install an app, with the reason the sync service gave. */
fun interface AppInstallFailureListener {
    fun onAppInstallFailed(reason: String)
}
