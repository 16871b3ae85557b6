package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.android.consent.ui.DeviceUploadConsentFragment
import app.consent.ui.ConsentViewModelFactory

/**
 * Hosts DeviceUploadConsentFragment and closes itself once the shared ConsentViewModel reports an
 * updated consent or a closed dialog.
 */
class DeviceUploadConsentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_consent)

        // parentViewStateObserver and fallbackObserver are declared further down, but property
        // initializers run during construction, so both are set before onCreate uses them.
        val consentObserver = parentViewStateObserver
        val consentView = ViewModelProvider(this, ConsentViewModelFactory())
            .get(ConsentViewModel::class.java)
        // Any observer this activity already has is removed first, so each state reaches it only
        // once.
        consentView.textState.removeObservers(this)
        consentView.textState.observe(this) { consentObserver(it) }

        val consentDialog = fallbackObserver
        // fallbackObserver is nullable; the dialog state is observed only when it is set.
        consentDialog?.also { observer ->
            consentView.dialogState.apply {
                removeObservers(this@DeviceUploadConsentActivity)
                observe(this@DeviceUploadConsentActivity) { observer(it) }
            }
        }
        val consentFragment = DeviceUploadConsentFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.consent_fragment_container, consentFragment, "DeviceUploadConsentFragmentTag")
            // Unlike commit(), this does not throw if the state was already saved, but the
            // transaction can then be lost when the activity is restored.
            commitAllowingStateLoss()
        }
    }

    private val parentViewStateObserver: (ConsentViewModel.ConsentUiState) -> Unit =
        { uiState: ConsentViewModel.ConsentUiState ->
            uiState.actionState?.let {
                when (it) {
                    is ConsentViewModel.ConsentActionState.UpdatedConsent -> {
                        finish()
                    }
                    else -> {}
                }
            }
        }

    private val fallbackObserver: ((ConsentViewModel.ConsentDialogState) -> Unit)? =
        { uiState: ConsentViewModel.ConsentDialogState ->
            when (uiState) {
                is ConsentViewModel.ConsentDialogState.Closed -> {
                    finish()
                }
                else -> {}
            }
        }
}
