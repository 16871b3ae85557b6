package app.auth3

/** The DI OAuth2 client of one environment: the client id that the token requests send. */
data class AuthEndpoints(val clientId: String)
