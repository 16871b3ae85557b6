package app.auth3

/**
 * A rate limit a server group answered with: the response code, when it came, and how long the
 * group stays limited.
 */
data class RateLimitStatus(
    val responseCode: Int,
    val timestampMillis: Long,
    val retryAfterSeconds: Int,
    val retryAfterTimestamp: Long
) {
    val windowSeconds: Int
        get() = retryAfterSeconds

    val expiresAtMillis: Long
        get() = retryAfterTimestamp
}

/** The rate-limit entry kept per credential type. */
typealias CachedCredentialEntry = RateLimitStatus
