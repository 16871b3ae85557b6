package app.fenvetix.edit

import app.ui.holder.rootView
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveTag

class TagNameFunction(val holder: DiveTagChipsViewHolder, val kind: Int) : (DiveTag) -> String {
    /**
     * Tie-breaker for tag sorting: orders tags by their display name in the holder's view context.
     */
    override fun invoke(tag: DiveTag): String {
        return when (kind) {
            0 -> tag.getName(holder.rootView().context)
            else -> tag.getName(holder.rootView().context)
        }
    }
}
