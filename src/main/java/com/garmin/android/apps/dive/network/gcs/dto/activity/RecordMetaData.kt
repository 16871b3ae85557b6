/*
 * Pairs a Key, which names a recorded quantity, with an integer position. Each Key's JSON name
 * comes from its @SerialName, or from the entry name where none is given. Callers read three
 * things from the Key's properties: which keys are interpolated, which skip zeroes while
 * interpolating, and which have charts. KeySerializer wraps the generated enum serializer and is
 * used twice: for the key field, and when JSONKey encodes a key.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import app.flow.NullableEnumSerializer
import app.flow.Providers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RecordMetaData (
    @Serializable(with = KeySerializer::class)
    val key: Key?,
    val position: Int
) : Parcelable {
    @Serializable
    enum class Key {
        @SerialName("TIMESTAMP")
        Timestamp,

        @SerialName("HR")
        HR,

        @SerialName("TEMPERATURE")
        Temperature,

        /**
         * Velocity is read and written under ASCENT_RATE, not a velocity name.
         */
        @SerialName("ASCENT_RATE")
        Velocity,
        VelocityRollingAverage,
        @SerialName("DEPTH")
        Depth,
        @SerialName("NEXT_STOP_DEPTH")
        NextStopDepth,
        @SerialName("NEXT_STOP_TIME")
        NextStopTime,
        @SerialName("TIME_TO_SURFACE")
        TimeToSurface,
        @SerialName("NDL_TIME")
        NdlTime,
        @SerialName("PERCENT_CNS_LOAD")
        PercentCnsLoad,
        @SerialName("PERCENT_N2_LOAD")
        PercentN2Load,
        @SerialName("PSAC")
        PSAC,
        @SerialName("RMV")
        RMV,
        @SerialName("VSAC")
        VSAC,
        @SerialName("AIR_TIME_REMAINING")
        AirTimeRemaining,

        @SerialName("TANK_PRESSURE")
        TankPressure,

        @SerialName("PO2")
        PO2,
        PoolApnea,
        @SerialName("DEVICE_ID")
        DeviceId,

        @SerialName("DIVER_LAT")
        DiverLat,

        @SerialName("DIVER_LON")
        DiverLong;

        /**
         * The else branch makes every key except Timestamp and PoolApnea true, including any key
         * added later.
         */
        val needsInterpolation: Boolean
            get() = when (this) {
                Timestamp, PoolApnea -> false
                else -> true
            }

        /**
         * Only the latitude and longitude keys return true.
         */
        val skipZeroesWhileInterpolating: Boolean
            get() = when (this) {
                DiverLat, DiverLong -> true
                else -> false
            }

        /**
         * Encodes this key to a JSON string through KeySerializer and then strips every double
         * quote, leaving the bare name.
         */
        val JSONKey: String
            get() {
                return Providers.json.encodeToString(KeySerializer(), this).replace("\"", "")
            }

        companion object {
            // Keys for which a chart is supported.
            val supportedCharts: List<Key> = listOf(
                HR,
                Temperature,
                Depth,
                PSAC,
                VSAC,
                RMV,
                TankPressure,
                DiverLat,
                DiverLong
            )
        }
    }

    class KeySerializer : NullableEnumSerializer<Key>(Key.serializer())
}
