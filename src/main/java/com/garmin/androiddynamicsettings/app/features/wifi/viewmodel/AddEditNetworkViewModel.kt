/*
 * ViewModel state for adding or editing a network: a connected flag held in an AtomicReference
 * that starts false, and a save-status LiveData that starts at SaveStatus.None.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.DynamicSettingsLogger
import app.save.status.SaveStatus
import java.util.concurrent.atomic.AtomicReference

class AddEditNetworkViewModel : ViewModel() {
  private val logger = DynamicSettingsLogger("AddEditNetworkViewModel", "")
  private val connectedNetworkLiveData = AtomicReference<Boolean>(false)
  private val _saveStatusLiveData = MutableLiveData<SaveStatus>(SaveStatus.None)
}
