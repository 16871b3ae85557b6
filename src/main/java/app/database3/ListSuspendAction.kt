/*
 * Suspending entry point that hands a DiveCacheDao and a dive list to
 * SharedHelpers.updateSettingsList.
 */
package app.database3

import app.support.SharedHelpers
import dive.records.CachedDiveRecord

internal suspend fun updateSettingsListSuspending(dao: DiveCacheDao, list: ArrayList<CachedDiveRecord>) {
  SharedHelpers.updateSettingsList(dao, list)
}
