/*
 * Wraps a list of TSB message records as one recycler item. Two groups count as the same item when
 * their first messages share an antId, so two empty groups also match.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class MessageGroup(
    val messages: List<TsbMessageRecord>
) : RecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is MessageGroup && messages.firstOrNull()?.antId == other.messages.firstOrNull()?.antId
    }
}
