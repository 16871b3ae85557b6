// A stand-in for the sign-in library's session holder (the sign-in service is not rebuilt): it keeps the
// environment and the service name that AuthenticationPartialInitializer sets from the config.
package app.mobileauth

import app.auth3.Environment2

object AuthSession {
    @JvmStatic
    var environment: Environment2? = null

    @JvmStatic
    var serviceName: String? = null
}
