package app.tsb.messaging

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A message that was sent, from the history: its id, its text and its status line (the time and
 * the recipients).
 */
data class HistoricalMessage(
    val deliveryId: String,
    val messageBody: String,
    val timeStamp: String,
) : SentMessageModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is HistoricalMessage && other.deliveryId == deliveryId
}
