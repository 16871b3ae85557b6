/*
 * Shows the consent library's device-upload fragment and listens to the library's view model for
 * its outcome. onCreate gets that view model through ConsentViewModelFactory and attaches the two
 * observer lambdas to its textData and dialogState LiveData. It then places the fragment in the
 * container. The lambdas are property initializers, so they already exist when onCreate reads
 * them, even though they are declared below it.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.consent.ui.ConsentViewModel as ConsentFeatureViewModel
import com.garmin.android.consent.ui.DeviceUploadConsentFragment
import app.consent.ui.ConsentViewModelFactory
import app.consent.ui.ConsentCancelled
import app.consent.ui.ConsentParentActionEvent
import app.consent.ui.ConsentViewState
import app.consent.ui.DeviceUploadConsentUpdateSuccess

/**
 * Hosts DeviceUploadConsentFragment and closes itself once the consent library's shared view
 * model reports an updated consent or a closed dialog.
 */
class DeviceUploadConsentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_consent)

        val consentObserver = parentViewStateObserver
        // Scoped to this activity, so the same instance survives configuration changes.
        val consentView = ViewModelProvider(this, ConsentViewModelFactory())
            .get(ConsentFeatureViewModel::class.java)
        // Clearing observers owned by this activity first leaves each LiveData with at most one
        // observer from it.
        consentView.textData.removeObservers(this)
        consentView.textData.observe(this) { consentObserver(it) }

        val consentDialog = fallbackObserver
        consentDialog?.also { observer ->
            consentView.dialogState.apply {
                removeObservers(this@DeviceUploadConsentActivity)
                observe(this@DeviceUploadConsentActivity) { observer(it) }
            }
        }
        val consentFragment = DeviceUploadConsentFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.consent_fragment_container, consentFragment, "DeviceUploadConsentFragmentTag")
            // commitAllowingStateLoss lets the replace go through even after state was saved; the
            // change can then be lost if the activity is restored from that state.
            commitAllowingStateLoss()
        }
    }

    // An updated device-upload consent closes the screen.
    private val parentViewStateObserver: (ConsentViewState?) -> Unit =
        { viewState: ConsentViewState? ->
            when (viewState) {
                is DeviceUploadConsentUpdateSuccess -> {
                    // finish() is the only reaction; null and every other view state fall to the
                    // empty else branch.
                    finish()
                }
                else -> {}
            }
        }

    // A cancelled consent dialog closes the screen.
    private val fallbackObserver: ((Any?) -> Unit)? =
        { event: Any? ->
            when ((event as? ConsentParentActionEvent)?.consentParentAction) {
                // The safe cast turns events of any other type, and null, into null, which the
                // else branch ignores.
                ConsentCancelled -> {
                    finish()
                }
                else -> {}
            }
        }
}
