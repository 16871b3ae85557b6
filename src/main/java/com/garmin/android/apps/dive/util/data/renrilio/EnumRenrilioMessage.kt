/*
 * Represents a Renrilio message whose text comes from a typed TSB variable picked by the message
 * number. getText maps id to a RenrilioMessageNumber through idLookup, casts variable to the class
 * that number expects and asks it for a localized string. The sent-id, received-id and recipient
 * methods defer to the RenrilioMessage defaults. @Parcelize writes every constructor property,
 * including the private variable, to the Parcel.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageLocation
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageSignal
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageStatus
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTether
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageWarning
import kotlinx.parcelize.Parcelize
import app.dive.util3.AppLogger
import org.joda.time.DateTime

@Parcelize
data class EnumRenrilioMessage(
    override val id: Int,
    override val direction: MessageDirection,
    override val timestamp: DateTime,
    override val senderName: String?,
    override val messageArgs: List<String>?,
    override val isBroadcast: Boolean?,
    private val variable: TsbMessageVariable
) : RenrilioMessage {

    /**
     * Two checks must pass to get non-empty text: id must map to one of the six handled numbers,
     * and variable must be the matching subtype. For example, an id mapping to MyLocation with a
     * TsbMessageLocation yields its fullString with LocationType.At. A TsbMessageSignal paired
     * with that id makes the as? cast null, which returns an empty string without logging.
     */
    override fun getText(context: Context): String {
        return when (RenrilioMessageNumber.idLookup[id]) {
            RenrilioMessageNumber.MyStatus -> (variable as? TsbMessageStatus)
                ?.fullString(context)
                ?: ""
            RenrilioMessageNumber.MyLocation -> (variable as? TsbMessageLocation)
                ?.fullString(context, TsbMessageLocation.LocationType.At)
                ?: ""
            // GoToLocation shares TsbMessageLocation with MyLocation and differs only in passing
            // LocationType.GoTo instead of At.
            RenrilioMessageNumber.GoToLocation -> (variable as? TsbMessageLocation)
                ?.fullString(context, TsbMessageLocation.LocationType.GoTo)
                ?: ""
            RenrilioMessageNumber.SignalLocation -> (variable as? TsbMessageSignal)
                ?.value(context)
                ?: ""
            RenrilioMessageNumber.Tether -> (variable as? TsbMessageTether)
                ?.value(context)
                ?: ""
            RenrilioMessageNumber.Warnings -> (variable as? TsbMessageWarning)
                ?.value(context)
                ?: ""
            else -> {
                // Only unknown or unhandled ids are logged here; a variable of the wrong type for
                // a known id falls back to an empty string silently above.
                AppLogger.warn(mTag, "Invalid enum renrilio message type: $id. Ignoring.", null)
                ""
            }
        }
    }

    /**
     * This override and the two after it only call the RenrilioMessage default, so changing the
     * interface default changes this class too.
     */
    override fun getSentMessageId(context: Context): String {
        return super.getSentMessageId(context)
    }

    override fun getReceivedMessageId(context: Context): String {
        return super.getReceivedMessageId(context)
    }

    override fun getRecipients(context: Context): String {
        return super.getRecipients(context)
    }

    companion object {
        private const val mTag: String = "EnumRenrilioMessage"
    }
}
