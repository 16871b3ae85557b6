package com.garmin.android.apps.dive.ui.more.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.PrivacySettingsQuery
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import app.dive.util3.ServerResponse as Resource
import com.garmin.util.json.getJsonSerializer
import h.c.a.g_2

class ProfilePrivacyViewModel : ViewModel() {

    val privacySettingsResult = MutableLiveData<Resource<PrivacySettings>>()

    val profileSaveResult = MutableLiveData<Resource<Unit>>()

    var privacySettings: PrivacySettings? = null

    var privacySettingsJson = ""

    var divePlayerProfile: DivePlayerProfile? = null

    var divePlayerProfileJson = ""

    var pendingRequest: g_2<PrivacySettingsQuery.Data>? = null

    /**
     * Serializes the current privacySettings and compares it with the stored JSON. An empty
     * snapshot means nothing was loaded, so this reports false.
     */
    fun hasPrivacyChanges(): Boolean {
        if (privacySettingsJson.isEmpty()) {
            return false
        }
        val initialJson = privacySettingsJson
        val jsonAdapter = getJsonSerializer().a(PrivacySettings::class.java)
        val newJson = jsonAdapter.toJson(privacySettings)
        return newJson != initialJson
    }

    /**
     * Same check for divePlayerProfile against divePlayerProfileJson. An empty snapshot also
     * reports no changes.
     */
    fun hasProfileChanges(): Boolean {
        if (divePlayerProfileJson.isEmpty()) {
            return false
        }
        val initialJson = divePlayerProfileJson
        val jsonAdapter = getJsonSerializer().a(DivePlayerProfile::class.java)
        val newJson = jsonAdapter.toJson(divePlayerProfile)
        return newJson != initialJson
    }
}
