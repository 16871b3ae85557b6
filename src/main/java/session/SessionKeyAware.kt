package session

/**
 * A GFDI handler that needs the session key agreed during authentication; the session hands it
 * over before the handler is started.
 */
interface SessionKeyAware {
    fun setSessionKey(sessionKey: ByteArray)
}
