package app.devicesetup

/**
 * Implemented by the activity that hosts the smart-notifications page: it moves on to the
 * remaining permission pages, or finishes when none is left.
 */
interface RequestListener {
    fun showPermissionsOrFinish()
}
