// Cases 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 20, 23, 24, 25, 27, 28 of SwitchingSupplier: no file creates a SwitchingSupplier of these
// cases (the ones built are 3, 16, 18, 19 and 21), so they are kept here, out of the build.
package app.factory

import app.binding.ButtonFrameTextBinding
import app.binding.DataRowBinding
import app.binding.SectionHeaderBinding
import app.binding.FragmentBinding
import app.binding.RecyclerImageBinding
import app.binding.TextLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.click.HolderOwner
import app.click.ImageSelectionListener
import app.clicks.DispatchAction
import app.clicks.LinearItemAdapter
import app.valmerel.CallbackDispatcher
import app.fenvetix.edit.PhotoUploadHelper
import app.security.ui.AddNetworkActivity
import app.security.ui.AddNetworkViewModelFactory
import app.util7.CommonUtilsKt
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileDto
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.BicSmartNotificationsRequestFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.apps.dive.ui.logs.details.LabelViewHolder
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentViewModel
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.ui.profile.ProfileImagesViewModel
import com.garmin.android.apps.dive.ui.profile.ProfilePhotosActivity
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFinishedFragment
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import com.garmin.photo.ui.AvatarSelectionSheetFragment
import com.garmin.proto.generated.WifiSetup
import kotlin.Pair
import pridavex.ImagePickerItem
import pridavex.RowViewHolder


class SwitchingSupplierUnusedRoles(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (target as FindMyPhoneActivity).stopAlerting()
                Unit
            }
            1 -> {
                (target as LinearItemAdapter).onChanged?.invoke()
                Unit
            }
            2 -> {
                (target as AvatarSelectionSheetFragment).dismiss()
                Unit
            }
            4 -> {
                // The view model is scoped to the activity, so repeated calls within its lifetime
                // return the same instance.
                ViewModelProvider(target as PopularityDivingConsentActivity)
                    .get(PopularityDivingConsentViewModel::class.java)
            }
            5 -> {
                // Returns the target unchanged.
                target as Intent
            }
            6 -> {
                // True exactly when a throwable is present.
                mutableStateOf((target as Throwable?) != null)
            }
            7 -> {
                // Falls back from fullName to userProfileFullName, then to an empty string.
                val dto = target as SocialProfileDto?
                mutableStateOf(dto?.fullName ?: dto?.userProfileFullName ?: "")
            }
            8 -> {
                (target as SetFullNameActivity).finish()
                Unit
            }
            9 -> {
                mutableStateOf(target as WifiSetup.SecurityType?)
            }
            10 -> {
                ViewModelProviders.of(target as ProfilePhotosActivity)
                    .get(ProfileImagesViewModel::class.java)
            }
            11 -> {
                val listener = (target as HolderOwner).listener
                // With no listener there is nothing to clear.
                if (listener != null) {
                    (listener as ImageSelectionListener).clear()
                }
                Unit
            }
            12 -> {
                // Each call creates a new WebView with the activity as its context.
                WebView(target as VideoPlayerActivity)
            }
            13 -> {
                AddNetworkViewModelFactory((target as AddNetworkActivity).deviceInfo)
            }
            14 -> {
                // A missing DeviceKey extra throws rather than returning null.
                val intent = (target as TextResponsesRootSelectionActivity).intent
                IntentCompat.getParcelableExtra(intent, "DeviceKey", DeviceRecord::class.java)
                    ?: throw IllegalArgumentException("Cannot be null device info")
            }
            15 -> {
                FragmentBinding.bind((target as LabelViewHolder).rootView)
            }
            17 -> {
                RecyclerImageBinding.bind((target as ImagePickerItem).getRow())
            }
            20 -> {
                // -1 marks an absent extra and maps to null, so a stored id of -1 also reads as
                // absent.
                val longExtra = (target as BadgeDetailsActivity).intent.getLongExtra("DetailsId", -1L)
                if (longExtra != -1L) longExtra else null
            }
            23 -> {
                (target as DispatchAction).invoke()
                Unit
            }
            24 -> {
                // Missing arguments throw. A missing deviceId key still yields 0 through getLong's
                // default.
                val arguments = (target as LoadDeviceSettingsFragment).arguments
                    ?: throw Exception("Loading device settings requires a device id.")
                arguments.getLong("deviceId")
            }
            25 -> {
                PhotoUploadHelper(target as EditDiverCertificationViewModel, MediaServiceCategory.Gear, false)
            }
            27 -> {
                (target as OnboardingFinishedFragment).arguments?.getString("DeviceNameKey")
                    ?: throw IllegalStateException("Missing device name")
            }
            28 -> {
                val arguments = (target as BicSmartNotificationsRequestFragment).arguments
                // Absent arguments and an absent key both end in the same exception.
                val record = if (arguments != null) {
                    BundleCompat.getParcelable(arguments, "pairedDeviceKey", DeviceRecord::class.java)
                } else {
                    null
                }
                record ?: throw IllegalStateException("Must have paired device")
            }
            else -> Unit
        }
    }
}
