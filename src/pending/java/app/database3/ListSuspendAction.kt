package app.database3

import app.support.SharedHelpers

/**
 * This suspending wrapper passes the DAO and list straight to SharedHelpers.updateSettingsList.
 */
internal suspend fun updateSettingsListSuspending(dao: DiveCacheDao, list: ArrayList<TrackpointDataScope>) {
  SharedHelpers.updateSettingsList(dao, list)
}
