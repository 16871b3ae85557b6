/*
 * Shows a single toggle for the popularity diving consent, with description and disclosure text.
 * onCreate looks up three views, builds the binding, and starts a load from
 * PopularityDivingConsentRepository whose result goes into the view model's StateFlow. A toggle
 * click calls submitConsent, which stores the update result there the same way. One observer of
 * the view model's LiveData drives the screen: an OptInOut result sets the switch and ends
 * loading, while an Error shows an alert whose confirm leaves the screen.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.DescriptionRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData
import togglebinding.ToggleRowBinding

/**
 * Consent activity for popularity diving feature.
 */
class PopularityDivingConsentActivity : BaseActivity() {
    /**
     * Assigned only once all three views are found; accountFeatureSwitchRow reads through it, so
     * neither may be used before then.
     */
    lateinit var binding: ToggleRowBinding
    /**
     * Lazy, so the view model is created on first use; ViewModelProvider returns the same instance
     * across configuration changes, keeping the last result in consentState.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PopularityDivingConsentViewModel::class.java] }
    private val accountFeatureSwitchRow: ToggleButtonRow
        get() = binding.accountFeatureSwitchRow as ToggleButtonRow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_popularity_consent)
        // Id of the view that is looked up, reported when it is missing
        var id = R.id.account_feature_description_row
        val descriptionRow = ViewBindings.findChildViewById<DescriptionRow>(view, R.id.account_feature_description_row)
        // id is advanced before each lookup, so the exception below names the first view that is
        // missing.
        if (descriptionRow != null) {
            id = R.id.account_feature_opt_in_details
            val optInDetails = ViewBindings.findChildViewById<TextView>(view, R.id.account_feature_opt_in_details)
            if (optInDetails != null) {
                id = R.id.account_feature_switch_row
                val switchRow = ViewBindings.findChildViewById<ToggleButtonRow>(view, R.id.account_feature_switch_row)
                if (switchRow != null) {
                    binding = ToggleRowBinding(view as LinearLayout, descriptionRow, optInDetails, switchRow, 2)
                    title = getString(R.string.more_data_popularity_activity_title)
                    accountFeatureSwitchRow.setTitle(getString(R.string.more_data_popularity_activity_title))
                    (binding.accountFeatureDescriptionRow as DescriptionRow).description = getString(R.string.more_data_popularity_activity_desc)
                    (binding.optInDetails as TextView).text = getString(R.string.more_data_popularity_activity_disclosure)

                    // Loading stays on until an OptInOut result arrives; an Error leaves it on
                    // while the alert is shown.
                    accountFeatureSwitchRow.setLoading(true)
                    // The loaded result is written into the StateFlow, which reaches the UI
                    // through consentLiveData and the observer added below.
                    lifecycleScope.launch {
                        // lifecycleScope cancels this load if the activity is destroyed before it
                        // finishes.
                        viewModel.consentState.value = PopularityDivingConsentRepository.loadConsent()
                    }

                    accountFeatureSwitchRow.toggleButton.setOnClickListener {
                        submitConsent()
                    }

                    // A null value, which is the StateFlow's initial one, is skipped by the let.
                    observeData(viewModel.consentLiveData, this) { consentResult ->
                        consentResult?.let { popularityOptResult ->
                            when (popularityOptResult) {
                                is PopularityOptInOutResult.Error -> {
                                    // Confirming the alert calls super.onBackPressed, so the
                                    // screen is left after any load or update error.
                                    showGenericMessage(
                                        titleMessage = AlertMessage(resId = R.string.generic_oops),
                                        message = AlertMessage(resId = R.string.generic_try_again),
                                        onConfirm = {
                                            super.onBackPressed()
                                        },
                                        withCancelButton = false
                                    )
                                }
                                is PopularityOptInOutResult.OptInOut -> {
                                    // The switch follows optedIn from the repository, so after a
                                    // submit it shows the value returned, not just the one
                                    // clicked.
                                    accountFeatureSwitchRow.setChecked(popularityOptResult.optedIn)
                                    accountFeatureSwitchRow.setLoading(false)
                                }
                            }
                        }
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the toggle state on the calling thread before launching, because the coroutine runs on
     * Dispatchers.IO where views must not be touched. viewModelScope keeps the update running
     * across configuration changes. The result reaches the UI through consentLiveData.
     */
    fun submitConsent() {
        val value = viewModel
        val checked = accountFeatureSwitchRow.toggleButton.isChecked
        value.viewModelScope.launch(Dispatchers.IO) {
            value.consentState.value = PopularityDivingConsentRepository.updateConsent(checked)
        }
    }
}
