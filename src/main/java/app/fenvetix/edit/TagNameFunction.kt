/*
 * Sort-key function that returns a dive tag's name, resolved with the holder's view context; both
 * kind branches return the same name.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveTag

class TagNameFunction(val holder: DiveTagChipsViewHolder, val kind: Int) : (DiveTag) -> String {
    override fun invoke(tag: DiveTag): String {
        return when (kind) {
            0 -> tag.getName(holder.itemView.context)
            else -> tag.getName(holder.itemView.context)
        }
    }
}
