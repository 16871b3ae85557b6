package com.garmin.android.apps.dive

import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * AccountManager as Android delivers its account updates: a listener registered with a Handler is called by a post to
 * that handler, after the change that caused it has returned. Robolectric's ShadowAccountManager calls every listener
 * at once, on the thread that adds or removes the account. AppTestRunner registers this shadow for every test.
 */
@Implements(AccountManager::class)
class HandlerAccountManagerShadow : ShadowAccountManager() {

    /** Each listener registered with a Handler, and the listener that posts its calls there. */
    private val posting = HashMap<OnAccountsUpdateListener, OnAccountsUpdateListener>()

    @Implementation
    override fun addOnAccountsUpdatedListener(listener: OnAccountsUpdateListener?, handler: Handler?, updateImmediately: Boolean, accountTypes: Array<String>?) {
        val delivered = if (listener == null || handler == null) listener
            else posting.getOrPut(listener) { OnAccountsUpdateListener { accounts -> handler.post { listener.onAccountsUpdated(accounts) } } }
        super.addOnAccountsUpdatedListener(delivered, handler, updateImmediately, accountTypes)
    }

    @Implementation
    override fun removeOnAccountsUpdatedListener(listener: OnAccountsUpdateListener?) {
        super.removeOnAccountsUpdatedListener(posting.remove(listener) ?: listener)
    }
}
