package app.welnonix.init

/**
 * A settings row that a transform reports connection updates to; [onDispose] ends the updates
 * when the row goes away.
 */
interface ConnectionHost {
    fun onDispose()
}
