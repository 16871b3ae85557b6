/*
 * Routes every gear list from the view model to CertificationCollector.
 */
package com.garmin.android.apps.dive.ui.logs.details

class DiveFlowCollector(private val model: DiveDataViewModel) {

    suspend fun collect() {
        model.gearFlow.collect(CertificationCollector(model))
    }
}
