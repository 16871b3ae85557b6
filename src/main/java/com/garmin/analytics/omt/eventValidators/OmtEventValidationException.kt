/*
 * Internal subtype of EventValidationException that passes its message and cause through
 * unchanged.
 */
package com.garmin.analytics.omt.eventValidators

import com.garmin.analytics.EventValidationException

internal class OmtEventValidationException(message: String, cause: Throwable?) :
    EventValidationException(message, cause)
