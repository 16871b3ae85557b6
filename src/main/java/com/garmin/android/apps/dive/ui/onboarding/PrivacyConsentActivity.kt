/*
 * Lists the consents passed in the intent and keeps one Boolean per consent in consentResults,
 * which survives recreation through the saved-state bundle. Continue is enabled only when no entry
 * is false. Pressing it launches the submit coroutine on the view model's scope, and onResume
 * observes the view model's result. Back presses do nothing.
 */
package com.garmin.android.apps.dive.ui.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import app.ui.lambda2.ConsentAdapter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.OnboardingPrivacyConsentBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.consent.ConsentData
import consent.repository.ConsentSourceType
import app.auth4.LiveDataObserver
import app.clicks.ObserverRouter
import app.ui.lambda2.ConsentSubmitCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PrivacyConsentActivity : BaseActivity() {

    private lateinit var binding: OnboardingPrivacyConsentBinding
    private val viewModel by viewModels<PrivacyConsentViewModel>()
    /**
     * Public and mutable. When it is built fresh, index i matches consents[i].
     */
    var consentResults = ArrayList<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingPrivacyConsentBinding.bind(inflateContentView(R.layout.onboarding_privacy_consent))

        // A missing extra gives an empty list. The screen still opens, and Continue starts
        // enabled.
        val consents = IntentCompat.getParcelableArrayListExtra(intent, CONSENTS_KEY, ConsentData::class.java)?.toList() ?: emptyList()
        // A restored array replaces the list as saved. Otherwise the list gets one false per
        // consent, so two consents start as [false, false].
        savedInstanceState?.getBooleanArray(HAS_CONSENTED_KEY)?.let { theConsents ->
            consentResults = theConsents.toCollection(ArrayList())
        } ?: consentResults.apply {
            addAll(List(consents.size) { false })
        }

        // The expired message is shown if at least one consent's source type is EXPIRED.
        val foo = consents.find { (it.state.sourceType == ConsentSourceType.EXPIRED) }
        binding.dialogMessage.text = if (foo != null)
            getString(R.string.consent_expired_message) else getString(R.string.consent_message)
        val consentAdapter = ConsentAdapter(this, consents, this)
        binding.consentList.adapter = consentAdapter
        binding.consentList.layoutManager = consentAdapter.createLayoutManager(this)
        binding.continueButton.setOnClickListener {
            viewModel.viewModelScope.launch(block = ConsentSubmitCoroutine(consents, viewModel))
        }
        updateContinueButton()
    }

    // Avoiding backwards navigation to login (or sso in web-view)
    override fun onBackPressed() {}

    override fun onResume() {
        super.onResume()

        // The submit result closes the screen, or shows its error and keeps the screen open.
        LiveDataObserver.observeFresh(viewModel.consentResult, this, ObserverRouter(this, 3))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before calling super so the array is part of the bundle that onCreate later
        // restores.
        outState.putBooleanArray(HAS_CONSENTED_KEY, consentResults.toBooleanArray())
        super.onSaveInstanceState(outState)
    }

    /**
     * Enabled only when no false entry exists. For example, [true, false] disables the button,
     * while [true, true] or an empty list enables it.
     */
    fun updateContinueButton() {
        binding.continueButton.isEnabled = consentResults.find {
            !it
        } == null
    }

    companion object {
        private const val CONSENTS_KEY = "consentsKey"
        private const val HAS_CONSENTED_KEY = "HasConsentedKey"
    }
}
