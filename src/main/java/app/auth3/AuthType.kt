package app.auth3

/**
 * The credential types of the sign-in library. [key] is the name the type has in the
 * "ssoCredentials" array of mobile_auth_config.xml.
 */
enum class AuthType(val key: String) {
    OAUTH1_CONNECT("ssoOAuth1Connect"),
    OAUTH2_DI("ssoOAuth2DI"),
    OAUTH2_IT("ssoOAuth2IT");

    /** The key of the type's entry in the rate-limit credential cache. */
    val cacheKey: String
        get() = name
}
