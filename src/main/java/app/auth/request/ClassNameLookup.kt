/*
 * Works as a logger factory: each shared instance carries an index and, when invoked, creates a
 * logger with the name for that index, so an instance can be passed straight to lazy. Any index
 * other than 0 to 3 gets the last name.
 */
package app.auth.request

import org.slf4j.Logger as Logger2
import app.util3.Utils2

class ClassNameLookup private constructor(private val index: Int) : () -> Logger2 {
    companion object {
        val dioAuth2RequestClass = ClassNameLookup(0)
        val ticketExchangerClass = ClassNameLookup(1)
        val userTokenSecretExchangerClass = ClassNameLookup(2)
        val userTokenValidatorClass = ClassNameLookup(3)
        val userProfileRetrieverClass = ClassNameLookup(4)
    }

    override fun invoke(): Logger2 = when (index) {
        0 -> Utils2.createLogger("DIOAuth2UsingGCOAuth1Request")
        1 -> Utils2.createLogger("GCOAuth1TicketExchanger")
        2 -> Utils2.createLogger("GCOAuth1UserTokenSecretExchanger")
        3 -> Utils2.createLogger("GCOAuth1UserTokenValidator")
        else -> Utils2.createLogger("GCUserProfileRetriever")
    }
}
