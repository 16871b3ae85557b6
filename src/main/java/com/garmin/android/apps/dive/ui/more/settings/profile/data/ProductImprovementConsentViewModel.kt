/*
 * Keeps the product improvement consent state for its activity across configuration changes.
 * loadConsent starts at most one load at a time, guarded by loadConsentLock, and reports through
 * uiState or events. The activity's updateConsent uses the second lock and job field the same way
 * for updates. initialConsent and currentConsent both start as the loaded value, and only
 * currentConsent changes after a successful update.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductImprovementConsentViewModel : ViewModel() {

    val loadConsentLock = ReentrantLock()
    val updateProductImprovementConsentLock = ReentrantLock()
    var loadConsentJob: Job? = null
    var updateProductImprovementConsentJob: Job? = null
    var initialConsent: Boolean? = null
    var currentConsent: Boolean? = null

    val uiState = MutableLiveData<ProductImprovementConsentUiState>()
    val events = MutableLiveData<ProductImprovementConsentResult?>()

    fun loadConsent() {
        loadConsentLock.withLock {
            val job = loadConsentJob
            if (job != null && job.isActive) {
                return
            }
            // Set synchronously before the load, so observers see a default state until the loaded
            // value is posted.
            uiState.value = ProductImprovementConsentUiState()
            loadConsentJob = viewModelScope.launch(Dispatchers.Default) {
                val consent = ProductImprovementConsentRepository.loadConsent()
                if (consent == null) {
                    events.postValue(ProductImprovementConsentResult.Failure)
                } else {
                    initialConsent = consent
                    currentConsent = consent
                    uiState.postValue(ProductImprovementConsentUiState(isConsentEnabled = consent))
                }
            }
        }
    }

    sealed class ProductImprovementConsentResult {
        object Success : ProductImprovementConsentResult()
        object Failure : ProductImprovementConsentResult()
    }

}
