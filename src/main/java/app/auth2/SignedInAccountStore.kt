/*
 * Persists the signed-in AccountState as JSON under "signedin.account" in SharedPreferences. prefs
 * must be assigned before either function is called, or the lateinit access throws.
 */
package app.auth2

import app.auth3.AccountState
import app.util3.Utils2
import auth.codec.JsonCodec
import android.content.SharedPreferences

// ── SharedPreferences helpers ──
object SignedInAccountStore {
    private val logger by lazy {   Utils2.createLogger("ClientLibrary => AuthenticationHelper")   }

    lateinit var prefs: SharedPreferences

    fun loadSignedInAccount(): AccountState? {
        val prefsJson = prefs.getString("signedin.account", null)
        if (prefsJson != null) {
            // The codec's first argument is true only when the "is.signin.fallback" key is absent.
            return JsonCodec(!prefs.contains("is.signin.fallback"), prefsJson).parseSession()
        }
        return null
    }

    fun saveSignedInAccount(acct: AccountState) {
        // commit() writes synchronously and replaces any previously saved account.
        prefs.edit().putString("signedin.account", acct.toJson().toString()).commit()
    }
}
