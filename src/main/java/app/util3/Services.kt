package app.util3

import app.auth3.MobileAuthConfig
import app.polling.MutexRunner

/** The initializers of AuthenticationHelper's lazy values. */
object Services {
    /** The config that AuthenticationPartialInitializer sets. */
    val mobileAuthConfig: () -> MobileAuthConfig = { AuthenticationHelper.config }

    /** Sent as the User-Agent header. */
    val accountName: () -> String = { AuthenticationHelper.userAgent }

    /** Sent as the short (X-Garmin) user agent. */
    val environment: () -> String = { AuthenticationHelper.clientInfo }

    /** Runs one OAuth1 credential fetch at a time. */
    val credentials: () -> MutexRunner = { MutexRunner() }

    val userAgent: () -> String = { AuthenticationHelper.userAgent }

    /** Runs one OAuth2 DI credential fetch at a time. */
    val token: () -> MutexRunner = { MutexRunner() }

    /** Runs one OAuth2 DI credential refresh at a time. */
    val refresh: () -> MutexRunner = { MutexRunner() }
}
