/*
 * Builds one display label per certification agency and filters them against a free-text query.
 * Labels are rebuilt from the enum on every call, then a label is kept only when every query word
 * occurs in it, so results follow enum order.
 */
package app.certification.edit

import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationAgencies

object CertificationAgencySearch {
    // Keeps the agency labels that contain every space-separated search word, ignoring case
    @Composable
    fun searchAgencies(query: String): ArrayList<String> {
        // An empty query splits into a single empty word, which every label contains, so all
        // labels are returned; doubled spaces likewise add empty words that match anything.
        val words: List<String> = query.split(" ")
        val labels = ArrayList<String>()
        for (agency in CertificationAgencies.values()) {
            // An agency with abbreviation A and full name F becomes "A (F)", so a search can match
            // either part.
            labels.add(
                if (agency.getAbbreviation() != null) agency.getAbbreviation() + " (" + agency.getFullName() + ")" else agency.getFullName()
            )
        }
        val matches = ArrayList<String>()
        outer@ for (label in labels) {
            for (word in words) {
                if (!label.lowercase().contains(word.lowercase(), false)) {
                    continue@outer
                }
            }
            matches.add(label)
        }
        return matches
    }
}
