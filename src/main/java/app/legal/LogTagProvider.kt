/*
 * Gives the slf4j logger named LegalGatewayActivity each time it is called.
 */
package app.legal

object LogTagProvider : () -> Any? {
    override fun invoke(): Any? = org.slf4j.LoggerFactory.getLogger("LegalGatewayActivity")
}
