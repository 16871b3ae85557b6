/*
 * Checks every stored TSB for updates in turn, logging failures instead of throwing them.
 */
package app.tsb

import android.content.Context
import logging.LogUtil

class TsbUpdateCheck(private val context: Context) {
  suspend fun checkUpdates() {
    // Update all
    try {
      // One unit's exception ends the loop, so the units after it are skipped.
      TsbRepository.queryTsbList().forEach {
        TsbUpdateManager.checkUpdates(context, it)
      }
    } catch (e: Exception) {
      LogUtil.logError("Failed to check/download updates: ", e.message, "TsbUpdateManager", null)
    }
  }
}
