// Case 2 of ShareStatsProvider: no file creates a ShareStatsProvider with it, so it is kept here,
// out of the build.
package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ShareStatsProviderUnusedRoles(
    private val activity: DiveShareStatsActivity,
    private val stringId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val activity = activity
        return when (stringId) {
            2 -> {
                // Blocks the calling thread until the icons load on the IO dispatcher.
                runBlocking(Dispatchers.IO) {
                    OverlayIconLoader(
                        context = activity,
                        uri = activity.unusedLazy.value,
                    ).load()
                }
            }
            else -> null
        }
    }
}
