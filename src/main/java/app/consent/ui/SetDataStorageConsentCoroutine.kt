/*
 * Forwards canUpload to model.updateDeviceUpload; the state it returns is not published here.
 */
package app.consent.ui

import com.garmin.android.consent.ui.ConsentViewModel

class SetDataStorageConsentCoroutine(
    val model: ConsentViewModel,
    val canUpload: Boolean
) {
    suspend operator fun invoke() {
        model.updateDeviceUpload(canUpload)
    }
}
