package app.galmerel

/**
 * ForegroundServiceManager calls [prepare] just before it binds the device sync service. Nothing in the tree
 * says what it set up beyond that call, so it prepares nothing of its own.
 */
object ContentType {
    @JvmStatic
    fun prepare() {
    }
}
