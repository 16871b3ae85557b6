package labels

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.ExperienceLevel

/**
 * Turns a list item into its display label with [context], for joinToString. [kind] 1 labels
 * experience levels, the only kind its callers use; a null level gives an empty label.
 */
class ContextTransform(private val context: Context, private val kind: Int) : (ExperienceLevel?) -> CharSequence {
    override fun invoke(level: ExperienceLevel?): CharSequence = level?.getDisplayString(context) ?: ""
}
