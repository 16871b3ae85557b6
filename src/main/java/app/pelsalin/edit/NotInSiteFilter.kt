/*
 * Predicate that is true when an object is absent from the site: kind 0 checks tags, any other
 * kind checks experience levels, and a wrong type throws.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin

class NotInSiteFilter(val site: EditablePelsaLin, val kind: Int) : (Any) -> Boolean {
    override fun invoke(obj: Any): Boolean = when (kind) {
        0 -> !site.tags.contains(obj as SiteTag)
        else -> !site.experienceLevels.contains(obj as ExperienceLevel)
    }
}
