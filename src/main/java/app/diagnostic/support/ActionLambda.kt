/*
 * Packs one of many small UI callbacks into a single zero-argument function object. A constructor
 * stores an integer selector plus up to three captured values, and invoke switches on the selector
 * and casts those values to the types that branch expects. The fixed-kind constructors reorder
 * their arguments into first, second and third, while the generic ones take kind from the caller.
 * The caller must therefore pass values whose runtime types match the chosen branch, or invoke
 * throws ClassCastException. Branches cover Wi-Fi setup, badge and dive-log navigation, review
 * editing, clipboard copy and diver messaging checks, and many end by writing false to a
 * MutableState.
 */
package app.diagnostic.support

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.actions.CallbackAction
import app.device.settings.ContextActionHandler
import app.explore.report.ReportSelection
import banner.BannerItem
import com.garmin.android.apps.dive.R
import snackbar.SnackbarPosition
import app.controls.ControlsHelper
import app.diveractions.TsbDiverAction
import app.edittext.EditTextView
import app.explore.model.PelsaLin
import app.preferences.PreferencesUtil
import app.reviews.EditReviewSetupCoroutine
import app.reviews.SelectedImageState
import app.ui.components.TitleBarMenuItem
import app.tsb.TsbRepository
import app.tsb.messaging.MessageItemView
import tsb.TsbSessionMonitor
import wifisettings.ui.compose.TestConnectionIntents
import app.security.ui.AddNetworkActivity
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.InfoMessage
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.MessageWarningType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.NumberFormat

/**
 * A callback that runs one of several small UI actions, selected by [kind],
 * on the captured values [first], [second] and [third].
 */
public class ActionLambda : () -> Any? {
    /**
     * Selects the branch of invoke. The values listed there have their own branch, and every other
     * value runs the messaging-wizard branch at the end.
     */
    @JvmField public val kind: Int
    /**
     * The meaning of each of these depends on kind, and each branch casts them to what it needs,
     * so a wrong type surfaces only when invoke runs, not at construction.
     */
    @JvmField public val first: Any?
    @JvmField public val second: Any?
    @JvmField public val third: Any?

    public constructor(
        first: MutableState<*>?,
        second: MutableState<*>?,
        fragment: EditDiveNumberFragment?,
        third: State<*>?,
    ) {
        // The fragment parameter is not kept in any field, so invoke for kind 13 reads only the
        // three states stored here.
        kind = 13
        this.first = first
        this.second = second
        this.third = third
    }

    public constructor(first: MutableState<*>?, third: Function1<*, *>?, second: ReviewDropdownMenuItem?) {
        // Kind 24 hides the menu through first, then calls third with the item in second, so the
        // callback goes to third and the item to second.
        kind = 24
        this.first = first
        this.third = third
        this.second = second
    }

    public constructor(second: TsbMessagingWizardFlowFragment?, third: Function0<*>?, first: Context?) {
        // Kind 29 has no branch of its own and is handled by the else branch, which reads second
        // as the wizard fragment, third as the callback and first as the Context used for dialogs.
        kind = 29
        this.second = second
        this.third = third
        this.first = first
    }

    public constructor(third: Function1<*, *>?, second: Any?, first: MutableState<*>?, kind: Int) {
        // In this and the following generic constructors the argument order differs from the field
        // order, so which field receives which argument depends on the overload chosen.
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    public constructor(second: Any?, first: MutableState<*>?, third: MutableState<*>?, kind: Int) {
        // Kotlin picks this overload over the next two when both middle values are statically
        // MutableState, because it is the most specific; it maps fields the same way as the next
        // one.
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    public constructor(second: Any?, first: MutableState<*>?, third: Any?, kind: Int) {
        // The first argument goes to second and the second argument to first. A call whose second
        // argument is not statically a MutableState falls to the next overload, where that
        // argument goes to third instead.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    public constructor(second: Any?, third: Any?, first: Any?, kind: Int) {
        // Here the first argument goes to second, the second to third and the third to first, so
        // changing one argument's static type can move values between fields.
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Casts to MutableState<Boolean> and to function types are unchecked because of JVM erasure,
     * so a wrong element type fails later, when the value is used, rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(): Any? {
        // The result depends on kind. Kind 6 and 12 return a Boolean, 13 a String or null, and the
        // rest return Unit. Kinds 1 to 3 are in ActionLambdaUnusedRoles.
        when (kind) {
        // Kind 0 clears focus before passing the current state value to the callback in third.
        0 -> {
            (second as FocusManager).clearFocus()
            val value = (first as MutableState<*>).value
            (third as (Any?) -> Any?).invoke(value)
            return Unit
        }
        // Kind 4 treats text that is empty or only whitespace as blank: "  " sets the flag in
        // second to true and skips the callback, while "a" runs third.
        4 -> {
            if (((first as MutableState<*>).value as CharSequence).isBlank()) {
                (second as MutableState<Boolean>).value = true
            } else {
                (third as () -> Any?).invoke()
            }
            return Unit
        }
        5 -> {
            // Kind 5 launches the security picker seeded with the currently selected type under
            // "SecurityType"; the result goes to whatever callback the launcher in second was
            // created with.
            val selectedSecurityType = (first as MutableState<*>).value as WifiSetup.SecurityType
            val context = third as Context
            val intent = Intent(context, SecurityPickerActivity::class.java)
            intent.putExtra("SecurityType", selectedSecurityType)
            (second as ManagedActivityResultLauncher<Intent, *>).launch(intent)
            return Unit
        }
        6 -> {
            // Kind 6 is one of the branches that returns a Boolean: the SSID and security type
            // come from the access point, and the password, which may be null, comes from the
            // state.
            val accessPoint = third as AccessPoint
            val ssid = accessPoint.ssid
            val securityType = accessPoint.securityType
            val password = (first as MutableState<*>).value as String?
            second as AddSecureNetworkActivity
            return AddNetworkActivity.isNetworkValid(ssid, securityType, password)
        }
        7 -> {
            // Kind 7 starts the test-connection screen from the details activity for the stored
            // access point in first and the device info in third.
            val deviceInfo = third as DeviceInfo
            val networkDetails = first as WifiSetup.StoredAccessPoint
            val networkDetailsActivity = second as NetworkDetailsActivity
            networkDetailsActivity.startActivity(
                TestConnectionIntents.createIntent(networkDetailsActivity, deviceInfo, networkDetails)
            )
            return Unit
        }
        8 -> {
            // Kind 8 runs the callback when the badge shows times earned. Otherwise a non-null
            // badgeAssocDataId is converted with toLong and opened in FenveTixContainerActivity
            // under "ConnectActivityIdKey", and a null id does nothing.
            val badge = second as DetailedBadgeDTO
            if (badge.showTimesEarned) {
                (third as () -> Any?).invoke()
            } else {
                val badgeAssocDataId = badge.badgeAssocDataId
                if (badgeAssocDataId != null) {
                    val activityId = badgeAssocDataId.toLong()
                    val context = first as Context
                    val intent = Intent(context, FenveTixContainerActivity::class.java)
                    intent.putExtra("ConnectActivityIdKey", activityId)
                    context.startActivity(intent)
                }
            }
            return Unit
        }
        // Kind 9 closes the menu state first, then calls the listener with the menu item; with a
        // null listener the call only closes the menu.
        9 -> {
            (first as MutableState<Boolean>).value = false
            val onClickListener = third as ((TitleBarMenuItem) -> Any?)?
            if (onClickListener != null) {
                onClickListener.invoke(second as TitleBarMenuItem)
            }
            return Unit
        }
        10 -> {
            // Kind 10 collects the name and security state values into a map under
            // "NetworkNameKey" and "NetworkSecurityKey" and moves the wizard forward through
            // applyStepData.
            val networkName = (first as MutableState<*>).value
            val networkSecurity = (third as MutableState<*>).value
            val data = mapOf(
                Pair("NetworkNameKey", networkName),
                Pair("NetworkSecurityKey", networkSecurity),
            )
            (second as WifiAddManualNetworkFragment).applyStepData(data, WizardViewModel.WizardDirection.Forward)
            return Unit
        }
        // Kind 11 hides the picker and then stores the chosen security type, which may be null.
        11 -> {
            (first as MutableState<Boolean>).value = false
            (second as MutableState<WifiAddManualNetworkFragment.WifiSecurityType?>).value =
                third as WifiAddManualNetworkFragment.WifiSecurityType?
            return Unit
        }
        12 -> {
            // Kind 12 returns the result of isValidDiveNumber. Text such as "42" is parsed with
            // the NumberFormat in third into 42L, and both null text and a null parse result pass
            // null instead.
            val diveNumberText = (first as MutableState<*>).value as String?
            val diveNumber: Long? =
                if (diveNumberText != null) {
                    com.bumptech.glide.CommonHelpers.parseNumberOrNull(third as NumberFormat, diveNumberText)?.toLong()
                } else {
                    null
                }
            // The value is read but not used.
            (second as MutableState<*>).value as Boolean
            return FenveTixEditingUtil.isValidDiveNumber(diveNumber)
        }
        13 -> {
            // Kind 13 returns null while the flag in first is false. Otherwise it returns the
            // edited text in second, or, when that is null, the stored number in third formatted
            // as text, or null if that is missing too.
            if ((first as MutableState<*>).value as Boolean) {
                var value = (second as MutableState<*>).value as String?
                if (value == null) {
                    // Falls back to the stored dive number, formatted without grouping.
                    val integerInstance = NumberFormat.getIntegerInstance()
                    // With grouping off, 12345 formats as "12345" rather than "12,345" in a locale
                    // that groups digits.
                    integerInstance.isGroupingUsed = false
                    val diveNumber = (third as State<*>).value as Long?
                    value = if (diveNumber != null) integerInstance.format(diveNumber) else null
                    if (value == null) {
                        return null
                    }
                }
                return value
            }
            return null
        }
        // Kind 14 passes the chosen sort order to the callback before clearing the menu state.
        14 -> {
            (third as (ExploreSearchReviewFragment.ReviewSortOrder) -> Any?)
                .invoke(second as ExploreSearchReviewFragment.ReviewSortOrder)
            (first as MutableState<Boolean>).value = false
            return Unit
        }
        // Kind 15 asks the helper to remove the banner item from the coordinator layout.
        15 -> {
            (second as ControlsHelper).removePopup(third as CoordinatorLayout, first as BannerItem)
            return Unit
        }
        // Kind 16 starts the captured intent and only then hides the menu.
        16 -> {
            (second as Context).startActivity(third as Intent)
            (first as MutableState<Boolean>).value = false
            return Unit
        }
        17 -> {
            // Copies the coordinates to the clipboard.
            val location = (third as PelsaLin).location
            val context = second as Context
            // getSystemService can return null; then nothing is copied, but the menu state still
            // becomes false. The clip text is latitude and longitude joined by a comma, for
            // example "12.5, -3.25", labelled with the localized location string.
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            if (clipboard != null) {
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        context.getString(R.string.location),
                        "${location.latitude}, ${location.longitude}",
                    )
                )
            }
            (first as MutableState<Boolean>).value = false
            return Unit
        }
        18 -> {
            // Kind 18 does nothing without a report selection; with one, the selection and the
            // action state value go to the callback in second.
            val value = (third as MutableState<*>).value as ReportSelection?
            if (value != null) {
                val action = (first as MutableState<*>).value
                (second as (ReportSelection, Any?) -> Any?).invoke(value, action)
            }
            return Unit
        }
        19 -> {
            // Kind 19 first points the fragment's editText at the field's EditText, then sets that
            // field's text to first, which may be null.
            val settingsDeviceFragment = second as SettingsDeviceFragment
            val textField = (third as EditTextView).textField
            settingsDeviceFragment.editText = textField.editText
            textField.editText.setText(first as String?)
            return Unit
        }
        20 -> {
            // Kind 20 compares the edited review with its baseline. With an initial review the
            // rating, text, picker changes and image list must all match. For a new review the
            // baseline is rating -1, empty text and no picker changes, so setting the rating to 4
            // counts as a change.
            val viewModel = second as EditReviewViewModel
            val initial = viewModel.initialReview
            val unchanged: Boolean =
                if (initial != null)
                    initial.starRating == viewModel.starRating2 &&
                        initial.reviewText == viewModel.reviewTextState.text &&
                        !viewModel.getImagePickerState().hasChanges() &&
                        viewModel.getItems() == initial.images
                else
                    viewModel.starRating2 == -1 &&
                        viewModel.reviewTextState.text == "" &&
                        !viewModel.getImagePickerState().hasChanges()
            // No change runs the callback in third, and any change sets the state in first to true
            // instead.
            if (unchanged) {
                (third as () -> Any?).invoke()
            } else {
                (first as MutableState<Boolean>).value = true
            }
            return Unit
        }
        21 -> {
            // Kind 21 starts EditReviewSetupCoroutine in the scope held in second; the cast gives
            // launch the suspend receiver type it requires.
            val viewModel = third as EditReviewViewModel
            val context = first as Context
            (second as CoroutineScope).launch(block = EditReviewSetupCoroutine(viewModel, context, null) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        22 -> {
            // Kind 22 retries the upload at the selected image's index using the Context in third,
            // then clears the selection even when nothing was selected.
            val selectedImage = first as MutableState<SelectedImageState?>
            val value = selectedImage.value
            if (value != null) {
                (second as EditReviewViewModel).getImagePickerState().retryUpload(value.index, third as Context)
            }
            selectedImage.value = null
            return Unit
        }
        23 -> {
            // Kind 23 removes the selected image by index. The picker path also increments the
            // counter in third, for example from 2 to 3, while the rebuild path leaves the counter
            // unchanged.
            val selectedImage = first as MutableState<SelectedImageState?>
            val value = selectedImage.value
            if (value != null) {
                val viewModel = second as EditReviewViewModel
                val pickedImages = viewModel.getImagePickerState().pickedImages
                val index = value.index
                if (pickedImages == null) {
                    // The picker is not populated yet: rebuild it from the review's images without the removed one.
                    val remainingImages = viewModel.getItems()?.toMutableList()
                    // An index outside the list throws IndexOutOfBoundsException, and null review
                    // items make setPickedImages receive null.
                    remainingImages?.removeAt(index)
                    viewModel
                        .getImagePickerState()
                        .setPickedImages(
                            remainingImages
                                ?.mapTo(ArrayList()) { MultiImagePickerActivity.PickedImage(it, null) }
                        )
                } else {
                    viewModel.getImagePickerState().removePickedImage(index)
                    val removedCount = third as MutableIntState
                    removedCount.intValue = removedCount.intValue + 1
                }
            }
            // The selection is cleared on every path, so the image action applies at most once per
            // selection.
            selectedImage.value = null
            return Unit
        }
        // Kind 24 hides the menu before calling the callback, the reverse of the order in kind 14.
        24 -> {
            (first as MutableState<Boolean>).value = false
            (third as (ReviewDropdownMenuItem) -> Any?).invoke(second as ReviewDropdownMenuItem)
            return Unit
        }
        27 -> {
            // Kind 27 opens the conversation with the tsb, one diver id and all messages as an
            // array. An empty list or a non-broadcast first message takes the first message's
            // antId, and without an antId the id stays -1.
            val messageView = second as MessageItemView
            val context = messageView.context
            val viewContext = messageView.context
            val tsb = third as Tsb
            val messages = first as List<TsbMessageRecord>
            val firstMessage = messages.firstOrNull()
            // Broadcast conversations are opened without a diver.
            var diverAntId = -1L
            if (firstMessage == null || !firstMessage.isBroadcast) {
                val message = messages.firstOrNull()
                if (message != null) {
                    val antId = message.antId
                    if (antId != null) {
                        diverAntId = antId
                    }
                }
            }
            val intent = Intent(viewContext, TsbConversationActivity::class.java)
            intent.putExtra("TsbKey", tsb)
            intent.putExtra("AntIdKey", diverAntId)
            intent.putExtra("MessagesKey", messages.toTypedArray())
            context.startActivity(intent)
            return Unit
        }
        // Kind 28 shows the transmitter details for the antId in second and the tsb unit id; a
        // null antId shows nothing.
        28 -> {
            val warningType = MessageWarningType.PermissionOrTransmitterSetup
            val antId = second as Long?
            if (antId != null) {
                val unitId = (third as Tsb).unitId
                val transmitterDetailsFragment = TsbTransmitterDetailsFragment()
                val bundle = Bundle()
                bundle.putLong("AntIdKey", antId)
                bundle.putLong("TsbIdKey", unitId)
                transmitterDetailsFragment.arguments = bundle
                // The fragment is shown in the FragmentManager from first under the tag
                // "TsbTransmitterDetailsFragment".
                transmitterDetailsFragment.show(first as FragmentManager, "TsbTransmitterDetailsFragment")
            }
            return Unit
        }
        else -> {
            val flow = second as TsbMessagingWizardFlowFragment
            // Shared by kind 29 and any unlisted kind. Checks run in order and the first that
            // shows a dialog ends the call. The callback only runs for a broadcast, when the
            // always-allow preference is on, or when the diver can send and there is no renrilio
            // warning or it is confirmed. A diver that cannot send, with depth not 0 and fresh
            // status, gets no dialog and no callback.
            val isBroadcast: Boolean = flow.isBroadcast.value
            // Whichever path runs, the callback in third is invoked at most once per call.
            val onDiverConfigPresent = third as () -> Any?
            if (isBroadcast) {
                onDiverConfigPresent.invoke()
            } else {
                // When the conversation is not a broadcast and no diver is selected, the call ends
                // with no dialog and no callback.
                val diverModel = flow.diverState.value
                if (diverModel != null) {
                    val diverAntId = diverModel.antId
                    val diverConfig = TsbSessionMonitor.findDiverConfig(diverAntId)
                    val diverModelContainer = TsbSessionMonitor.diverModelsState.value
                    // The diver comes from the session monitor's current models by antId and may
                    // be null even when a config exists.
                    val diver = diverModelContainer?.models?.firstOrNull { it.antId == diverAntId }
                    val alwaysAllow: Boolean? =
                        PreferencesUtil.getBooleanPreference("descentS1AlwaysAllowMessagesToBeSent", true)
                    // true selects the encrypted store that the developer toggle writes. A null
                    // preference counts as false, so validation runs by default.
                    if (alwaysAllow ?: false) {
                        // isDebugEnabled is set after the first banner, so later calls skip the
                        // banner and go straight to the callback.
                        if (!TsbMessagingWizardFlowFragment.isDebugEnabled) {
                            val activity = flow.requireActivity() as? BaseActivity
                            activity?.showBanner(
                                InfoMessage("Skipping validation because alwaysAllowMessageToBeSent == true"),
                                SnackbarPosition.Top,
                            )
                            TsbMessagingWizardFlowFragment.isDebugEnabled = true
                        }
                        onDiverConfigPresent.invoke()
                    } else {
                        val tsb = flow.mTsb
                        val context = first as Context
                        // The state comes from the diver config checked against the buoy config
                        // for this tsb unit; without a config the state is null and is treated
                        // like Good.
                        val messagingState: PreDiveCheckState? =
                            diverConfig?.getMessagingState(TsbRepository.getBuoyConfig(tsb.unitId))
                        when (messagingState) {
                            PreDiveCheckState.NotPaired, PreDiveCheckState.PermissionOff -> {
                                val dialog = ButtonDialog(context)
                                dialog.titleText = context.getString(R.string.diver_message_blocked_title, diver?.getDisplayName())
                                dialog.messageText = context.getString(R.string.diver_messaging_off_message)
                                val okText = context.getString(R.string.settings_ok)
                                dialog.setFirstButton(text = okText)
                                val actionText = context.getString(R.string.dive_learn_more)
                                dialog.setSecondButtonDefault(actionText, onClick = TsbDiverAction(context, diverAntId, tsb))
                                dialog.show()
                                return Unit
                            }
                            PreDiveCheckState.Good, null -> Unit
                        }
                        if (diver != null) {
                            val diverStatus = diver.diverStatus
                            // Only a diver whose status allows sending reaches the callback here;
                            // a missing status or a false canSendMessage falls through to the
                            // depth and freshness checks.
                            if (diverStatus != null && diverStatus.canSendMessage) {
                                var publicName = diver.publicName
                                val renrilioWarning = flow.messageWarnings.value.firstOrNull {
                                    it.type == MessageWarningType.RenrilioMismatch
                                }
                                if (renrilioWarning == null) {
                                    onDiverConfigPresent.invoke()
                                    return Unit
                                }
                                val warningContext = flow.requireContext()
                                val dialog = ButtonDialog(warningContext)
                                val dialogContext = dialog.context
                                if (publicName == null) {
                                    // The title name comes from the diver's publicName, then the
                                    // first name in the warning, then "--".
                                    publicName = renrilioWarning.diverNames.firstOrNull() ?: "--"
                                }
                                dialog.titleText = dialogContext.getString(R.string.renrilio_mismatch_title, publicName)
                                dialog.messageText = dialog.context.getString(R.string.renrilio_mismatch_message)
                                val confirmText = dialog.context.getString(R.string.renrilio_mismatch_confirm)
                                // Confirming the warning runs the same callback through
                                // CallbackAction; cancelling only dismisses.
                                dialog.setFirstButton(text = confirmText, onClick = CallbackAction(onDiverConfigPresent, 2))
                                val cancelText = dialog.context.getString(R.string.settings_cancel)
                                dialog.setSecondButtonDefault(cancelText)
                                dialog.show()
                                return Unit
                            }
                        }
                        if (diver != null) {
                            val depthValueMeters = diver.depthValueMeters
                            // Only a depth of exactly 0 shows the surface dialog; a null or
                            // non-zero depth continues to the freshness check.
                            if (depthValueMeters != null && depthValueMeters == 0) {
                                val dialog = ButtonDialog(context)
                                dialog.titleText = context.getString(R.string.diver_message_blocked_title, diver.getDisplayName())
                                dialog.messageText = context.getString(R.string.diver_at_surface_message)
                                val okText = context.getString(R.string.settings_ok)
                                dialog.setFirstButton(text = okText)
                                dialog.show()
                                return Unit
                            }
                        }
                        // A null diver also lands here, because null freshness is not Fresh, so it
                        // gets the not-fresh dialog with a null display name.
                        if (diver?.freshness != StatusFreshness.Fresh) {
                            val dialog = ButtonDialog(context)
                            dialog.titleText = context.getString(R.string.diver_message_blocked_title, diver?.getDisplayName())
                            dialog.messageText = context.getString(R.string.diver_not_fresh_message)
                            val okText = context.getString(R.string.settings_ok)
                            dialog.setFirstButton(text = okText)
                            val actionText = context.getString(R.string.dive_learn_more)
                            dialog.setSecondButtonDefault(actionText, onClick = { _ -> ContextActionHandler(context, 2)() })
                            dialog.show()
                        }
                    }
                }
            }
            // Every path of this branch, dialog or not, returns Unit.
            return Unit
        }
        }
    }
}
