package listeners

/**
 * Marks the parent fragment that each single permission page reports to.
 */
interface PermissionRequestListener
