package auth

import app.auth3.Environment2

/** Hears which sign-in environment the user chose. */
interface EnvironmentCallback {
    fun onResult(env: Environment2)
}
