package app.certification.edit

import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationAgencies

object CertificationAgencySearch {
    // Keeps the agency labels that contain every space-separated search word, ignoring case
    @Composable
    fun searchAgencies(s: String): ArrayList<String> {
        // An empty query splits into one empty word, which matches every label, so all agencies
        // are returned. Double spaces behave the same way.
        val list: List<String> = s.split(" ")
        val list2 = ArrayList<String>()
        for (agency in CertificationAgencies.values()) {
            // An abbreviation "ABC" with full name "Alpha Beta Club" gives the label "ABC (Alpha
            // Beta Club)", so both parts can be searched.
            list2.add(
                if (agency.getAbbreviation() != null) agency.getAbbreviation() + " (" + agency.getFullName() + ")" else agency.getFullName()
            )
        }
        val list3 = ArrayList<String>()
        outer@ for (str in list2) {
            for (str2 in list) {
                if (!str.lowercase().contains(str2.lowercase(), false)) {
                    continue@outer
                }
            }
            list3.add(str)
        }
        return list3
    }
}
