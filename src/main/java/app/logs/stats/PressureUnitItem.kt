/*
 * Stats key that carries a single pressure unit type as data.
 */
package app.logs.stats

import com.garmin.android.apps.dive.network.gcs.dto.activity.PressureUnitType

class PressureUnitItem(
    val pressureUnitType: PressureUnitType
) : StatsKeyBase()
