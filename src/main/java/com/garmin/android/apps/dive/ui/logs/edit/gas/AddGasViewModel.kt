package com.garmin.android.apps.dive.ui.logs.edit.gas

import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.GasType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AddGasViewModel : ViewModel() {
    var originalGas: Gas? = null
    var editedGas: Gas? = null
    var isDeleted = false
    var isNew = false
    var hasChanges = false
    /** Read by the sheet's Done (GasFragmentSupplier 3); no joined part of the sheet sets these. */
    var isSaving = false
    var hasUnsavedChanges = false

    val gasLiveData = MutableLiveData<Gas>()
    val secondaryGasLiveData = MutableLiveData<Gas>()
    /**
     * The tank sensor picked for this gas; the sensor picker opens on it. Null means none.
     */
    val selectedSensor = MutableLiveData<TankSensorLite?>()
    val defaultGas = Gas(gasType = GasType.AIR, percentOxygen = 21)
    /**
     * Started eagerly so value stays current without collectors; hasChanges and isDeleted are read
     * only when gasLiveData emits.
     */
    val gasState: StateFlow<Boolean> = gasLiveData.asFlow()
        .map { hasChanges && !isDeleted && it != originalGas }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun setGas(gas: Gas) {
        // postValue applies later on the main thread, so gasLiveData.value may still hold the old
        // gas right after this call.
        gasLiveData.postValue(gas)
    }

    /**
     * An edit of the gas: it becomes the edited gas, marks the form changed and is posted like
     * [setGas], so gasState compares it with the original.
     */
    fun updateGas(gas: Gas) {
        editedGas = gas
        hasChanges = true
        gasLiveData.postValue(gas)
    }
}
