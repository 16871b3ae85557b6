/*
 * Holds the endpoint status list for the API test screen as a StateFlow, exposed to the UI as
 * LiveData. fetchEndpoint runs a check on the Default dispatcher. It marks the row loading, then
 * stores the check's result through setEndpointStatus, which rewrites a copy of the list under a
 * lock.
 */
package com.garmin.android.apps.dive.ui.more.developer.apitest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import app.diver.list.TestItem
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result.ResultState

class TestApiStatusViewModel : ViewModel() {

    /**
     * Guards the copy, edit and store of stateFlow.value, so concurrent fetches don't each copy
     * the same old list and lose one another's updates.
     */
    val lock: ReentrantLock = ReentrantLock()

    val stateFlow: MutableStateFlow<List<TestItem>> = MutableStateFlow(emptyList())

    /**
     * Set by the activity before its first fetches, so that recreated activities reuse the
     * existing state.
     */
    var initialized: Boolean = false

    // MARK: Public instance properties

    val stateLiveData: LiveData<List<TestItem>> = stateFlow.asLiveData()

    fun fetchEndpoint(
        endpoint: Endpoint,
        fetchFunction: suspend CoroutineScope.() -> ResultState
    ) {
        // Loading is always stored before the result because both calls run in order in one
        // coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            setEndpointStatus(endpoint, PendingResult.loading)

            setEndpointStatus(endpoint, fetchFunction())
        }
    }

    fun setEndpointStatus(endpoint: Endpoint, result: ResultState) {
        lock.withLock {
            val oldList = stateFlow.value.toMutableList()
            val index = oldList.indexOfFirst { it.endpoint == endpoint }

            // An endpoint with no row, such as DiveDetails, leaves the state unchanged.
            // ErrorResult moves the row to index 0, while idle and loading keep its position.
            if (index != -1) {
                val newEndpointStatus = TestItem(oldList[index].endpoint, result)

                when (result) {
                    // Finished endpoints move to the top of the list
                    is ErrorResult -> {
                        oldList.removeAt(index)
                        oldList.add(0, newEndpointStatus)
                    }
                    PendingResult.idle, PendingResult.loading -> {
                        oldList[index] = newEndpointStatus
                    }
                }

                stateFlow.value = oldList
            }
        }
    }
}
