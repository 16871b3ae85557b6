/*
 * Model of a message sent during a live session, used by a RecyclerView diff.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class LiveMessage(
    val id: String,
    val record: TsbMessageRecord,
    val tsb: Tsb,
) : SentMessageModel {

    override fun getChangePayload(other: RecyclerModel): Any? {
        return null
    }

    /**
     * Content equality is data-class equality over id, record and tsb.
     */
    override fun isEqualTo(other: RecyclerModel): Boolean {
        return this == other
    }

    /**
     * An item of another type never counts as the same item, even if it has a matching id.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is LiveMessage && other.id == id
    }
}
