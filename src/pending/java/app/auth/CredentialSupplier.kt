package app.auth

import Hg.B_2
import Hg.E_2
import Hg.O_2
import Pg.d
import pf.H_2

/**
 * Passed to lazy in TokenAuthenticator, so each authenticator calls this at most once.
 */
object CredentialSupplier : () -> B_2 {
    override fun invoke(): B_2 {
        val job = E_2.e()
        O_2.a
        return E_2.c(H_2.R(job, d.f))
    }
}
