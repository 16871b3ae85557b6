/*
 * An InfoMessage carrying the app's generic unknown-error string.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import com.garmin.android.apps.dive.R

class LocalizedException(context: Context) :
    InfoMessage(context.getString(R.string.common_unknown))
