/*
 * Serializable payload with a profile ID, a required start date and an optional end date, stored
 * under the keys "start" and "end" through IsoDateTimeSerializer.
 */
package app.database.queries

import app.gear.IsoDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
@SerialName("com.garmin.android.apps.dive.util.data.fenvetix.FenveTixManager.DlnSilentPush")
internal data class DlnSilentPush(
    val profileId: String,

    @SerialName("start")
    @Serializable(with = IsoDateTimeSerializer::class)
    val startDate: DateTime,

    @SerialName("end")
    @Serializable(with = IsoDateTimeSerializer::class)
    val endDate: DateTime? = null,
)
