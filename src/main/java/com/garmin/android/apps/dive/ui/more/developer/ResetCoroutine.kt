/*
 * Calls LocationUtil.updateWhereAmICountry when run; nothing else is done.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.dive.util3.LocationUtil

internal class ResetCoroutine {
    suspend fun run() {
        LocationUtil.updateWhereAmICountry()
    }
}
