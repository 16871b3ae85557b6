package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler.NetworkInfo
import app.tsb.password.SavePasswordLauncher
import passwordentry.TsbEnterPasswordCoroutine
import app.dive.util3.ServerResponse

/**
 * Holds the Compose state for password entry. After a submit, the activity reads the three show
 * flags to decide whether to show the no-connection dialog.
 */
class ChangePasswordViewModel : ViewModel(), TsbEnterPasswordCoroutine {

    val responseLiveData = MutableLiveData<ServerResponse<NetworkInfo>?>()

    /** The save's result, under the name the save coroutine posts it by. */
    val passwordUpdateResult: MutableLiveData<ServerResponse<NetworkInfo>?> get() = responseLiveData

    /** The entered password, under the name the save and copy actions read it by. */
    val password: MutableState<String> get() = passwordInput

    /** Saves the entered password to [tsb]; the name the activity's actions use for [loadStatus]. */
    fun savePassword(tsb: Tsb) = loadStatus(tsb)

    override val passwordInput = mutableStateOf("")
    override val confirmInput = mutableStateOf("")
    override val showSuccess: MutableState<Boolean> = mutableStateOf(false)
    override val showFailure: MutableState<Boolean> = mutableStateOf(false)
    override val showDuplicate: MutableState<Boolean> = mutableStateOf(false)
    override val isSubmitting: MutableState<Boolean> = mutableStateOf(false)

    fun loadStatus(tsb: Tsb) {
        // The response is reset to an empty ServerResponse before the save starts, so observers
        // never see the previous request's result.
        responseLiveData.value = ServerResponse()
        // The save runs in viewModelScope and is cancelled when this view model is cleared.
        viewModelScope.launch(context = Dispatchers.Default, block = SavePasswordLauncher(this, tsb, null) as suspend CoroutineScope.() -> Unit)
    }
}
