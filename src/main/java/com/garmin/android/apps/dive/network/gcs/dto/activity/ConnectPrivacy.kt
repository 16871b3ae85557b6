/*
 * Holds a privacy type key that is serialized with PrivacyTypeKeySerializer, can be parceled, and
 * can be converted to the feed's privacy type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.divelogs.PrivacyTypeKeySerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConnectPrivacy(
    @Serializable(with = PrivacyTypeKeySerializer::class)
    var typeKey: EditPrivacyFragment.PrivacyTypeKey?
) : Parcelable {

    /**
     * Passes the fixed label "ConnectPrivacy" with the lowercased key name, or null when typeKey
     * is null.
     */
    fun toFeedPrivacy(): app.dive.helpers.ConnectPrivacy2 {
        return app.dive.helpers.ConnectPrivacy2("ConnectPrivacy", typeKey?.name?.lowercase())
    }
}
