/*
 * Pairs an optional readiness day with a map of passcode statuses.
 */
package com.garmin.android.apps.dive.ui.home

import app.device2.ReadinessDayDto

data class HeaderFlowData(
    val readiness: ReadinessDayDto?,
    val passcodeStatuses: Map<*, *>,
)
