package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.preferences.PreferencesUtil
import app.tsb.TsbRepository
import app.tsb.TsbUpdateManager
import garmin.xml.GarminDeviceXmlParser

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
            val gdxml: GarminDeviceXml? = GarminDeviceXmlParser.parse(file)
            gdxml?.model?.softwareVersion ?: "040"
        } catch (_: Exception) {
            "040"
        }

        // Saved with the fixed ssid "TSB" and as a session with an account.
        val tsb = Tsb(
            unitId = garminDeviceId,
            ssid = "TSB",
            gdxml = file,
            softwareVersion = software,
            noAccountSession = false
        )
        TsbRepository.saveTsbData(tsb)
    }
}
