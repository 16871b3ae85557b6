package app.certification.edit

import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationTypes

object CertificationTypeSearch {
    // Keeps the type titles that contain every space-separated search word, ignoring case
    @Composable
    fun searchTypes(s: String): ArrayList<String> {
        // An empty query splits into one empty word, which every title contains, so all types are
        // returned.
        val list: List<String> = s.split(" ")
        val list2 = ArrayList<String>()
        for (type in CertificationTypes.values()) {
            list2.add(type.getTitleString()
            )
        }
        val list3 = ArrayList<String>()
        // Results keep the order of CertificationTypes.values(), and a duplicate title is kept
        // once per entry.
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
