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
import com.garmin.android.apps.dive.ui.profile.certifications.filter.CertificationFilters
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import gear.GearRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import certifications.ui.DeleteGearAction
import certifications.ui.FetchAllCertsContinuation
import certifications.ui.RemoveCertificationAction
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import app.flow.Providers
import app.proxy.AppUtils
import app.dive.util3.ServerResponse

/**
 * ViewModel for all certifications.
 */
/** Sets the dive's gear ids; null when the screen was not opened for a dive. */
fun MutableStateFlow<List<Long>?>.setIds(ids: List<Long>?) {
    value = ids
}

class AllDiverCertificationsViewModel : ViewModel() {
    /** The fetch of all certifications: null before any, pending, then complete with a result or error. */
    val searchQuery = MutableStateFlow<ServerResponse<Unit>?>(null)
    /** The fetch state under the name the screen's content reads. */
    val certificationsResponse: StateFlow<ServerResponse<Unit>?> get() = searchQuery
    /** A name filter on the list; null or empty keeps every item. */
    val nameQuery = MutableStateFlow<String?>(null)
    val showProgressBar = MutableStateFlow(false)
    val toastMessage = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<Any>()
    val gearCertifications: StateFlow<List<Gear>>
    /** The gear ids of the dive this screen was opened for; null when it was not opened for a dive. */
    val gearSyncState = MutableStateFlow<List<Long>?>(null)
    /** The outcome of the last gear delete: a pending response first, then the result or the error. */
    val deleteGearResult = MutableLiveData<ServerResponse<Unit>>()
    /** The outcome of the last removal of a certification from the dive. */
    val removeCertificationResult = MutableLiveData<ServerResponse<Unit>>()

    private val filteredCertifications: StateFlow<List<DiverMiviVelDataObject>>
    val uiState: StateFlow<List<DiverMiviVelDataObject>>
    /** The listed certifications under the name the screen's content reads. */
    val certifications: StateFlow<List<DiverMiviVelDataObject>> get() = uiState

    init {
        gearCertifications = DiveDatabase.getInstance().getWorkoutDao().getGearListFlow(GearType.Certification).map { rows ->
            rows.map { it.gear }
        }.stateIn(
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

        // Listed in the order of the selected filter type. A null or empty query keeps every item;
        // otherwise the match is a case-insensitive substring of certificationName, so "adv" keeps
        // "Advanced".
        uiState = combine(
            DiverCertificationsFilterActivity.FilterType.selectedType,
            filteredCertifications,
            nameQuery
        ) { type, listCertification, query ->
            val order = CertificationFilters.sortCertifications(listCertification.mapNotNull { it.gearItem }, type).map { it.gearId }
            listCertification.sortedBy { order.indexOf(it.id) }.filter { certification ->
                query.isNullOrEmpty() || certification.certificationName.contains(query, ignoreCase = true)
            }
        }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, emptyList())
    }

    private fun toCertificationItem(gear: Gear): DiverMiviVelDataObject? {
        // Gear without DiverCertification fields or without an id maps to null and never reaches
        // the UI.
        val fields = gear.gearField?.fields as? DiverCertification ?: return null
        val gearId = gear.gearId ?: return null
        return DiverMiviVelDataObject(
            id = gearId,
            certificationType = fields.certificationCategory,
            certificationName = fields.certificationType.orEmpty(),
            gearItem = gear
        )
    }

    suspend fun fetchAllGearCertifications() {
        FetchAllCertsContinuation(this).run()
    }

    /** Removes the certification from the dive on the server; the outcome goes to [removeCertificationResult]. */
    suspend fun removeCertificationFromDive(detail: DiveDetail, certificationId: Long) {
        withContext(Dispatchers.IO) {
            RemoveCertificationAction(detail, this@AllDiverCertificationsViewModel, certificationId).invoke(this)
        }
    }

    /** Deletes the certification's gear; [deleteGearResult] gets a pending response first, then the outcome. */
    fun deleteCertification(item: DiverMiviVelDataObject) {
        val gear = item.gearItem ?: return
        val gearId = gear.gearId ?: return
        deleteGearResult.value = ServerResponse()
        viewModelScope.launch(Dispatchers.IO) {
            DeleteGearAction(gearId, gear, this@AllDiverCertificationsViewModel).invoke(this)
        }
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
            }.forEach {
                DiveDatabase.getInstance().getWorkoutDao().deleteGear(it)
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
            DiveDatabase.getInstance().getWorkoutDao().insertAll(ArrayList<Any?>(it))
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
            patchString = patchedJson
        ).await()

        // The row stores the server's response rather than updatedGear, under the original id.
        val newGearRow = GearRow(
            id = originalGearId,
            type = updatedGearResponse.type,
            gear = updatedGearResponse
        )
        DiveDatabase.getInstance().getWorkoutDao().upsertGearAndWait(newGearRow)


    }
}
