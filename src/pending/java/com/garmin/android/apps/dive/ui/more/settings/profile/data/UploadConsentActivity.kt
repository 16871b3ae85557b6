package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.consent.UploadConsentExtrasProvider
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.more.settings.MoreSettingsActivity
import com.garmin.android.apps.dive.util.consent.ConsentCheckState
import com.garmin.android.apps.dive.util.consent.ConsentFallbackListener
import com.garmin.android.apps.dive.util.consent.ConsentFlowRequestedState
import com.garmin.android.apps.dive.util.consent.ConsentResolveState
import consent2.ConsentSettings
import kotlinx.coroutines.launch

/**
 * Activity for handling upload consent.
 */
class UploadConsentActivity : BaseActivity() {

    /**
     * requiresConsent comes from the intent extra and is false when the extra is absent.
     */
    internal val viewModel: UploadConsentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer {
                UploadConsentViewModel(
                    ConsentSettings(),
                    intent.getBooleanExtra(MoreSettingsActivity.INTENT_REQUIRE_CONSENT_EXTRA, false)
                )
            }
        })[UploadConsentViewModel::class.java]
    }
    /**
     * Defaults are RESULT_CANCELED for the result code and 0 for the request code.
     */
    private val resultCodeExtra by lazy { intent.getIntExtra(MoreSettingsActivity.INTENT_RESULT_CODE_EXTRA, RESULT_CANCELED) }
    private val isFromSettings by lazy { intent.getBooleanExtra(MoreSettingsActivity.INTENT_FROM_SETTINGS_EXTRA, false) }
    internal val requestCode by lazy { intent.getIntExtra(MoreSettingsActivity.INTENT_REQUEST_CODE_EXTRA, 0) }

    /** The page to open once upload consent is granted, read from the launch extras on first use. */
    internal val nextPageIntent: Intent? by lazy { UploadConsentExtrasProvider(this, 1)() as Intent? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back arrow and the back key work only when the screen was opened from settings.
        setContentLayout(
            R.layout.activity_consent,
            if (isFromSettings) ActionBarHomeType.Back else ActionBarHomeType.None,
            isFromSettings
        )
        title = getString(R.string.consent_alert_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(isFromSettings)
        // Launch the consent flow once it is requested
        viewModel.consentLiveData.observe(this) { uiState: ConsentCheckState? ->
            when (uiState) {
                is ConsentFlowRequestedState -> {
                    val consentListener = ConsentFallbackListener(this)
                    // Only the first flow id is used; first() throws NoSuchElementException if the
                    // list is empty.
                    consentListener.runConsent(
                        consentFlowId = uiState.consentFlowIds.first(),
                        onButtonClicked = clickListener,
                        dismissAction = dismissListener
                    )
                }
                else -> {
                    // no-op
                }
            }
        }
        lifecycleScope.launch {
            // The check result goes into the view model, and the observer above starts the flow
            // when it is a ConsentFlowRequestedState.
            viewModel.updateConsentState(UploadConsentChecker.checkConsent(viewModel.requiresConsent))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code this activity sent is handled here. Its result code and data are
        // forwarded to the caller, and then the activity finishes.
        if (requestCode != this.requestCode) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // When the screen was not opened from settings, back does nothing, so the user leaves
        // through the consent dialog.
        if (!isFromSettings) return
        super.onBackPressed()
    }

    // Click listener to launch direct consent screen
    private val clickListener: () -> Unit = {
        startActivityForResult(
            ConsentFallbackListener.getConsentFallbackIntent(this),
            requestCode
        )
    }

    // Dismiss listener that sets the result and finishes
    private val dismissListener: () -> Unit = {
        when (resultCodeExtra) {
            // Any other value in resultCodeExtra leaves the result unchanged.
            RESULT_OK -> setResult(RESULT_OK)
            RESULT_CANCELED -> setResult(RESULT_CANCELED)
        }
        if (!isFromSettings) {
            // Outside settings, the state is moved to ConsentResolveState before finishing.
            viewModel.updateConsentState(ConsentResolveState)
        }
        finish()
    }
}
