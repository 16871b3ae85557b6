/*
 * Fetches certifications from the gear API, publishes the filtered list to certsState, and then
 * writes the unfiltered certs to the local database as gear rows. Any exception along the way
 * replaces certsState with an error response and logs a warning.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.database2.DiveDatabaseAccess
import gear.GearRow
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.profile.certifications.filter.CertificationFilters

suspend fun SelectCertsViewModel.fetchAllCerts() {
    try {
        val certs = GearApi.getCerts()
        val filteredCerts = CertificationFilters.filterCertifications(certs)
        // The state is set before the database write, so the list shows even if the insert then
        // throws, though the catch then replaces it with an error.
        certsState.value = ServerResponse(filteredCerts)

        // Ensure that all certs have a respective gear entry.
        val db = DiveDatabaseAccess.getInstance().getWorkoutDao()
        // Certs with a null gearId are skipped, because a row needs an id.
        db.insertAll(ArrayList<Any?>(certs.mapNotNull { gear ->
            GearRow(id = gear.gearId ?: return@mapNotNull null, type = gear.type, gear = gear)
        }))
    } catch (e: Exception) {
        certsState.value = ServerResponse(error = e)
        AppLogger.warn("SelectCertsViewModel", "Failed to fetch all certs $e", null)
    }
}
