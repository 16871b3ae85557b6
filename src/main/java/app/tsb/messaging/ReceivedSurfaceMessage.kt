package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A message another surface user sent, in a live conversation: its id, the surface label (null
 * when it is not shown) and the stored record.
 */
data class ReceivedSurfaceMessage(
    val id: String,
    val label: String?,
    val record: TsbMessageRecord,
) : MessageRecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is ReceivedSurfaceMessage && other.id == id
}
