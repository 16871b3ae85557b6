package listeners

/**
 * Marks the parent fragment that the manage permissions page reports to.
 */
interface ManagePermissionsListener
