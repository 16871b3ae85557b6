package app.auth3

/**
 * simple holder of an OAuth1 consumer key and secret
 */
data class OAuth1ConnectConsumer(val key: String, val secret: String)
