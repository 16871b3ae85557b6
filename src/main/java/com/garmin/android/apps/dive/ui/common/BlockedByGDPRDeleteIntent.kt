/*
 * An Intent for the given class that also reports, through `Blockable`, a blocked flag fixed at
 * construction.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.Intent

class BlockedByGDPRDeleteIntent<T>(
    packageContext: Context,
    cls: Class<T>,
    private val blocked: Boolean
) : Intent(
    packageContext,
    cls
), Blockable {
    override val isBlocked: Boolean
        get() = blocked

}
