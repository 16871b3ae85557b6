/*
 * Erases locally saved consent data: it logs the action to the GConsentLib rolling log, then
 * clears the consent preferences and the ProductImprovementTimestampKey shared preferences.
 */
package consent2

import android.content.Context
import app.adapters.AppHelpers
import app.consent2.ConsentRepository
import app.ui.helper.DiveUtils

object ConsentPrefsCleaner {

    fun clearSavedConsentData() {
        with(ConsentRepository.consentPrefs) {
            if (!"ConsentPrefsImpl".isBlank() && !"Clear consent saved data".isBlank()) {
                DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentPrefsImpl - Clear consent saved data")
            }
            // apply writes to disk asynchronously, so the cleared values are seen in memory at
            // once even if the write is still pending.
            preferences.edit().clear().apply()
            AppHelpers.getAppContext().getSharedPreferences("ProductImprovementTimestampKey", Context.MODE_PRIVATE)
                .edit().clear().apply()
        }
    }
}
