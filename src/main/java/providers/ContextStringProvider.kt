package providers

import android.content.Context
import app.auth2.SystemAccountManager
import app.util3.Utils2

/** One class for the small lookups of a string from the app context; [id] picks the lookup. */
class ContextStringProvider(private val id: Int) : (Context) -> String? {
    fun get(context: Context): String? = invoke(context)

    override fun invoke(context: Context): String? = when (id) {
        // The signed-in account's MFA token while it is valid and unexpired, as the multi-user path
        // of AuthenticationHelper reads it from its account.
        17 -> SystemAccountManager.readAccount(context)?.mfaTokenData
            ?.takeIf { it.isValid() && !Utils2.isExpired(it.tokenExpiryUtc!!) }?.tokenVal
        else -> throw IllegalArgumentException("no lookup for id $id")
    }
}
