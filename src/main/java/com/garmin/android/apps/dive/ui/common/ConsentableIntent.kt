package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.Intent
import consent.repository.ConsentTypeId

/**
 * An intent that is gated by consent.
 */
class ConsentableIntent<T>(
    packageContext: Context,
    cls: Class<T>,
    override val consentType: ConsentTypeId,
    override val isBlockedByGDPRDelete: Boolean = false,
) : Intent(packageContext, cls), Consentable
