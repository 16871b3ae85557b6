// Kinds of ParcelableCreator that no file creates: 15 (a Wi-Fi network) and 19 to 28, which are
// copies of the media-compat library's own creators (MediaItem, MediaDescriptionCompat,
// MediaMetadataCompat, RatingCompat, QueueItem, ResultReceiverWrapper, Token,
// ParcelableVolumeInfo, PlaybackStateCompat, ResultReceiver). Kept out of the build.
package app.dive.adapter

import android.graphics.drawable.Drawable
import android.media.MediaDescription
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.os.ResultReceiver
import app.wifi.WifiNetworkType
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.models.OnboardingStepCategory
import com.garmin.account.onboarding.OnboardingTheme
import com.garmin.account.onboarding.models.ValueStepConfig
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.onboarding.DiveNumberSettingsStep
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanConfig
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncStartStep
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingStep
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiIntroStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksStep
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.ui.patterns.range.RangeControlNavButtonsStatus
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.networking.authentication.model.OAuth2ITData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork
import com.garmin.device.filetransfer.core.analytics.omt.BatchTransferInfo
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo
import com.garmin.reusablecomponents.ui.FeaturedItemFragment.FeatureItem
import com.garmin.reusablecomponents.ui.FeaturedItemFragment.TextItem
import java.util.ArrayList
import java.util.Date

class ParcelableCreatorUnusedRoles(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        15 -> WifiNetwork(
            parcel.readString(), WifiNetworkType.valueOf(parcel.readString()!!), parcel.readString(),
            parcel.readInt() != 0
        )
        19 -> MediaItem(parcel)
        // Reads the framework MediaDescription and wraps it in the compat type.
        20 -> MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))
        21 -> MediaMetadataCompat(parcel)
        22 -> RatingCompat(parcel.readInt(), parcel.readFloat())
        23 -> QueueItem(parcel)
        24 -> ResultReceiverWrapper(parcel)
        25 -> {
            // A null class loader leaves the lookup of the inner type to Parcel's default loader.
            val parcelable = parcel.readParcelable<Parcelable>(null)
            Token(parcelable)
        }
        26 -> ParcelableVolumeInfo(parcel)
        27 -> PlaybackStateCompat(parcel)
        28 -> ResultReceiver(parcel)
        else -> throw IllegalArgumentException("kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        15 -> arrayOfNulls<com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork>(size)
        19 -> arrayOfNulls<android.support.v4.media.MediaBrowserCompat.MediaItem>(size)
        20 -> arrayOfNulls<android.support.v4.media.MediaDescriptionCompat>(size)
        21 -> arrayOfNulls<android.support.v4.media.MediaMetadataCompat>(size)
        22 -> arrayOfNulls<android.support.v4.media.RatingCompat>(size)
        23 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.QueueItem>(size)
        24 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper>(size)
        25 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.Token>(size)
        26 -> arrayOfNulls<android.support.v4.media.session.ParcelableVolumeInfo>(size)
        27 -> arrayOfNulls<android.support.v4.media.session.PlaybackStateCompat>(size)
        28 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
        else -> throw IllegalArgumentException("kind")
    }
}
