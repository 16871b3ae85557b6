package app.auth3

/** The server groups that rate-limit the sign-in requests: the DI and the IT token services. */
enum class RateLimitGroup {
    DI,
    IT
}
