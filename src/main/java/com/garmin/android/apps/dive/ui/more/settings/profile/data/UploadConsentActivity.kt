package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.consent.ConsentSetupCoroutine
import app.consent.UploadConsentExtrasProvider
import app.consent.UploadConsentObserver
import app.consent.UploadConsentStateHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.consent.ConsentCheckState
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
                    intent.getBooleanExtra("AllowDeviceUploadPromptKey", false)
                )
            }
        })[UploadConsentViewModel::class.java]
    }
    /** A skippable consent screen can be left by the back arrow and the back key. */
    private val isFromSettings by lazy { UploadConsentExtrasProvider(this, 2)() as Boolean }
    /** -1 when the launch gave no request code. */
    internal val requestCode by lazy { UploadConsentExtrasProvider(this, 3)() as Int }

    /** Follow the consent fragment's view state and actions (see ConsentSetupCoroutine). */
    internal val parentViewStateObserver = UploadConsentObserver(this, 0)
    internal val parentActionObserver = UploadConsentObserver(this, 1)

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
        // Each consent check state is shown by the state handler
        viewModel.consentLiveData.observe(this) { UploadConsentStateHandler(this, 0)(it) }
        lifecycleScope.launch {
            // Builds the consent fragment and hands it to this activity.
            ConsentSetupCoroutine(this@UploadConsentActivity)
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
}
