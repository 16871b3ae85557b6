package auth

import app.util3.isRateLimited

/**
 * Sorts the failures of a sign-in step. A rate-limited failure is the one that the sign-in
 * chain passes on on purpose (it fails fast instead of trying the next credentials), and the
 * screen recovers from it by closing with its own result instead of showing an error.
 */
object ErrorChecks {
    /** True when [t], its direct cause or a member of a composite failure is a rate limit. */
    @JvmStatic
    fun isRecoverable(t: Throwable): Boolean = t.isRateLimited
}
