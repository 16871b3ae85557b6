/*
 * Shows the product improvement consent as a toggle row above a list driven by SettingsAdapter.
 * onCreate builds the binding and asks the view model to load the saved consent. onStart adds two
 * observers once: one sets the switch from uiState, the other shows an alert for each Success or
 * Failure event. updateConsent submits changes and keeps at most one update job active in the view
 * model. It runs on a toggle click, or on back when the toggle differs from the saved value.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listbinding.ToggleListBinding
import livedata.observeData
import settingsui.SettingsAdapter

/**
 * Product Improvement screen
 */
class ProductImprovementConsentActivity : BaseActivity() {

    lateinit var mBinding: ToggleListBinding
    val viewModel by lazy { ViewModelProvider(this)[ProductImprovementConsentViewModel::class.java] }
    /**
     * Created on first use in onCreate; it becomes the list's adapter and also supplies the layout
     * manager.
     */
    private val adapter by lazy { SettingsAdapter() }
    /**
     * onStart runs on every return to the foreground; this flag keeps the LiveData observers from
     * being added again each time.
     */
    private var observersAdded = false
    val consentSettingSwitchRow: ToggleButtonRow
        get() = mBinding.consentSettingSwitchRow as ToggleButtonRow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_product_improvement_consent)
        // Id of the view that is looked up, reported when it is missing
        var id = R.id.consent_setting_recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.consent_setting_recycler_view)
        if (recyclerView != null) {
            id = R.id.consent_setting_switch_row
            val switchRow = ViewBindings.findChildViewById<ToggleButtonRow>(view, R.id.consent_setting_switch_row)
            if (switchRow != null) {
                mBinding = ToggleListBinding(view as LinearLayout, recyclerView, switchRow, 28)
                val title = getString(R.string.more_data_activity_product_improvement)
                setTitle(title)
                consentSettingSwitchRow.setTitle(title)
                // dynamic list of consent details
                (mBinding.productImprovementConsentRecyclerView as RecyclerView).adapter = adapter
                (mBinding.productImprovementConsentRecyclerView as RecyclerView).layoutManager = adapter.createLayoutManager(this)
                // Cleared by the uiState observer that onStart adds.
                consentSettingSwitchRow.setLoading(true)
                // loadConsent returns at once while a load is still active, so a recreated
                // activity sharing this view model does not start a second one.
                viewModel.loadConsent()

                // A click submits right away; going back also submits when the toggle differs
                // from the saved value.
                consentSettingSwitchRow.toggleButton.setOnClickListener {
                    updateConsent()
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        if (observersAdded) return
        observersAdded = true
        // Every uiState value sets the switch, and loading is turned off only if it is on.
        observeData(viewModel.uiState, this) { settingsUiState ->
            consentSettingSwitchRow.apply {
                setChecked(settingsUiState.isConsentEnabled)
                // The comparison with true means a null isLoading leaves loading unchanged.
                if (this.isLoading == true) {
                    setLoading(false)
                }
            }
        }

        // LiveData keeps its last value, so an observer attached later still gets the latest
        // Success or Failure; null and any other value are ignored.
        observeData(viewModel.events, this) { event ->
            when (event) {
                is ProductImprovementConsentViewModel.ProductImprovementConsentResult.Success -> {
                    // Confirming calls super.onBackPressed, which skips this class's override, so
                    // leaving after a successful update does not submit again.
                    showGenericMessage(
                        titleMessage = AlertMessage(text = ""),
                        message = AlertMessage(text = getString(R.string.device_detail_toggle_updated)),
                        confirmMessage = AlertMessage(resId = R.string.generic_ok),
                        onConfirm = {
                            super.onBackPressed()
                        },
                        withCancelButton = false
                    )
                }
                is ProductImprovementConsentViewModel.ProductImprovementConsentResult.Failure -> {
                    // The failure alert has no confirm action, so the screen stays open; the
                    // Failure then held in events lets a later back press leave without
                    // resubmitting.
                    showGenericMessage(
                        titleMessage = AlertMessage(text = ""),
                        message = AlertMessage(text = getString(R.string.device_detail_toggle_update_failed)),
                        withCancelButton = false
                    )
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // Submit a toggle that differs from the saved consent instead of leaving right away. With
        // no loaded consent, or after a failed submit, back leaves.
        val saved = viewModel.currentConsent
        // Example: saved true, toggle false, no failure yet, so back calls updateConsent and
        // stays; on success the alert's confirm leaves. With saved null, equal values, or Failure
        // in events, back leaves at once.
        if (saved != null && saved != consentSettingSwitchRow.toggleButton.isChecked &&
            viewModel.events.value != ProductImprovementConsentViewModel.ProductImprovementConsentResult.Failure
        ) {
            updateConsent()
        } else {
            super.onBackPressed()
        }
    }

    private fun updateConsent() {
        val model = viewModel
        // The toggle state is read before launching because the job runs on Dispatchers.Default,
        // off the main thread.
        val checked = consentSettingSwitchRow.toggleButton.isChecked
        // The lock guards the check and assignment of the job field, so while an update is active,
        // a further click or back press starts nothing and its toggle value is dropped.
        model.updateProductImprovementConsentLock.withLock {
            val job = model.updateProductImprovementConsentJob
            if (job == null || !job.isActive) {
                model.updateProductImprovementConsentJob = model.viewModelScope.launch(Dispatchers.Default) {
                    if (ProductImprovementConsentRepository.updateConsent(checked)) {
                        // Set only on success, so onBackPressed compares later toggles against the
                        // last value the repository accepted.
                        model.currentConsent = checked
                        // postValue is used because this runs off the main thread; observers get
                        // the value later on the main thread.
                        model.events.postValue(ProductImprovementConsentViewModel.ProductImprovementConsentResult.Success)
                    } else {
                        model.events.postValue(ProductImprovementConsentViewModel.ProductImprovementConsentResult.Failure)
                    }
                }
            }
        }
    }

}
