/*
 * Filters the titles of all certification types down to those containing every word of a query,
 * using the same splitting and containment test as the agency search.
 */
package app.certification.edit

import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationTypes

object CertificationTypeSearch {
    // Keeps the type titles that contain every space-separated search word, ignoring case
    @Composable
    fun searchTypes(query: String): ArrayList<String> {
        // An empty query yields one empty word, so every title matches.
        val words: List<String> = query.split(" ")
        val titles = ArrayList<String>()
        for (type in CertificationTypes.values()) {
            titles.add(type.getTitleString()
            )
        }
        val matches = ArrayList<String>()
        outer@ for (title in titles) {
            for (word in words) {
                // Case is ignored by lowercasing both sides, not through the contains flag, which
                // is false.
                if (!title.lowercase().contains(word.lowercase(), false)) {
                    continue@outer
                }
            }
            matches.add(title)
        }
        return matches
    }
}
