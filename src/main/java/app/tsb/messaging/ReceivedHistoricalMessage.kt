package app.tsb.messaging

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A message that was received, from the history: its id, its sender (null when it could not be
 * resolved), its text and its status line.
 */
data class ReceivedHistoricalMessage(
    val messageId: String,
    val sender: String?,
    val messageBody: String,
    val timeStamp: String,
) : MessageRecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is ReceivedHistoricalMessage && other.messageId == messageId
}
