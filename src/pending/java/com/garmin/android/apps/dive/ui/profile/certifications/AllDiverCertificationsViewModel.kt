package com.garmin.android.apps.dive.ui.profile.certifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import gear.GearRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import app.flow.Providers
import app.proxy.AppUtils
import app.dive.util3.ServerResponse

/**
 * ViewModel for all certifications.
 */
class AllDiverCertificationsViewModel : ViewModel() {
    val searchQuery = MutableStateFlow<String?>(null)
    val toastMessage = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<Any>()
    val gearCertifications: StateFlow<List<Gear>>
    val gearSyncState = MutableStateFlow<Unit?>(null)
    /** The outcome of the last gear delete: a pending response first, then the result or the error. */
    val deleteGearResult = MutableLiveData<ServerResponse<Unit>>()

    private val filteredCertifications: StateFlow<List<DiverMiviVelDataObject>>
    val uiState: StateFlow<List<DiverMiviVelDataObject>>

    init {
        gearCertifications = DiveDatabase.instance.getWorkoutDao().getGearListFlow(GearType.Certification).stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.Eagerly,
            emptyList()
        )

        // Combining with gearSyncState makes the list re-map whenever that flow emits, even if the
        // stored gear is unchanged.
        filteredCertifications = combine(gearCertifications, gearSyncState) { listGear, _ ->
            listGear.mapNotNull {
                    gearItem -> toCertificationItem(gearItem)
            }
        }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, emptyList())

        // A null or empty query keeps every item; otherwise the match is a case-insensitive
        // substring of mainImageName, so "adv" keeps "Advanced".
        uiState = combine(
            DiverCertificationsFilterActivity.FilterType.selectedType,
            filteredCertifications,
            searchQuery
        ) { _, listCertification, query ->
            listCertification.filter { certification ->
                query.isNullOrEmpty() || certification.mainImageName.contains(query, ignoreCase = true)
            }
        }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, emptyList())
    }

    private fun toCertificationItem(gear: Gear): DiverMiviVelDataObject? {
        // Gear without DiverCertification fields or without an id maps to null and never reaches
        // the UI.
        val fields = gear.gearField?.fields as? DiverCertification ?: return null
        val gearId = gear.gearId ?: return null
        return DiverMiviVelDataObject(
            gearId =gearId,
            diverCertificationCategory = fields.certificationCategory,
            mainImageName = fields.certificationType.orEmpty(),
            gearItem = gear
        )
    }

    suspend fun syncCertifications(listGearsFromNetwork : List<Gear>) {
        // Wipes the existing gear item that is no longer present in the network.
        if (gearSyncState.value == null) {
            // Compares against the current mapped snapshot, so only cached items that have a
            // certification mapping can be deleted. An empty network list deletes all of them.
            filteredCertifications.value.filter { cachedGear ->
                cachedGear.gearItem?.gearId !in listGearsFromNetwork.mapNotNull { gearFromNetwork -> gearFromNetwork.gearId }
            }.mapNotNull {
                it.gearItem?.gearId
            }.let {
                DiveDatabase.instance.getWorkoutDao().deleteGears(it)
            }
        }

        // Network gear without an id is skipped because a row needs an id.
        listGearsFromNetwork.mapNotNull { gear ->
            gear.gearId?.let { gearId ->
                GearRow(
                    id = gearId,
                    type = gear.type,
                    gear = gear,
                )
            }
        }.let {
            DiveDatabase.instance.getWorkoutDao().insertAll(it)
        }

    }

    suspend fun updateGear(originalGear: Gear, updatedGear: Gear) {
        val originalGearId = originalGear.gearId ?: return
        // Both sides use the same serializer, so unchanged fields drop out of the diff and only
        // changed fields are sent.
        val originalGearJson = Providers.json.encodeToString(Gear.serializer(), originalGear)
        val updatedGearJson = Providers.json.encodeToString(Gear.serializer(), updatedGear)
        val patchedJson = AppUtils.diffJsonPatch(originalGearJson, updatedGearJson)
        // The local row is written only after this response arrives.
        val updatedGearResponse = GearApi.patchGear(
            gearId = originalGearId,
            updatedGearJson = patchedJson
        ).await()

        // The row stores the server's response rather than updatedGear, under the original id.
        val newGearRow = GearRow(
            id = originalGearId,
            type = updatedGearResponse.type,
            gear = updatedGearResponse
        )
        DiveDatabase.instance.getWorkoutDao().update(newGearRow)


    }
}
