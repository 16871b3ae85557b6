/*
 * Shows one account feature's consent as a toggle, either device upload or popular dive sites,
 * chosen by the enum name passed in the intent. onCreate resolves the feature, fills the texts and
 * asks the view model for the current state. onStart subscribes to the view model's three
 * LiveData, and onStop removes those observers. A toggle tap, or leaving while a change is
 * pending, calls applyConsentChange. That method starts at most one consent update at a time under
 * the view model's updateLock. A successful update keeps the screen open; a failed one closes it.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityAccountFeatureConsentBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import app.dive.util3.ServerResponse as Resource
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent2.consentOptIn
import java.io.IOException
import livedata.observeData
import views.setVisible
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AccountFeatureConsentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun createIntent(context: Context, accountFeatureType: AccountFeatureType): Intent {
            return BlockedByGDPRDeleteIntent(
                context,
                AccountFeatureConsentActivity::class.java,
                accountFeatureType == AccountFeatureType.AccountDeviceSync
            ).apply {
                // The enum name is the only payload, and onCreate maps it back with
                // values().first.
                putExtra("AccountFeatureTypeKey", accountFeatureType.name)
            }
        }
    }

    /**
     * Resolved on first use in onCreate, and ViewModelProviders keeps the same instance across
     * configuration changes.
     */
    val viewModel: AccountFeatureConsentViewModel by lazy {
        ViewModelProviders.of(this).get(AccountFeatureConsentViewModel::class.java)
    }

    /**
     * Every type other than AccountDeviceSync gets the popular dive sites texts, here and in the
     * two getters below.
     */
    val featureTitle: String
        get() = getString(
            when (mAccountFeatureType) {
                AccountFeatureType.AccountDeviceSync -> R.string.device_upload
                else -> R.string.popular_dive_sites
            }
        )

    val switchRow: ToggleButtonRow
        get() = mBinding.accountFeatureSwitchRow

    private val featureDescription: String
        get() = when (mAccountFeatureType) {
            // The string resource is a format string filled with the app name.
            AccountFeatureType.AccountDeviceSync -> getString(R.string.this_allows_you_to_upload).format(DiveApp.getAppName())
            else -> getString(R.string.popular_dive_sites_description)
        }

    /**
     * Null means the feature has no header, and onCreate then hides the header view.
     */
    private val featureHeaderText: String?
        get() = when (mAccountFeatureType) {
            AccountFeatureType.AccountDeviceSync -> null
            else -> getString(R.string.popular_dive_sites_header)
        }

    lateinit var mAccountFeatureType: AccountFeatureType
    lateinit var mBinding: ActivityAccountFeatureConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAccountFeatureConsentBinding.bind(setContentLayout(R.layout.activity_account_feature_consent))
        val featureTypeKey = intent.getStringExtra("AccountFeatureTypeKey")
        // first throws NoSuchElementException when the extra is missing or matches no constant, so
        // the activity must be started through createIntent.
        mAccountFeatureType = AccountFeatureType.values().first {
            it.name == featureTypeKey
        }
        // Must come after mAccountFeatureType is assigned, because these getters read the lateinit
        // property.
        title = featureTitle
        switchRow.setTitle(featureTitle)
        mBinding.accountFeatureDescriptionRow.description = featureDescription

        val headerText = featureHeaderText
        if (headerText == null) {
            mBinding.accountFeatureHeaderText.setVisible(false)
        } else {
            mBinding.accountFeatureHeaderText.text = headerText
        }
        // The spinner stays until featureStateResult delivers non-null data or loadingState turns
        // it off.
        switchRow.setLoading(true)
        viewModel.getAccountFeatureEnabled(mAccountFeatureType)

        // The toggle has already flipped by the time this runs, so applyConsentChange reads the
        // new value.
        switchRow.toggleButton.setOnClickListener {
            applyConsentChange()
        }
    }

    override fun onStart() {
        super.onStart()
        observeData(viewModel.featureStateResult, this) { featureState ->
            val enabled = featureState.data
            // A result with null data, such as a failed fetch, leaves both the toggle and the
            // spinner unchanged.
            if (enabled != null) {
                switchRow.toggleButton.isChecked = enabled
                switchRow.setLoading(false)
            }
        }

        observeData(viewModel.updateResult, this) { response ->
            if (response.data != null) {
                // On success featureEnabled holds the value just sent, so the toggle is set to
                // what was saved; null counts as off.
                switchRow.toggleButton.isChecked = viewModel.featureEnabled ?: false
            } else {
                // Calls the superclass directly, skipping the pending-change check in this class's
                // onBackPressed, so a failed update closes the screen.
                super.onBackPressed()
            }
        }

        observeData(viewModel.loadingState, this) { switchRow.setLoading(it) }
    }

    override fun onStop() {
        super.onStop()
        // These removals pair with the registrations in onStart, so a stop/start cycle does not
        // stack duplicate observers.
        viewModel.featureStateResult.removeObservers(this)
        viewModel.updateResult.removeObservers(this)
        viewModel.loadingState.removeObservers(this)
    }

    // Saves the toggle state first when it differs from the loaded one.
    override fun onBackPressed() {
        // Compares the last fetched state with featureEnabled, which a successful update
        // overwrites; when they differ, the toggle's value is sent again instead of closing.
        if (viewModel.featureStateResult.value?.data != viewModel.featureEnabled) {
            applyConsentChange()
        } else {
            super.onBackPressed()
        }
    }

    fun applyConsentChange() {
        val model = viewModel
        val accountFeatureType = mAccountFeatureType
        // Read on the calling thread before launching, so the job sends the state that was visible
        // at the moment of the call.
        val value = switchRow.toggleButton.isChecked
        model.updateLock.withLock {
            // The lock makes this check-and-launch atomic, so a call while an update is still
            // running is dropped, not queued.
            if (model.updateJob?.isActive != true) {
                model.updateJob = model.viewModelScope.launch(Dispatchers.Default) {
                    model.loadingState.postValue(true)
                    try {
                        // A null result from consentOptIn becomes an IOException, so it takes the
                        // same failure path as a thrown error.
                        consentOptIn(accountFeatureType, value) ?: throw IOException("Consent update failed for $accountFeatureType")
                        model.featureEnabled = value
                        model.updateResult.postValue(Resource(Unit))
                        model.finishLoading(true)
                    } catch (exception: Exception) {
                        model.updateResult.postValue(Resource(null, exception))
                        // finishLoading(false) also posts false as the feature state, which the
                        // onStart observer applies to the toggle.
                        model.finishLoading(false)
                    }
                }
            }
        }
    }
}
