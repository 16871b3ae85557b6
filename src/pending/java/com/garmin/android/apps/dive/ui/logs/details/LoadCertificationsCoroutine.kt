package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import app.dive.util3.ServerResponse

internal class LoadCertificationsCoroutine(private val viewModel: SelectCertsViewModel) {

    /**
     * This reads certification gear from the local database, filters it and publishes a response.
     * Database errors are not caught here and reach the caller.
     */
    suspend fun run() {
        val certifications = DiveDatabase.instance.getWorkoutDao().loadList(GearType.Certification)
            .map { it.gear }

        val filteredCertifications =
            DiverCertificationsFilterActivity.FilterType.filterCertifications(certifications)

        viewModel.certsState.value = ServerResponse(filteredCertifications)
    }
}
