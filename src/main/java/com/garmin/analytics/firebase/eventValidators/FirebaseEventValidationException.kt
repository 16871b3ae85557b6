/*
 * Internal validation exception whose message is the ValidationError's message, followed by ": "
 * and the detail when one is given; a null detail leaves only the error's message, and no cause is
 * ever set.
 */
package com.garmin.analytics.firebase.eventValidators

import com.garmin.analytics.EventValidationException
import app.analytics.validation.ValidationError

internal class FirebaseEventValidationException(feature: ValidationError, message: String?) :
    EventValidationException(feature.message + if (message == null) "" else ": $message", null)
