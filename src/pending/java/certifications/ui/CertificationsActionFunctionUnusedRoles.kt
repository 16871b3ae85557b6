// Kinds of CertificationsActionFunction that no file creates (0 and 1); kept out of the build.
package certifications.ui

import androidx.core.content.IntentCompat
import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity

class CertificationsActionFunction(
    private val kind: Int,
    private val activity: AllDiverCertificationsActivity,
) {
    /**
     * The result type depends on kind: the passed dive, or a sync observation or null.
     */
    operator fun invoke() = when (kind) {
        0 -> {
            val tag = AllDiverCertificationsActivity.TAG
            // Null when the activity was started without a dive under "DiveDetailKey".
            IntentCompat.getParcelableExtra(activity.intent, "DiveDetailKey", DiveDetail::class.java)
        }
        else -> {
            val tag = AllDiverCertificationsActivity.TAG
            val dive = activity.diveDetailLazy.value
            if (dive != null) {
                val id = dive.id
                if (id != null) {
                    // Sync is observed only for a dive that has an id; otherwise this yields null.
                    FenveTixNotifier.instance.observeDiveSync(id.toLong(), dive)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
