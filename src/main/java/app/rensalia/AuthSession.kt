package app.rensalia

/**
 * What a GFDI authentication ends with: the session key and the device's and the host's
 * initialization vectors. A session that ends without encryption holds nulls.
 */
class AuthSession(
    val sessionKey: ByteArray?,
    val deviceKey: ByteArray?,
    val hostKey: ByteArray?,
)
