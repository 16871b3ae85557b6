package app.database3

import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy

/**
 * This suspending wrapper delegates to DiveCacheDao.updatePrivacy for a single dive.
 */
internal suspend fun updatePrivacySettingSuspending(dao: DiveCacheDao, diveId: Long, privacy: ConnectPrivacy) {
  dao.updatePrivacy(diveId, privacy)
}
