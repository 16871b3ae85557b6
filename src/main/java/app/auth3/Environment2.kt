package app.auth3

import com.garmin.android.library.mobileauth.model.ITServicesGatewayEnvironment
import config2.ServerEnvironment

/**
 * The sign-in environments. The order is the one the callers switch on (GeneralUtils, the
 * environment picker); the hosts come from ServerEnvironment and ITServicesGatewayEnvironment,
 * which hold the same environments by name.
 */
enum class Environment2 {
    PROD,
    CHINA,
    CHINA_TEST,
    TEST,
    TEST_SSO_CHINA,
    STAGE,
    DEMO,
    PINK,
    BLUE,
    RED,
    AQUA,
    MANGO,
    JADE;

    private val server: ServerEnvironment
        get() = ServerEnvironment.valueOf(name)

    /** The IT gateway has no separate China test or test SSO China entry. */
    private val gateway: ITServicesGatewayEnvironment
        get() = when (this) {
            CHINA_TEST -> ITServicesGatewayEnvironment.CHINA
            TEST_SSO_CHINA -> ITServicesGatewayEnvironment.TEST
            else -> ITServicesGatewayEnvironment.valueOf(name)
        }

    val ssoHost: String
        get() = server.ssoHost

    val ssoUrl: String
        get() = ServerEnvironment.pointed("https://$ssoHost")

    val hostConnectAPI: String
        get() = server.baseUrl

    val baseUrl: String
        get() = hostConnectAPI

    val apiUrl: String
        get() = ServerEnvironment.pointed(gateway.servicesBaseURL)

    val itBaseUrl: String
        get() = ServerEnvironment.pointed(gateway.servicesBaseURL)

    fun getApigwHost(): String = hostConnectAPI
}
