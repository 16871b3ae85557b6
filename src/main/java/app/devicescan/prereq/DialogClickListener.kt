/*
 * Handles a dialog button press by dispatching on kind to one of several unrelated actions:
 * requesting Bluetooth permissions, saving an added or edited text reply, retrying a Wi-Fi
 * connection with a typed password, opening VPN or Wi-Fi settings, deleting selected session
 * files, applying a picker value to a setting, or passing a tenths-picker value to a callback. The
 * constructor's first and second arguments carry whatever each branch needs and are cast only
 * inside that branch, so a kind must be paired with arguments of the matching types. Each branch
 * returns as soon as its action is done.
 */
package app.devicescan.prereq

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.TrackSelectionDialogBuilder
import androidx.media3.ui.TrackSelectionView
import animation.period.DeviceSyncWorker
import app.devicesetup.tsb.FailedConnectActions
import app.dialog2.PickerDialogContext
import dialog.DialogCallbackHolder
import app.handler.MultiRoleHandler
import app.dive.permissions.PermissionHost
import app.settings5.SettingsAttributeHandler
import app.textreply.TextInputListener
import app.tsb.NetworkBinder
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.TextInputDialogFragment
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment
import com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.DeveloperActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.ui.pickers.tenths.TenthsPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sessionhistory.deleteSessionsLauncher
import pairing.SettingsHelper

/**
 * One listener class serves many dialogs. The kind given at construction picks the branch in
 * onClick, and first and second are cast to that branch's types only when a button is pressed, so
 * a wrong pairing shows up as a ClassCastException at click time rather than at construction.
 */
class DialogClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Shared by all branches: selectedKey is filled by kind 7 and ssid by kind 2.
        var selectedKey = ""
        var position = 0
        var ssid: String? = null
        when (kind) {
            0 -> {
                // The nullable cast accepts null, but the non-null assertion below then throws, so
                // kind 0 needs a host in first and the request code, an Int, in second.
                val permissionHost = first as PermissionHost?
                dialog.dismiss()
                // Both Bluetooth runtime permissions are requested in one call under the request
                // code passed in second.
                val permissions = arrayOf<String>(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                permissionHost!!.requestPermissions(second as Int?, *permissions)
                return
            }
            1 -> {
                // A listener is looked up on the parent fragment first and only then on the
                // activity. If neither implements TextInputListener, the press does nothing.
                val fragment = first as TextInputDialogFragment
                val parent = fragment.parentFragment
                val activity = fragment.activity
                var listener: TextInputListener? = null
                if (parent != null && parent is TextInputListener) {
                    listener = parent
                } else if (activity != null && activity is TextInputListener) {
                    listener = activity
                }

                if (listener == null) {
                    return
                }

                // Trim leading and trailing characters up to and including spaces
                val rawText = (second as EditText).text.toString()
                var end = rawText.length - 1
                var start = 0
                var startFound = false
                // The loop walks forward from the start until it finds a character above ' ', then
                // walks back from the end. For example, "  hi \n" ends with start 2 and end 3, so
                // subSequence gives "hi". An empty or all-blank input leaves start past end and
                // gives an empty string.
                while (start <= end) {
                    val index = if (!startFound) start else end
                    val isBlank = rawText[index] <= ' '
                    if (startFound) {
                        if (isBlank) {
                            --end
                        } else {
                            break
                        }
                    } else if (isBlank) {
                        ++start
                    } else {
                        startFound = true
                    }
                }

                val text = rawText.subSequence(start, end + 1).toString()
                // Empty text, or text that equals the fragment's default, is ignored, so reopening
                // an item and pressing OK unchanged does not touch the list.
                if (TextUtils.isEmpty(text) || text == fragment.defaultText) {
                    return
                }

                if (fragment.defaultText == "") {
                    // add a new item
                    val optionsActivity = listener as TextResponseActiveOptionsActivity
                    optionsActivity.onTextResponseAddedRemoved(TextReplyItem(text), ListRowState.Addable)
                } else {
                    // update a message
                    val uuid = fragment.responseUuid ?:
                    throw IllegalStateException("Somehow ended up in edit mode without a prior message")

                    val optionsActivity = listener as TextResponseActiveOptionsActivity
                    // Linear search for the item whose uuid matches the one being edited. For
                    // uuids [a, b, c] and uuid b, itemIndex ends at 1. If the iterator runs out,
                    // the index becomes -1 and the code below throws.
                    var itemIndex = 0
                    val iterator = optionsActivity.selectedItems.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            itemIndex = -1
                            break
                        }
                        if ((iterator.next() as TextReplyItem).uuid == uuid) {
                            break
                        }
                        itemIndex++
                    }

                    if (itemIndex == -1) {
                        throw IllegalStateException("Editing an element which does not exist")
                    }

                    val oldItem = optionsActivity.selectedItems[itemIndex]
                    // The copy replaces only editedTitle and keeps the same uuid, so later edits
                    // still find this item.
                    optionsActivity.selectedItems[itemIndex] = oldItem.copy(editedTitle = text, uuid = oldItem.uuid)
                    // Rebuilding the models and resubmitting them is what makes the edited title
                    // appear. Changing selectedItems alone does not refresh the adapter.
                    optionsActivity.adapter.submitList(optionsActivity.buildModels(), null)
                }
                return
            }
            2 -> {
                val password = (first as EditText).text.toString()
                val fragment = second as TSBFailedToConnectFragment
                val networkInfo = fragment.networkInfo

                // The typed password is stored on a copy of the fragment's network info. If there
                // was no network info, the field becomes null and no SSID is available.
                val newNetworkInfo = if(networkInfo != null) networkInfo.copy(password = password) else null

                fragment.networkInfo = newNetworkInfo
                if (newNetworkInfo != null) {
                    ssid = newNetworkInfo.ssid
                }

                // Without an SSID, no connection is attempted. A MultiRoleHandler is built
                // instead, with FailedConnectActions(fragment, 1) as its dismiss action, and only
                // when the fragment still has a context.
                if (ssid == null) {
                    fragment.context?.let { context ->
                        MultiRoleHandler(context, null, onDismiss = FailedConnectActions(fragment, 1))
                    }
                } else {
                    fragment.connectWifiNetwork(ssid, password)
                }
                return
            }
            4 -> {
                val network = NetworkBinder.cellularNetwork
                val fragment = first as TsbReadyToConnectFragment
                // Opens the system VPN settings screen. FLAG_ACTIVITY_NEW_TASK starts it in a new
                // task.
                val intent = Intent("android.settings.VPN_SETTINGS")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
                return
            }
            5 -> {
                val activity = first as TsbSessionHistoryActivity
                activity.setComposeVisible(true)
                // The selected rows' positions and their session files in the shown list.
                val indices = activity.mAdapter.selectedIds.toList()
                // Keeps only the entries of second whose list positions are among the selected
                // ids. For example, selected {0, 2} over [f0, f1, f2] gives [f0, f2].
                val selection = ArrayList((second as List<*>).filterIndexed { i, _ -> i in indices }.map { it as TsbFile })
                // Deletion runs on Dispatchers.Default inside viewModelScope, so it stays off the
                // main thread and is cancelled with the view model.
                activity.viewModel.viewModelScope.launch(Dispatchers.Default) { activity.viewModel.deleteSessionsLauncher(selection, indices) }
                return
            }
            6 -> {
                val pickerContext = first as PickerDialogContext
                val numberPicker = second as NumberPicker
                val selected = numberPicker.value
                val metadata = pickerContext.metadata
                val settingsRepository = pickerContext.settingsRepository
                val context = pickerContext.settingsViewModel
                // The picker's raw value, not a display string, is handed to the repository
                // together with the setting metadata and view model.
                settingsRepository.applyValue(context, metadata, selected)
                return
            }
            7 -> {
                val picker = second as NumberPicker
                val holder = first as DialogCallbackHolder
                try {
                    // Keys are taken in the map's iteration order, and the picker value is used as
                    // an index into them. For keys [a, b, c] and value 1, the key is "b".
                    val keys = (holder.displayValueMap as Map<String, *>).keys.toTypedArray()
                    val index = picker.value
                    selectedKey = keys[index]
                } catch (e: ArrayIndexOutOfBoundsException) {
                }

                // An out-of-range picker value is caught above and leaves selectedKey at its
                // initial value. The lookup and applyValue still run with whatever that key maps
                // to.
                val attribute = (holder.displayValueMap as Map<String, *>)[selectedKey]
                holder.attributeHandler.applyValue(holder.viewModel, holder.settingMap, attribute)
                return
            }
            10 -> {
                val network = NetworkBinder.cellularNetwork
                val context = first as Context
                // Opens the Wi-Fi settings screen built by NetworkBinder, then closes the dialog.
                ContextCompat.startActivity(context, NetworkBinder.createWifiSettingsIntent(context), null)
                dialog.dismiss()
                // The optional callback in second runs after the settings screen has been started
                // and the dialog dismissed. A null callback is skipped.
                val applyChanges = second as (() -> Any?)?
                if (applyChanges != null) {
                    applyChanges.invoke()
                }
                return
            }
            else -> {
                // Every kind not matched above lands here, so first must be a (Double?) -> Any?
                // callback and second a TenthsPickerView. The picker's current value is delivered
                // before the dialog is dismissed.
                val tenthsPickerView = second as TenthsPickerView
                val tenthsPickerListener = first as (Double?) -> Any?
                tenthsPickerListener(tenthsPickerView.currentValue)
                dialog.dismiss()
                return
            }
        }
    }
}
