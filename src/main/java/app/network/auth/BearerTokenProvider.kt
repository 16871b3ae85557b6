package app.network.auth

/**
 * Supplies the "Bearer" token type.
 */
val bearerTokenProvider: () -> String = {
    "Bearer"
}
