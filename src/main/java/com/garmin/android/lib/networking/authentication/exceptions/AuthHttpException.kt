package com.garmin.android.lib.networking.authentication.exceptions

import app.common.provider.IntegerProvider

/**
 * An HTTP exception raised during authentication.
 */
class AuthHttpException : Exception(), IntegerProvider {
    /**
     * Always returns null, so this exception never exposes an HTTP status code.
     */
    override fun value(): Int? {
        return null
    }
}
