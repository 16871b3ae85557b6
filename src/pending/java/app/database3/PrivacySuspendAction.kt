package app.database3

import app.support.SharedHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy

/**
 * This suspending wrapper delegates to SharedHelpers.updatePrivacySetting for a single dive.
 */
internal suspend fun updatePrivacySettingSuspending(dao: DiveCacheDao, diveId: Long, privacy: ConnectPrivacy) {
  SharedHelpers.updatePrivacySetting(dao, diveId, privacy)
}
