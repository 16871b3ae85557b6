package app.auth3

/**
 * contains a login token for a service and the grantor that issued it.
 *
 * 'logintoken' is the token value.
 *
 * 'service' is the service the logintoken is for.
 */
data class ITLoginToken(val loginToken: String, val service: String, val grantor: AuthType) {
    /**
     * Prints the grantor by its name only, not its full toString.
     */
    override fun toString(): String {
        return "ITLoginToken(logintoken='$loginToken', service='${service}', grantor=${grantor.name})"
    }
}
