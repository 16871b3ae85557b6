/*
 * An error message item that always carries the generic error text and logs the given exception as
 * soon as it is created.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import com.garmin.android.apps.dive.R
import utils.logError

class LoggedErrorException(context: Context, exception: Throwable?) :
    ErrorMessageItem(context.getString(R.string.error_generic)) {
    init {
        logError(context, exception, null)
    }
}
