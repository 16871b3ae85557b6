/*
 * Renders a chat message built from one or two message variables and an optional depth. getText
 * picks the depth-bearing string resource when there is a usable depth and formats that depth in
 * the user's measurement system. Otherwise it falls back to the plain string. The id and recipient
 * methods keep the interface's behaviour.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import androidx.annotation.StringRes
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import kotlin.math.roundToInt

@Parcelize
data class BitParameterRenrilioMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    @StringRes private val stringId: Int,
    @StringRes private val stringWithDepthId: Int?,
    private val variable: TsbMessageVariable,
    private val secondVariable: TsbMessageVariable?,
    private val depth: Int?
) : RenrilioMessage {

    override fun getText(context: Context): String {
        // Scales to fifths and rounds. For example, 23 becomes 4.6, then 5, then 25, while 22
        // becomes 4.4, then 4, then 20.
        fun Int.roundToNearest5(): Int = (this / 5.0).roundToInt() * 5

        // The depth string is used only if stringWithDepthId is non-null and depth is neither null
        // nor 0. A missing id or a zero depth falls through to stringId.
        return stringWithDepthId.takeIf { depth != null && depth != 0 }?.let {
            // Metric users see the raw depth; otherwise the metric value is converted to the
            // preferred system and rounded to a multiple of 5.
            val formattedDepth = depth.takeIf { Measurements.Unit.Depth.usesMetric(Measurements.getMeasurementSystem()) }
                ?: UnitMeasurement(depth!!, MeasurementSystem.Metric, 0).toPreferredSystem().roundedValue.roundToNearest5()
            // The format arguments, in order, are the first variable, the second variable's value
            // or null, and the formatted depth.
            context.getString(it, variable.value(context), secondVariable?.value(context), UnitMeasurement(formattedDepth).formatWithRate(context))
        } ?: context.getString(stringId, variable.value(context), secondVariable?.value(context))
    }

    override fun getSentMessageId(context: Context): String {
        return super.getSentMessageId(context)
    }

    override fun getReceivedMessageId(context: Context): String {
        return super.getReceivedMessageId(context)
    }

    override fun getRecipients(context: Context): String {
        return super.getRecipients(context)
    }

    companion object

}
