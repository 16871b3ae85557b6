package app.legal

object LogTagProvider : () -> Any? {
    /**
     * This is evaluated on every invoke, and nothing is cached here.
     */
    override fun invoke(): Any? = yh.e.c("LegalGatewayActivity")
}
