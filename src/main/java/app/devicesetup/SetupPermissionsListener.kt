package app.devicesetup

/**
 * Marks the activity that hosts the permission request pages; the pages hand their result back to
 * it.
 */
interface SetupPermissionsListener
