/*
 * Holds the diver's privacy settings and player profile for a settings screen, and detects edits
 * by comparing each object's current JSON encoding with a snapshot string. fetchPrivacyCoroutine
 * fills privacySettings and its snapshot and publishes through privacySettingsResult.
 * savePrivacyCoroutine sends only the objects whose encoding differs from their snapshot and
 * publishes through profileSaveResult. The profile and its snapshot are set by callers outside
 * this class. Both suspend functions post exceptions as results instead of throwing them.
 */
package com.garmin.android.apps.dive.ui.more.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapters.PlayerProfileData3
import app.flow.Providers
import com.apollographql.apollo.ApolloQueryWatcher
import com.garmin.android.apps.dive.network.gcs.api.DiverSettingsApi
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import app.dive.util3.ServerResponse as Resource
import kotlinx.serialization.builtins.nullable

class ProfilePrivacyViewModel : ViewModel() {

    val privacySettingsResult = MutableLiveData<Resource<PrivacySettings>>()

    val profileSaveResult = MutableLiveData<Resource<Unit>>()

    var privacySettings: PrivacySettings? = null

    /**
     * Empty until a fetch succeeds; it is the unchanged baseline that hasPrivacyChanges compares
     * against.
     */
    var privacySettingsJson = ""

    var divePlayerProfile: DivePlayerProfile? = null

    /**
     * Baseline for hasProfileChanges; nothing in this class writes it, so whoever sets
     * divePlayerProfile must also set this.
     */
    var divePlayerProfileJson = ""

    var pendingRequest: ApolloQueryWatcher<PlayerProfileData3>? = null

    fun hasPrivacyChanges(): Boolean {
        // An empty snapshot means nothing was loaded, so no edit can be detected and the answer is
        // no change.
        if (privacySettingsJson.isEmpty()) {
            return false
        }
        val initialJson = privacySettingsJson
        // Uses the same nullable serializer and Json instance as the snapshot, so an untouched
        // object encodes to an identical string.
        val newJson = Providers.json.encodeToString(PrivacySettings.serializer().nullable, privacySettings)
        return newJson != initialJson
    }

    fun hasProfileChanges(): Boolean {
        if (divePlayerProfileJson.isEmpty()) {
            return false
        }
        val initialJson = divePlayerProfileJson
        val newJson = Providers.json.encodeToString(DivePlayerProfile.serializer().nullable, divePlayerProfile)
        return newJson != initialJson
    }

    /**
     * Loads the privacy settings, keeps their JSON as the unchanged snapshot and posts them; a
     * failure is posted as the error.
     */
    suspend fun fetchPrivacyCoroutine() {
        try {
            val settings = DiverSettingsApi.getPrivacySettings().await()
            privacySettings = settings
            privacySettingsJson = Providers.json.encodeToString(PrivacySettings.serializer().nullable, settings)
            privacySettingsResult.postValue(Resource(settings))
        } catch (e: Exception) {
            privacySettingsResult.postValue(Resource(null, e))
        }
    }

    /**
     * Posts the privacy settings and the profile that changed, then posts Unit, or the error of
     * the first request that failed.
     */
    suspend fun savePrivacyCoroutine() {
        try {
            val settings = privacySettings
            // Skips the request when the settings are unset or unchanged; the snapshot is not
            // refreshed here.
            if (settings != null && hasPrivacyChanges()) {
                DiverSettingsApi.postPrivacySettings(settings).await()
            }
            val profile = divePlayerProfile
            if (profile != null && hasProfileChanges()) {
                DiverSettingsApi.postPlayerProfile(profile).await()
                // Runs only after the server accepted the profile; if postPlayerProfile throws,
                // the cache is left alone and the catch posts the error.
                DiverSettingsApi.updatePlayerProfileCache(profile = profile)
            }
            // Also reached when neither object changed, so a save with no edits still reports
            // success.
            profileSaveResult.postValue(Resource(Unit))
        } catch (e: Exception) {
            profileSaveResult.postValue(Resource(null, e))
        }
    }
}
