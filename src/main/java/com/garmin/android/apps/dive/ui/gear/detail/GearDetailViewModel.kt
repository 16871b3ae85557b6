package com.garmin.android.apps.dive.ui.gear.detail

import app.gear.detail.UpdateGearLauncher
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import app.dive.util3.ServerResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import app.proxy.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.flow.Providers

/**
 * Keeps the gear that is shown and pushes edits to the server as JSON patches.
 */
class GearDetailViewModel : ViewModel() {

    val gearState = MutableStateFlow<ServerResponse<Gear>?>(null)
    val gearFlow = gearState.asStateFlow()

    val gear: Gear?
        get() = gearFlow.value?.result

    /** The gear state for LiveData observers, such as the screen's options menu. */
    val gearLiveData = gearFlow.asLiveData()

    private val loadingState = MutableStateFlow(false)

    /** True while [loadGear] fetches the gear. */
    val isLoading = loadingState.asStateFlow()

    /** Outcome of deleting the gear (DeleteGearCoroutine): empty on success, else the error. */
    val liveGear = MutableLiveData<ServerResponse<Gear>>()

    /** Outcome of updating the gear (UpdateGearCoroutine): empty on success, else the error. */
    val liveStatus = MutableLiveData<ServerResponse<GearActiveStatus>>()

    /**
     * Fetches the gear with this id; a failed request is kept as the error of the gear state.
     */
    fun loadGear(gearId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            try {
                gearState.value = try {
                    ServerResponse(result = GearApi.getGear(gearId).await())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ServerResponse(error = e)
                }
            } finally {
                loadingState.value = false
            }
        }
    }

    fun setGear(newGear: Gear) {
        gearState.value = ServerResponse(
                result = newGear
        )
    }

    /**
     * Throws if no gear has been set yet or the current gear has no id.
     */
    @Throws(Exception::class)
    suspend fun updateGear(gear: Gear) {
        val oldGear = gearState.value?.result
                ?: throw Exception("Trying to update gear before getting gear")
        val gearId = oldGear.gearId
                ?: throw Exception("Trying to update gear without id")

        // send only the difference between the old and the new gear
        val patch = AppUtils.diffJsonPatch(
                Providers.json.encodeToString(Gear.serializer(), oldGear),
                Providers.json.encodeToString(Gear.serializer(), gear)
        )
        // If the request fails, the exception propagates, no broadcast is sent and the state keeps
        // the old gear.
        val updatedGear = GearApi.patchGear(gearId, patch).await()

        val intent = Intent("com.garmin.android.app.Gear.GearEdited")
        intent.putExtra("OldGearKey", oldGear)
        // The broadcast carries the edited gear as sent, not the server's reply.
        intent.putExtra("GearKey", gear)
        val instance = LocalBroadcastManager.getInstance(DiveApp.context)
        instance.sendBroadcast(intent)

        // The server's reply replaces the state, so server-side changes show up.
        gearState.value = ServerResponse(result = updatedGear)
    }

    fun setActiveStatus(status: GearActiveStatus) {
        // Does nothing when no gear has been set.
        gearState.value?.result?.let {
            val newGear = it.copy(status = status)
            viewModelScope.launch(Dispatchers.Default) {
                UpdateGearLauncher(this@GearDetailViewModel, newGear).run()
            }
        }
    }
}
