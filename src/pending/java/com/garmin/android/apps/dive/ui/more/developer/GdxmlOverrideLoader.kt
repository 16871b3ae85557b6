package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.preferences.PreferencesUtil
import app.tsb.TsbRepository
import app.tsb.TsbUpdateManager

class GdxmlOverrideLoader(
    private val activity: TSBDevActivity
) {
    suspend fun load() {
        val genericGdxmlIdOverride = PreferencesUtil.getLongPreference("GenericGdxmlIdOverride", false)
        // Falls back to the generic device XML id when no override is set
        val garminDeviceId = genericGdxmlIdOverride ?: 3361393728L
        // A missing packaged XML becomes an empty string instead of null, so parsing and saving
        // still go ahead.
        val file = TsbUpdateManager.readPackagedXml(activity, garminDeviceId).orEmpty()

        // "040" is used both when the parsed model has no software version and when parsing
        // throws, so a bad file never stops the save.
        val software = try {
            val gdxml: GarminDeviceXml? = GarminDeviceXml.parse(file)
            gdxml?.model?.softwareVersion ?: "040"
        } catch (_: Exception) {
            "040"
        }

        // Saved under the fixed part number "TSB" and with isImported false.
        val tsb = Tsb(
            garminDeviceId = garminDeviceId,
            partNumber = "TSB",
            file = file,
            lastProxyVersion = software,
            isImported = false
        )
        TsbRepository.saveTsbData(tsb)
    }
}
