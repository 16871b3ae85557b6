package app.dive.request

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas

// ---- Tank Info ----
data class TankSize(
    val tankSize: Float?,
    val tankSizeUnit: Gas.TankSizeUnit?,
    val tankType: Gas.TankType?,
)
