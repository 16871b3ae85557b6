package app.remoteconfig

/** Creates the logger of the remote configuration. */
object RemoteConfigLoggerProvider : () -> Any {

    override fun invoke(): Any {
        // Every call creates a logger with this fixed tag.
        return RemoteConfigUtil.getLogger("GCRemoteConfiguration")
    }
}
