/*
 * Keeps one account feature's consent state for the consent screen, together with the guards that
 * allow only one job at a time for reading it and for changing it. getAccountFeatureEnabled
 * fetches on Dispatchers.Default and posts the result to featureStateResult. The update job is
 * launched by the activity, which uses updateLock, updateJob and featureEnabled from this class
 * and calls finishLoading when it is done. Each lock guards only the check-and-launch of its own
 * job.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse as Resource
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent2.accountFeatureStates
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AccountFeatureConsentViewModel : ViewModel() {

    val featureStateResult = MutableLiveData<Resource<Boolean>>()

    val updateResult = MutableLiveData<Resource<Unit>>()

    val loadingState = MutableLiveData<Boolean>()

    private var consentJob: Job? = null

    private val fetchLock = ReentrantLock()

    var updateJob: Job? = null

    /**
     * Null until a fetch or an update completes; after that it is the last state read from or
     * accepted by the server.
     */
    var featureEnabled: Boolean? = null
    val updateLock = ReentrantLock()

    fun getAccountFeatureEnabled(accountFeatureType: AccountFeatureType) {
        fetchLock.withLock {
            if (consentJob?.isActive != true) {
                // Uses value rather than postValue, so this method must be called on the main
                // thread; it replaces any earlier result before the fetch starts.
                featureStateResult.value = Resource()
                consentJob = viewModelScope.launch(Dispatchers.Default) {
                    try {
                        // The fetches run as children of their own scope, so a failed one is
                        // rethrown here and caught below instead of failing this job.
                        val states = coroutineScope {
                            accountFeatureStates(listOf(accountFeatureType))
                        }
                        // If the returned list has no entry for this type, the feature counts as
                        // disabled.
                        featureEnabled = states.firstOrNull { it.featureType == accountFeatureType }?.enabled ?: false
                        featureStateResult.postValue(Resource(featureEnabled))
                    } catch (exception: Exception) {
                        Log.e(AccountFeatureConsentViewModel::class.java.simpleName,
                            "Error getting consent: ${exception}", null)
                        featureStateResult.postValue(Resource(null, exception))
                    }
                }
            }
        }
    }

    /**
     * Always clears the loading flag; a failed update also forces the shown state to off.
     */
    fun finishLoading(result: Boolean) {
        loadingState.postValue(false)
        if (!result) {
            featureStateResult.postValue(Resource(false))
        }
    }
}
