/*
 * Calls TsbApi.resetSonarAsync on the caller's context; any exceptions propagate to the caller.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

suspend fun resetSonar() {
    TsbApi.resetSonarAsync()
}
