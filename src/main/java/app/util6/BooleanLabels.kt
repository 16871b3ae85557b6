package app.util6

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

/** A yes/no flag of a gear row as its shown text; a flag that is not set gives null. */
val Boolean?.displayLabel: String?
    get() = this?.let { DiveApp.appContext.getString(if (it) R.string.yes else R.string.no) }
