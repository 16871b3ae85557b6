/*
 * Computes a value on demand from a target object and a case number, and serves as a no-argument
 * function. Case 3 builds a single-select chip adapter for a map-layers sheet from transmitter
 * names stored in the fragment's arguments. Cases 16, 18 and 19 bind view-binding objects to a row
 * holder's root view. Case 21 wraps a pair in a list, and every other index reads a paired device
 * record from an activity's launch intent. Nothing is computed at construction, and each call
 * repeats the chosen work.
 */
package app.factory

import app.binding.ButtonFrameTextBinding
import app.binding.DataRowBinding
import app.binding.SectionHeaderBinding
import app.binding.RecyclerImageBinding
import app.binding.TextLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.click.HolderOwner
import app.click.ImageSelectionListener
import app.clicks.DispatchAction
import app.valmerel.CallbackDispatcher
import app.fenvetix.edit.PhotoUploadHelper
import app.security.ui.AddNetworkActivity
import app.security.ui.AddNetworkViewModelFactory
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

/**
 * Selects one of the bodies below by caseIndex. Target must have the type that case casts it to,
 * or the cast throws ClassCastException. Any index not listed falls to the last branch, which
 * expects a DevicePermissionsActivity. Cases that only act return Unit.
 */
class SwitchingSupplier(val target: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * The branch runs again on every call, so a caller that needs one shared adapter or binding
     * must keep the first result itself.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            3 -> {
                val fragment = target as MapLayersBottomSheetFragment
                // If the arguments are absent or hold no "TransmitterNamesKey" array, the list
                // starts empty and the adapter shows only the show-all entry. For example, names
                // ["A", "B"] become chips [show all, A, B].
                val list: MutableList<DisplayChip> =
                    fragment.arguments?.getStringArray("TransmitterNamesKey")
                        ?.map { DisplayChip(it) }
                        ?.toMutableList()
                        ?: ArrayList()
                // Inserting at index 0 puts the show-all-devices chip ahead of every transmitter
                // name, so adapter position 0 means all devices and position n means the nth name.
                list.add(
                    0,
                    DisplayChip(
                        fragment.requireContext()
                            .getString(R.string.map_layer_show_all_devices_action)
                    )
                )
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this case must run while the fragment is attached. The listener is built from
                // the same fragment and the number 3.
                SelectItemListAdapter(
                    fragment.requireContext(),
                    list,
                    SelectItemList.Type.SingleSelect,
                    listener = CallbackDispatcher(fragment, 3)
                )
            }
            16 -> {
                // Any missing-view failure comes from the binding's own bind method.
                ButtonFrameTextBinding.bind((target as RowViewHolder).rootView)
            }
            18 -> {
                val view = (target as RowViewHolder).rootView
                // the id that was looked up last is the one reported as missing
                var id = R.id.data_row_descriptor
                // Each lookup runs only after the one before it found its view, and id is moved
                // forward before each lookup. As a result, the exception names the first child
                // that is missing. For example, if the descriptor and icon are found but the
                // expanded value is not, id holds data_row_expanded_value when the throw happens.
                val descriptor = ViewBindings.findChildViewById<TextView>(view, R.id.data_row_descriptor)
                if (descriptor != null) {
                    id = R.id.data_row_icon
                    // The icon is checked for presence only and is not passed on to
                    // DataRowBinding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.data_row_icon) != null) {
                        id = R.id.data_row_expanded_value
                        val expandedValue = ViewBindings.findChildViewById<TextView>(view, R.id.data_row_expanded_value)
                        if (expandedValue != null) {
                            id = R.id.data_row_value
                            val value = ViewBindings.findChildViewById<TextView>(view, R.id.data_row_value)
                            if (value != null) {
                                // The root is cast to LinearLayout, so a root of any other view
                                // type throws ClassCastException even when all four children
                                // exist.
                                return DataRowBinding(view as LinearLayout, descriptor, expandedValue, value)
                            }
                        }
                    }
                }
                // This line is reached only when some lookup returned null. getResourceName
                // reports the id in package:type/entry form.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            19 -> {
                val view = (target as RowViewHolder).rootView
                // the id that was looked up last is the one reported as missing
                var id = R.id.section_header_privacy_icon
                // The order of checks is privacy icon, text, disclaimer, then action. The throw
                // below reports the first of these that is absent.
                val privacyIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.section_header_privacy_icon)
                if (privacyIcon != null) {
                    id = R.id.section_header_text
                    val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.section_header_text)
                    if (headerText != null) {
                        id = R.id.section_header_disclaimer
                        val disclaimer = ViewBindings.findChildViewById<TextView>(view, R.id.section_header_disclaimer)
                        if (disclaimer != null) {
                            id = R.id.section_header_action
                            val headerActionView = ViewBindings.findChildViewById<View>(view, R.id.section_header_action)
                            if (headerActionView != null) {
                                // The included action view must be a LinearLayout. It is passed as
                                // both the first and second arguments of TextLayoutBinding,
                                // followed by 5 as given.
                                val layout = headerActionView as LinearLayout
                                val includedBinding = TextLayoutBinding(layout, layout, 5)
                                return SectionHeaderBinding(view as LinearLayout, privacyIcon, headerText, disclaimer, includedBinding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // The cast checks only that target is a Pair, with no check on its element types. The
            // result is a read-only list holding that single pair.
            21 -> {
                listOf(target as Pair<*, *>)
            }
            else -> {
                (target as DevicePermissionsActivity).intent.getParcelableExtra<DeviceRecord>("pairedDeviceKey")
                    ?: throw IllegalStateException("Must have paired device")
            }
        }
    }
}
