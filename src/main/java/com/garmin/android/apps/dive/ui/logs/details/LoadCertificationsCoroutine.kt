/*
 * Loads certification gear once from the local database. It takes the first emission of the gear
 * list flow, unwraps each entry's gear and filters it with CertificationFilters. The result is
 * published as a successful response in the view model's certsState.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.profile.certifications.filter.CertificationFilters
import kotlinx.coroutines.flow.first
import app.dive.util3.ServerResponse

internal class LoadCertificationsCoroutine(private val viewModel: SelectCertsViewModel) {

    suspend fun run() {
        val certifications = DiveDatabase.getInstance().getWorkoutDao().getGearListFlow(GearType.Certification)
            .first()
            .map { it.gear }

        val filteredCertifications =
            CertificationFilters.filterCertifications(certifications)

        viewModel.certsState.value = ServerResponse(filteredCertifications)
    }
}
