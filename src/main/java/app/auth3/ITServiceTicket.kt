package app.auth3

/**
 * contains a service ticket and the service URL it was obtained for.
 */
data class ITServiceTicket(val serviceUrl: String, val serviceTicket: String) {
    /**
     * Prints both the service URL and the ticket value.
     */
    override fun toString(): String {
        return "ITServiceTicket(serviceUrl='$serviceUrl', serviceTicket='$serviceTicket')"
    }
}
