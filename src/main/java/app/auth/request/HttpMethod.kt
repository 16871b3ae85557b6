package app.auth.request

/** The HTTP methods of the sign-in requests; the name is the request method sent. */
enum class HttpMethod {
    GET,
    POST
}
