package com.garmin.android.library.mobileauth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.util3.MobileAuthAccountAuthenticator

/**
 * Service to handle Account authentication. It instantiates the authenticator and returns its IBinder.
 */
class AuthenticatorService : Service() {
    /**
     * The authenticator is created once per service instance, so every bind returns the same
     * binder.
     */
    val authenticator = MobileAuthAccountAuthenticator(this)
    override fun onBind(intent: Intent): IBinder {
        return authenticator.iBinder
    }
}
