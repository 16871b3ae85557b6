package app.database2

import com.garmin.android.apps.dive.database.DiveDatabase

/** The shared database, as [DiveDatabaseAccess.getInstance] hands it out. */
fun DiveDatabase.Companion.getInstance(): DiveDatabase = DiveDatabaseAccess.getInstance()
