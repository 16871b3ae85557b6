package com.garmin.android.apps.dive.ui.logs.details

import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import gear.GearRow
import kotlinx.coroutines.flow.FlowCollector

class CertificationCollector(
    private val viewModel: DiveDataViewModel
) : FlowCollector<List<GearRow>> {

    /**
     * Does nothing until the view model holds a dive result with a detail. Each emitted gear list
     * rebuilds that dive's certifications.
     */
    override suspend fun emit(value: List<GearRow>) {
        viewModel.diveStateFlow.value?.result?.let { detailData ->
            detailData.diveDetail?.let { originalDetail ->
                // Prefer the latest stored copy of this dive, if there is one
                val latestDetail = originalDetail.id?.let { id ->
                    FenveTixNotifier.gearListener.getDetail(id)
                } ?: originalDetail
                // Certs are set on this copy, which is then passed on with forceUpdate = false.
                val detailCopy = latestDetail.copy()
                // Follows the order of the existing certifications, and drops any whose gearId has
                // no row in the emitted list.
                detailCopy.setCerts(detailCopy.certifications
                    .mapNotNull { gearSummary ->
                        value.find { it.id == gearSummary.gearId }?.gear
                    }.map {
                        GearSummary.fromGear(it)
                    })
                FenveTixNotifier.notifyDivesUpdated(listOf(detailCopy), forceUpdate = false)
            }
        }
    }
}
