package com.garmin.android.apps.dive.ui.home

import androidx.room.coroutines.createFlow
import app.database.queries.SqlQueryAction
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.flow.Flow

/** The stored devices as the home screen follows them. */
object DeviceDbManager {
    /** Every row of device_record; a new list is emitted whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    val devices: Flow<List<DeviceRecord>>
        get() = createFlow(
            DiveDatabaseAccess.getInstance().getReadinessDao().database,
            false,
            arrayOf("device_record"),
            SqlQueryAction(13)
        ) as Flow<List<DeviceRecord>>
}
