package com.garmin.android.library.mobileauth.ui

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import app.util3.AccountType
import app.util3.AuthenticationHelper
import app.util3.CredentialCallback
import app.auth3.AccountState
import app.auth.ui.AuthState
import app.auth3.Environment2
import auth.EnvironmentCallback
import callbacks.CancelCallback
import app.auth.ui.ScreenNameProvider
import app.prompts.SelectionDialog

/**
 * Activity that allows a user to switch between environments.
 */
open class MobileAuthSwitchEnvironmentActivity : Activity(), CredentialCallback, EnvironmentCallback, CancelCallback {
    val logger by lazy(ScreenNameProvider.SWITCH_ENVIRONMENT)

    var dialog: AlertDialog? = null

    /**
     * Receives a callback when authentication completes.
     *
     * @param account The authenticated user or the user to be signed out.
     * @param type    The type of account.
     */
    final override fun onCredentialsReceived(account: AccountState,
                                             type: AccountType) {
        // nothing to implement
    }

    /**
     * Receives a callback if the user has been signed out.
     */
    final override fun onSignOut() {
        finish()
    }

    /**
     * Persists the selected environment.
     *
     * @param newEnv New environment selection.
     */
    final override fun onResult(newEnv: Environment2) {
        AuthenticationHelper.preferredUserEnvironment = newEnv
    }

    final override fun onError(newEnv: Environment2) {
        logger.debug("environment changed to ${newEnv.name}, waiting for 'onUserSignedOut' event...")
    }

    final override fun onRefresh() {
        // nothing to implement
    }

    final override fun onStart2() {
        AuthState.values()
    }

    final override fun onCancelled() {
        logger.debug("onUserCancelled")
        finish()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val samePkg = callingPackage == packageName
        val pkgEmpty = callingPackage.isNullOrEmpty()

        if (!samePkg && !pkgEmpty) {
            logger.error("called from [$callingPackage], only allowed to be called from [$packageName]")
            finish()
            return
        }

        logger.debug("onCreate")
        AuthenticationHelper.addEventListener(this)

        val switcherDialog = SelectionDialog.create(this, this)
        switcherDialog.show()
        dialog = switcherDialog
    }

    final override fun onDestroy() {
        AuthenticationHelper.eventListeners.remove(this)
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
