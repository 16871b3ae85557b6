/*
 * Routes values emitted by a flow to one of many screens, view models or handlers. Each instance
 * pairs a target object with an integer kind. emit casts the value and the target to the types
 * that kind expects, then updates views, finishes screens, shows errors or forwards data. Any kind
 * outside 0 to 28 falls to the last branch, which treats the target as a DeviceBackUpFragment.
 * Several branches set hasDisplayedError or hasHandledResult on the received ServerResponse, so if
 * the same response object is collected again, its error message or follow-up action is not
 * repeated.
 */
package app.diagnostic.support

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.DeviceBackUpBinding
import app.binding.FrameTitleBinding
import app.binding.ProfileFragmentBinding
import app.device.state.LoadingSentinel
import app.device2.ReadinessDayDto
import app.dive.helpers.DiveReadinessData
import app.valmerel.NotificationsDialogAction
import app.dialog3.ReusableAlertDialogConfig
import app.dive.callbacks.ActivityListData
import app.dive.util.DiveUtils
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.GraphQLResponse
import app.dive.util3.MessageUtil
import app.dive.util3.ServerResponse
import pairing.DevicePairingHandler
import app.handler.MultiRoleHandler
import app.readiness.DailyReadinessSource
import app.reviews.ReviewLikeManager
import app.support2.TaggedHolder
import app.transmitters.TransmittersUpdateRunnable
import app.tsb.TsbConnectionManager
import app.tsb.TsbDeviceInfo
import app.tsb.messaging.MessageGroup
import app.tsb.messaging.TsbMessageSync
import app.ui.animation.DeviceStatus
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ButtonConfig
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpFragment
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteFragment
import com.garmin.android.apps.dive.ui.divelogs.AssociatedDiveLogsActivity
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment
import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity
import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import consent.repository.ConsentTypeId
import com.garmin.ui.ProgressImageView
import explore.drawer.compose.DispatchingCallback
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tsb.TsbStatusState
import tsb.TsbStatusSyncCoroutine

// Shared flow collector; kind selects which screen handles the emitted value.
class ActionCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * A value or target of the wrong type for the kind throws ClassCastException. A null value
     * also throws where a branch casts to a non-null type, as in kinds 4, 11, 20, 24 and 25 and
     * the last branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val activity = target as DiagnosticReportActivity
                    // A non-null result finishes the activity with RESULT_OK (-1). The loading
                    // check below still runs afterwards on the finishing activity.
                    if (response.result != null) {
                        activity.setResult(-1)
                        activity.finish()
                    }
                    // Compose visibility follows CoroutineScopeFactory.isLoading for every
                    // non-null response, whether or not it carried a result.
                    activity.setComposeVisible(CoroutineScopeFactory.isLoading(response))
                }
            }
            1 -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val activity = target as NotificationsActivity
                    val error = response.error
                    val isComplete = response.isComplete
                    // Success means complete with no error. Any other state keeps the screen open,
                    // and compose content stays visible while the response is incomplete.
                    if (isComplete && error == null) {
                        activity.finish()
                    } else {
                        activity.setComposeVisible(!isComplete)
                        // The retry alert appears once per response object: the flag set just
                        // after showing it stops a second emission of the same response from
                        // stacking another dialog.
                        if (error != null && !response.hasDisplayedError) {
                            val config = ReusableAlertDialogConfig(
                                null,
                                activity.getString(R.string.error_request_failed),
                                false,
                                activity.getString(R.string.button_try_again),
                                activity.getString(R.string.button_cancel),
                            )
                            TaggedHolder(3, config, NotificationsDialogAction(activity, 1)).showAlert(activity)
                            response.hasDisplayedError = true
                        }
                    }
                }
            }
            2 -> {
                val response = value as ServerResponse<*>?
                if (response?.result != null) {
                    // Only a response with a non-null result closes the name screen with
                    // RESULT_OK. Loading or failed responses are ignored here.
                    val activity = target as SetFullNameActivity
                    activity.setResult(-1)
                    activity.finish()
                }
            }
            3 -> {
                val response = value as ServerResponse<*>?
                val row = (target as EditProfileActivity).mBinding.editProfileDeviceBackupsRow
                // A null response, a null result or an empty list hides the backups row. For
                // example, a result holding two backups shows it.
                val result = response?.result as List<*>?
                ViewVisibility.setVisible(row, !result.isNullOrEmpty())
            }
            4 -> {
                // The refresh indicator mirrors each emitted Boolean, so an emission of false is
                // what stops the spinner.
                val refreshing = value as Boolean
                val fragment = target as ProfileFragment
                (fragment.getBinding(null) as ProfileFragmentBinding).swipeRefreshLayout.setRefreshing(refreshing)
            }
            5 -> {
                // Here the target is a binding, not a screen. The readiness host is visible
                // exactly when a readiness day is present.
                val readiness = value as ReadinessDayDto?
                val viewBinding = target as ProfileFragmentBinding
                ViewVisibility.setVisible(viewBinding.profileReadinessHost, readiness != null)
            }
            6 -> {
                val response = value as ServerResponse<*>?
                if (response?.error != null && !response.hasDisplayedError) {
                    // Each errored response shows one generic message. Successful and loading
                    // responses do nothing in this branch.
                    MessageUtil.showErrorMessage(target as DeviceBackupListActivity)
                    response.hasDisplayedError = true
                }
            }
            7 -> {
                val response = value as ServerResponse<*>?
                if (response?.error != null && !response.hasDisplayedError) {
                    val activity = target as BadgeListActivity
                    // Unlike kind 6, the error is shown as a bottom banner carrying a
                    // LoggedErrorException built from the activity.
                    BaseActivity.showBottomBanner(activity, LoggedErrorException(activity, null))
                    response.hasDisplayedError = true
                }
            }
            8 -> {
                // A null value closes the certifications screen. Any non-null value leaves it
                // open.
                if (value as DiveDetail? == null) {
                    (target as AllDiverCertificationsActivity).finish()
                }
            }
            // Values are forwarded unchanged into a channel. send suspends this collector while
            // the channel has no room, and throws if the channel is closed.
            9 -> {
                (target as SendChannel<Any?>).send(value)
            }
            10 -> {
                // Null or unpaired records are ignored, so Completed is published only for a
                // paired record.
                val record = value as DeviceRecord?
                if (record != null && record.isPaired()) {
                    val handler = target as DevicePairingHandler
                    // The record is kept before Completed is published, so readers of the event
                    // find it.
                    handler.pairedRecord = record
                    handler.events.value = DevicePairingEvent.Completed
                }
            }
            11 -> {
                // Any Number is truncated to Int, so 42.9 becomes 42 before the animated progress
                // update.
                val progress = (value as Number).toInt()
                (target as DevicePairingProgressFragment).animateProgress(progress, true)
            }
            // Null is stored as well, which clears the held server readiness data.
            12 -> {
                (target as DailyReadinessSource).serverDataFlow.value = value as DiveReadinessData?
            }
            13 -> {
                // The view is refreshed on every emission, null records included.
                val record = value as DeviceRecord?
                (target as SoftwareCheckActivity).updateView()
            }
            14 -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val isComplete = response.isComplete
                    val activity = target as TsbActivity
                    // Compose content is shown while the response is incomplete.
                    activity.setComposeVisible(!isComplete)
                    // An error takes precedence over completion: a complete response with an error
                    // shows its message once and does not delete the device.
                    if (response.error != null) {
                        if (!response.hasDisplayedError) {
                            response.hasDisplayedError = true
                            MessageUtil.showErrorMessage(activity)
                        }
                    } else if (isComplete) {
                        // Only a complete, error-free response deletes the device and closes the
                        // screen.
                        activity.deleteTsbAndFinish()
                    }
                }
            }
            15 -> {
                (target as DiscoveredTsbViewModel).updateSelectedTsb(value as Tsb?)
            }
            16 -> {
                // Auto-connect starts once per completed response. Incomplete responses are
                // skipped, and hasHandledResult blocks a repeat when the same response is
                // collected again.
                val response = value as ServerResponse<*>?
                if (response != null && response.isComplete && !response.hasHandledResult) {
                    (target as TsbPasswordSelectionFragment).discoveredTsbViewModel.autoConnect()
                    response.hasHandledResult = true
                }
            }
            17 -> {
                // A missing info object or a missing image URL passes null to loadImage.
                val info = value as TsbDeviceInfo?
                val imageUrl = info?.imageUrl
                (target as TsbReadyToConnectFragment).loadImage(imageUrl)
            }
            18 -> {
                val info = value as TsbDeviceInfo?
                val imageUrl = info?.imageUrl
                (target as TsbSetupCompleteFragment).loadImage(imageUrl)
            }
            19 -> {
                val config = value as TsbConfig?
                val activity = target as ManageTransmittersActivity
                // The config is applied only while no diver configs are loaded; a null config never
                // changes anything.
                if (activity.viewModel.diverConfigs == null && config != null) {
                    activity.viewModel.diverConfigs = config.diverConfigs
                    // The update is posted to the list view, so it runs later on the UI thread
                    // rather than inside this emission.
                    activity.recyclerView.post(TransmittersUpdateRunnable(activity, 1))
                }
            }
            20 -> {
                val listData = value as ActivityListData
                // The screen closes only when this page has no dives, its page state equals
                // LoadingSentinel, and the cached list is also empty; any cached dive keeps it
                // open.
                if (listData.dives.isEmpty() && listData.pageState == LoadingSentinel) {
                    val activity = target as AssociatedDiveLogsActivity
                    if (activity.viewModel.cache.data.value.isEmpty()) {
                        activity.finish()
                    }
                }
            }
            21 -> {
                val response = value as ServerResponse<*>?
                val isLoading = response != null && CoroutineScopeFactory.isLoading(response)
                val fragment = target as EditBuddiesFragment
                // The dialog is dimmed while loading. A null response counts as not loading.
                fragment.setDimmed(isLoading)
                // An error takes precedence over completion: an errored response is reported once
                // through MultiRoleHandler and the dialog stays open, while a complete, error-free
                // response dismisses it.
                if (response?.error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(fragment.requireContext(), response.error)
                    }
                } else if (response != null && response.isComplete) {
                    fragment.dismiss()
                }
            }
            22 -> {
                val response = value as ServerResponse<*>?
                val isLoading = response != null && CoroutineScopeFactory.isLoading(response)
                val fragment = target as EditDiveNumberFragment
                // Same flow as kind 21, applied to the dive-number dialog.
                fragment.setDimmed(isLoading)
                if (response?.error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(fragment.requireContext(), response.error)
                    }
                } else if (response != null && response.isComplete) {
                    fragment.dismiss()
                }
            }
            23 -> {
                val response = value as ServerResponse<*>?
                val isLoading = response != null && CoroutineScopeFactory.isLoading(response)
                val fragment = target as EditNameAndNotesFragment
                // Same flow as kind 21, applied to the name-and-notes dialog.
                fragment.setDimmed(isLoading)
                if (response?.error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(fragment.requireContext(), response.error)
                    }
                } else if (response != null && response.isComplete) {
                    fragment.dismiss()
                }
            }
            24 -> {
                val response = value as GraphQLResponse<*>
                val viewModel = target as PelsaLinReviewsViewModel
                // Only the first review in the result list becomes the current state, and an empty
                // or null list sets it to null. The loading flag is cleared afterwards in both
                // cases.
                val result = response.response.result as List<*>?
                viewModel.currentReviewState.value = if (result != null) result.firstOrNull() as ReviewData? else null
                viewModel.loadingState.value = false
            }
            25 -> {
                // A true value reports a failed like, then failureState is reset to false so the
                // same failure is not reported again. If the fragment has no activity, no message
                // appears but the reset still happens.
                if (value as Boolean) {
                    val activity = (target as ExploreSearchOverviewFragment).activity
                    if (activity != null) {
                        MessageUtil.showErrorMessage(activity)
                    }
                    ReviewLikeManager.failureState.value = false
                }
            }
            26 -> {
                val status = value as TsbStatusState?
                if (status != null) {
                    val activity = target as TsbMainActivity
                    // The toolbar title text and its content description both come from this
                    // freshness value.
                    val freshness = status.freshness
                    (activity.getHomeToolbarBinding().fourthRef as FrameTitleBinding).titleText.setText(freshness.getTimeoutDisplayString(activity))
                    (activity.getHomeToolbarBinding().fourthRef as FrameTitleBinding).titleText.setContentDescription(freshness.getTimeoutContentDescription(activity))
                    // A Fresh status marks the connection as connecting and launches the status
                    // sync on the Default dispatcher in the activity's lifecycle scope, which
                    // cancels it when the activity is destroyed. Any other freshness shows the
                    // phone-connection-disabled status instead.
                    if (freshness === StatusFreshness.Fresh) {
                        TsbConnectionManager.connectingState.value = true
                        activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Default) { TsbStatusSyncCoroutine.run(activity) }
                        TsbMainActivity.setStatusContentDescription(activity, true)
                    } else {
                        (activity.getHomeToolbarBinding().secondRef as ProgressImageView).setDeviceStatus(DeviceStatus.PHONE_CONNECTION_DISABLED)
                        TsbMainActivity.setStatusContentDescription(activity, false)
                    }
                }
            }
            27 -> {
                val config = value as TsbConfig?
                val fragment = target as TsbMessagingFragment
                val existingConfig = fragment.tsbConfig
                // The messages are resubmitted when no config was held yet or when the
                // user-visible battery state changed. If a config is held and the battery state is
                // equal, the old config is kept and nothing is resubmitted.
                if (existingConfig != null) {
                    val existingBattery = existingConfig.buoyConfig?.userVisibleBatteryState
                    val newBattery = config?.buoyConfig?.userVisibleBatteryState
                    if (existingBattery != newBattery) {
                        fragment.tsbConfig = config
                        fragment.submitMessages(TsbMessageSync.status.value)
                    }
                } else {
                    fragment.tsbConfig = config
                    fragment.submitMessages(TsbMessageSync.status.value)
                }
                val messageGroups = TsbMessageSync.status.value
                val currentList = fragment.adapter.currentList
                // Whatever happened above, when the adapter list holds any MessageGroup, the rows
                // from the first group to the last are redrawn.
                val firstGroupIndex = currentList.indexOfFirst { it is MessageGroup }
                if (firstGroupIndex != -1) {
                    var prevWithIndex: IndexedValue<*>? = null
                    // The iterator starts at the end and walks backward. After previous(),
                    // nextIndex() equals the index of the element just returned, which gives the
                    // last group's position.
                    val iterator = currentList.listIterator(currentList.size)
                    while (iterator.hasPrevious()) {
                        val previous = iterator.previous()
                        if (previous is MessageGroup) {
                            prevWithIndex = IndexedValue(iterator.nextIndex(), previous)
                            break
                        }
                    }
                    val lastGroupIndex = if (prevWithIndex != null) prevWithIndex.index else -1
                    if (lastGroupIndex != -1) {
                        // Example: for the list [header, group, group, note, group], the first
                        // group index is 1 and the last is 4, so 4 - 1 + 1 = 4 rows starting at
                        // index 1 are redrawn.
                        fragment.adapter.notifyItemRangeChanged(firstGroupIndex, lastGroupIndex - firstGroupIndex + 1)
                    }
                }
            }
            28 -> {
                val consentList = value as Map<ConsentTypeId, ConsentOptionalData>?
                val activity = target as MainActivity
                // The dialog held from an earlier emission is dismissed first. This happens even
                // when the new map is null or empty, in which case no dialog replaces it.
                val dialog = activity.bottomNavDelegate
                if (dialog != null) {
                    dialog.dismiss()
                }
                if (consentList != null && !consentList.isEmpty()) {
                    val consentDialog = ButtonDialog(activity)
                    consentDialog.titleText = activity.getString(R.string.consent_details)
                    // A single consent uses the confirmation text. Two or more use the update
                    // text.
                    consentDialog.messageText = if (consentList.size == 1) activity.getString(R.string.consent_confirm) else activity.getString(R.string.consent_confirm_update)
                    // Applying accepts every consent shown, in the expired consent view model.
                    consentDialog.setFirstButtonDefault(activity.getString(R.string.button_apply)) {
                        activity.expiredConsentViewModel.acceptConsents(consentList)
                    }
                    // Only the first two consents get their own buttons: the first as the second
                    // button, and the second as a third button tinted with the secondary hover
                    // color. Apply still accepts the whole map, including any further entries.
                    val consentValues = consentList.values.toList()
                    val firstConsent = consentValues.getOrNull(0) as ConsentOptionalData?
                    if (firstConsent != null) {
                        // Each consent button runs a DispatchingCallback built from its consent
                        // and the activity, and invokes it with the dialog.
                        val firstCallback = DispatchingCallback(21, firstConsent, activity)
                        consentDialog.setSecondButtonDefault(
                            DiveUtils.getConsentText(firstConsent, consentList, activity),
                            onClick = { firstCallback(consentDialog) },
                        )
                    }
                    val secondConsent = consentValues.getOrNull(1) as ConsentOptionalData?
                    if (secondConsent != null) {
                        val secondText = DiveUtils.getConsentText(secondConsent, consentList, activity)
                        val secondCallback = DispatchingCallback(21, secondConsent, activity)
                        val context = consentDialog.context
                        val secondActionColors = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_hover))
                        consentDialog.thirdButton = ButtonConfig(secondText, secondActionColors, false) { secondCallback(consentDialog) }
                    }
                    // The dialog cannot be cancelled, so the user must press a button. It is
                    // stored in bottomNavDelegate so that the next emission can dismiss it.
                    consentDialog.setCancelable(false)
                    consentDialog.show()
                    activity.bottomNavDelegate = consentDialog
                }
            }
            else -> {
                // The progress view is updated only while the fragment's binding exists, so
                // emissions that arrive after the view is gone change nothing.
                val isLoading = value as Boolean
                val viewBinding = (target as DeviceBackUpFragment).bindingObserver.binding as DeviceBackUpBinding?
                if (viewBinding != null) {
                    val progress = viewBinding.progress
                    ViewVisibility.setVisible(progress, isLoading)
                }
            }
        }
    }
}
