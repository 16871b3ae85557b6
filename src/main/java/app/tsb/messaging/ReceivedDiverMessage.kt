package app.tsb.messaging

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A message a diver sent, in a live conversation: its id, the sender's name (null when it is not
 * shown), its text, when it arrived and whether it asks for help.
 */
data class ReceivedDiverMessage(
    val id: String,
    val senderName: String?,
    val message: String,
    val receivedAt: Long,
    val isHelpMessage: Boolean,
) : MessageRecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is ReceivedDiverMessage && other.id == id
}
