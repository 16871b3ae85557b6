/*
 * Routes one View.OnClickListener to one of many unrelated click behaviours, chosen by the integer
 * kind fixed at construction. Each branch casts target to the type its kind expects, so a
 * mismatched pair throws ClassCastException at click time rather than at construction. The
 * branches read or change state held by that target, such as adapter selections, input fields,
 * atomic flags or view-model data. Several branches hand off to dialogs, other activities,
 * navigation or a timer. Any kind that no branch matches falls to the else path, which casts
 * target to ImageViewerDialog.
 */
package app.sessionhistory

import android.app.AlertDialog
import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.devicescan.prereq.DialogClickListener
import app.devicesync2.DeviceSyncManager
import dialogs.DialogFactory.createBuilder
import app.dive.util3.WebUtil.openUrl
import app.factory.TimerTaskRunner
import app.gear.edit.SelectGearTypeIntentBuilder
import app.welritec.IntegerInputController
import app.dialog2.BaseNumberInputDialog
import app.charclass.TaggedDelegate
import app.inlinefield.ButtonData
import app.inlinefield.InlineTextField
import app.lifecycle3.SingleInvocationAction
import app.lifecycle3.DelayedAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.ui.common.ThemedInlineFieldView
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilterActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreFilterActivity
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackResponseActivity
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.gear.select.SelectGearAdapter
import com.garmin.android.apps.dive.ui.home.cards.NewOfflineModeCardFragment
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import com.garmin.android.apps.dive.ui.home.CardDiveDetails
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRowView
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationCalibrateAtSiteFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationReadyToStartFragment
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.library.mobileauth.ui.MobileAuthBgBlurCapableFrag
import com.garmin.androiddynamicsettings.app.features.wifi.presenter.EnterPasswordActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Click listener that dispatches to one of several actions selected by [kind].
 */
class DispatchingClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as TsbSessionHistoryActivity

                // selection is the loaded result list; it is null while no result is available.
                val selection = activity.viewModel.sessionList.value?.result
                // Nothing happens unless results are loaded and at least one row is selected, so
                // the dialog never reports zero items.
                if (selection != null && activity.mAdapter.selectedIds.isNotEmpty()) {
                    val count = activity.mAdapter.selectedIds.size
                    // Title and message pick singular or plural wording from count. For example, 3
                    // selected rows give the plural strings formatted with "3", while 1 row uses
                    // strings that take no number.
                    val title = if (count == 1) {
                        activity.getString(R.string.select_session_history_items_delete_alert_title_singular)
                    } else {
                        activity.getString(
                            R.string.select_session_history_items_delete_alert_title_plural,
                            count.toString()
                        )
                    }
                    val message = if (count == 1) {
                        activity.getString(R.string.delete_single_history_warning)
                    } else {
                        activity.getString(
                            R.string.select_session_history_items_delete_alert_message,
                            count.toString()
                        )
                    }

                    // Delete hands the current result list to DialogClickListener kind 5. Cancel
                    // passes a null listener, so it only closes the dialog.
                    val alertBuilder = createBuilder(activity)
                    alertBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(
                            activity.getString(R.string.delete),
                            DialogClickListener(
                                5,
                                activity,
                                selection
                            )
                        )
                        .setNegativeButton(activity.getString(R.string.button_text_cancel), null)
                        .show()
                }
            }

            1 -> {
                val controller = target as IntegerInputController

                // Replaces whatever was typed with the controller's current state value.
                controller.inputField.setText(controller.state.toString())
                // move cursor to end
                controller.inputField.setSelection(
                    controller.inputField.text.length
                )
            }

            2 -> {
                val activity = target as TsbWifiActivity

                // Forwards the device object and the selected tab id as extras, so the password
                // screen opens for the same device and tab. The result returns under the
                // activity's requestCode, and its bundleValue is passed as the launch options.
                val tsb = activity.mTsb
                val selectedTabId = activity.integerValue
                val intent = Intent(
                    activity, ChangePasswordActivity::class.java
                ).apply {
                    putExtra("TsbKey", tsb)
                    putExtra(
                        "NestedTsbActivity_SelectedTabItemIdKey", selectedTabId
                    )
                }
                activity.startActivityForResult(intent, activity.requestCode, activity.bundleValue)
            }

            3 -> {
                val activity = target as DiveFilterActivity

                // Resets every filter group: sort order goes back to its first option and every
                // other group to no selection.
                activity.sortOrderSelection.updateSelection(
                    listOf(0)
                )
                activity.devicesSelection.updateSelection(listOf())
                activity.diveTypes
                    .updateSelection(listOf())
                activity.diveTags.updateSelection(listOf())
                activity.diveRanges
                    .updateSelection(listOf())
                activity.waterTypes
                    .updateSelection(listOf())

                // update time/water temp min/max settings.
                activity.selectedWaterTempTwoThumb.getThumb(0).value = 0
                activity.selectedWaterTempTwoThumb.getThumb(1).value = 100
                activity.selectedBottomTempTwoThumb.getThumb(0).value = 0
                activity.selectedBottomTempTwoThumb.getThumb(1).value = 21600
                activity.updateWaterTempLabel()
            }

            4 -> {
                val activity = target as ExploreFilterActivity

                // Clears the depth, site tag and minimum rating selections to empty; no other
                // explore filter state is touched here.
                activity.depthAdapter.value.updateSelection(emptyList())
                activity.siteTagAdapter.value.updateSelection(emptyList())
                activity.minRatingAdapter.value.updateSelection(emptyList())
            }

            5 -> {
                val activity = target as EnterPasswordActivity

                // The flag is flipped first so that updatePasswordVisibility applies the new
                // value; each click alternates between shown and hidden.
                activity.showPassword = !activity.showPassword
                activity.updatePasswordVisibility()
            }
            6 -> {
                // Empties the inline field's text through the view's own clearEditText.
                val field = target as ThemedInlineFieldView
                field.clearEditText()
            }
            7 -> {
                val data = target as ButtonData
                // A null action makes the click a no-op.
                data.action?.invoke()
            }
            8 -> {
                val fragment = target as TsbCalibrationCalibrateAtSiteFragment
                // Both calibration fragments advance their host's step the same way. The cast
                // requires the fragment to be attached to a TsbCalibrationActivity.
                val calibrationActivity = fragment.activity as TsbCalibrationActivity
                calibrationActivity.advanceStep()
            }
            9 -> {
                val fragment = (target as TsbCalibrationReadyToStartFragment)
                val calibrationActivity = fragment.activity as TsbCalibrationActivity
                calibrationActivity.advanceStep()
            }

            10 -> {
                val editor = target as BaseNumberInputDialog
                // The default value's text replaces the current field contents.
                val editText = editor.defaultValue.toString()
                val text = editor.editText
                text.setText(editText)
                // move cursor to end
                text.setSelection(
                    text.text.length
                )
            }

            11 -> {
                val delegate = target as TaggedDelegate
                // compareAndSet(true, false) runs the stored lambda only while the flag is still
                // true and clears it atomically. Repeated or concurrent clicks therefore invoke it
                // at most once until something sets the flag back to true.
                if ((delegate.secondary as AtomicBoolean).compareAndSet(true, false)) {
                    (delegate.primary as () -> Any?).invoke()
                }
            }

            12 -> {
                // Looks up the NavController from the clicked view's hierarchy and navigates with
                // target, which must be a NavDirections.
                Navigation.findNavController(view).navigate(target as NavDirections)
            }

            13 -> {
                val activity = target as FeedbackResponseActivity
                // The close control behaves the same as the system Back action.
                activity.onBackPressed()
            }

            14 -> {
                val adapter = target as SelectGearAdapter
                val activity = adapter.activity
                // Opens the gear-type picker with a null second argument; the chosen type comes
                // back under selectGearTypeRequestCode.
                activity.startActivityForResult(
                    SelectGearTypeIntentBuilder.buildIntent(activity, null),
                    activity.selectGearTypeRequestCode
                )
            }
            15 -> {
                val card = target as CardDiveDetails
                // A null editDlnAction makes the click a no-op.
                card.editDlnAction?.invoke()
            }
            16 -> {
                val diveListItemView = target as DeviceRowView
                // A sync starts only when the row has a device, keyed by that device's MAC
                // address.
                diveListItemView.device?.apply {
                    DeviceSyncManager.startSync(macAddress)
                }
            }

            17 -> {
                // If the adapter's context is not an AppCompatActivity, no help is shown.
                // Otherwise the wifi name and the last success value reach the help fragment as
                // serializable arguments.
                val adapter = target as TsbListAdapter
                (adapter.context as? AppCompatActivity)?.let { target ->
                    target.supportFragmentManager?.let { fm ->
                        val lastConnected = adapter.lastSuccess
                        val wifiName = adapter.tsb.wifiName
                        S1ConnectionHelpFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("WifiNameKey", wifiName)
                                putSerializable("LastConnectedKey", lastConnected)
                            }
                            show(fm, "S1ConnectionHelpFragment")
                        }
                    }
                }
            }

            19 -> {
                val activity = target as TsbDiverLocationHelpActivity

                // Opens a fixed help page URL through openUrl, using the activity as context.
                openUrl(
                    activity,
                    "https://support.google.com/maps/answer/2839911?co=GENIE.Platform%3DAndroid&hl=en#zippy=%2Ccalibrate-your-phone-or-tablet"
                )
            }

            20 -> {
                val imageView = target as TsbRadarContainerView
                // Setting the flow to null clears the selected diver for anything collecting it.
                imageView.selectedDiverIdFlow.value = null
            }

            21 -> {
                val activity = target as GearFilterActivity
                // Builds a fresh GearFilter with an empty gearTypes list. postValue may be called
                // from any thread and delivers on the main thread; if several values are posted
                // before delivery, only the latest one is delivered.
                val gearFilter = GearFilter().apply {
                    gearTypes = listOf()
                }
                activity.viewModel.filterLiveData.postValue(gearFilter)
            }

            22 -> {
                val dialogFragment = target as NewOfflineModeCardFragment
                // Closes the offline-mode card dialog.
                dialogFragment.dismiss()
            }

            23 -> {
                // Closes the onboarding "complete later" dialog.
                val dialogFragment = target as OnboardingCompleteLaterFragment
                dialogFragment.dismiss()
            }

            24 -> {
                val snackbar = target as Snackbar
                snackbar.dismiss()
            }

            25 -> {
                val fragment = target as MobileAuthBgBlurCapableFrag
                // Tells the fragment that its background is ready.
                fragment.onBackgroundReady()
            }

            26 -> {
                val dialog = target as AlertDialog

                // Any IllegalStateException from dismiss is swallowed, so this click cannot crash
                // the app.
                try {
                    dialog.dismiss()
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }

            27 -> {
                val action = target as SingleInvocationAction
                // Uses the same one-shot gate as kind 11, but on a typed SingleInvocationAction.
                if (action.executed.compareAndSet(true, false)) {
                    action.action.invoke()
                }
            }

            28 -> {
                val delayedAction = target as DelayedAction
                // The action runs at once if its flag is still set. The timer below is then
                // considered whether or not the action ran.
                if (delayedAction.executed.compareAndSet(true, false)) {
                    delayedAction.action.invoke()
                }

                // Locking on delayedAction ensures that only one task is pending at a time. A click
                // while pending is non-null schedules nothing, and otherwise a new Timer thread
                // runs the runner after delayMillis.
                synchronized(delayedAction) {
                    if (delayedAction.pending == null) {
                        // Each scheduling creates a new named Timer with its own thread. The task
                        // is scheduled before it is stored in pending, and both happen inside the
                        // lock. For example, a delayMillis of 500 fires the runner half a second
                        // after the click.
                        Timer("SingleExecutionPerTimeInterval").apply {
                            val delay = delayedAction.delayMillis
                            delayedAction.pending =
                                TimerTaskRunner(delayedAction, 13).also {
                                    schedule(it, delay)
                                }
                        }
                    }
                }
            }

            else -> {
                (target as ImageViewerDialog<*>).Q().e()
            }
        }
    }
}
