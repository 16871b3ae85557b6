/*
 * Turns an encoded temperature, and an optional depth, into display text: both values are treated
 * as metric and shown in the user's preferred units, with depth added only when it is nonzero.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import kotlinx.parcelize.Parcelize
import app.measurement.UnitMeasurement
import org.joda.time.DateTime
import kotlin.math.roundToInt

@Parcelize
data class TemperatureMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    @StringRes private val stringId: Int,
    @StringRes private val stringWithDepthId: Int,
    private val temperature: Int,
    private val depth: Int?,
): RenrilioMessage {

    override fun getText(context: Context): String {
        // roundToInt rounds to the nearest whole number, so 12 gives 2.4, then 2, then 10, and 13
        // gives 2.6, then 3, then 15.
        fun Int.roundToNearest5(): Int = (this / 5.0).roundToInt() * 5

        // Both the temperature and the depth are converted from this system; for example, a raw
        // temperature of 40 becomes 40 * 0.5 - 10 = 10 degrees.
        val measurementSystem = MeasurementSystem.Metric
        // The temperature is sent in half-degree steps offset by -10
        val temperatureString = UnitMeasurement(
            temperature * 0.5 - 10,
            measurementSystem,
            10
        ).toPreferredSystem().formatWithRate(context)
        // A null or zero depth falls through to the temperature-only string.
        return if (depth != null && depth != 0) {
            // A metric depth unit keeps the value as sent; any other unit gets it converted from
            // metric and rounded to a multiple of 5.
            val adjustedDepth: Int? = if (Measurements.Unit.Depth.isMetric()) {
                depth
            } else {
                UnitMeasurement(
                    depth!!,
                    measurementSystem,
                    0
                ).toPreferredSystem().roundedValue.roundToNearest5()
            }
            // stringWithDepthId takes the formatted temperature first and the formatted depth
            // second.
            context.getString(
                stringWithDepthId,
                temperatureString,
                adjustedDepth?.let {
                    UnitMeasurement(
                        it
                    ).formatWithRate(context)
                }
            )
        } else {
            context.getString(stringId, temperatureString)
        }
    }

    /**
     * These three overrides pass straight through to the interface defaults.
     */
    override fun getReceivedMessageId(context: Context): String =
        super.getReceivedMessageId(context)

    override fun getSentMessageId(context: Context): String =
        super.getSentMessageId(context)

    override fun getRecipients(context: Context): String =
        super.getRecipients(context)
}
