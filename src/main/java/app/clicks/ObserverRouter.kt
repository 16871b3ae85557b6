/*
 * Dispatches each observed value to one screen-specific reaction, chosen by the integer type fixed
 * at construction. Each branch casts target to the screen, view model, adapter or function it
 * expects, and casts value to the type that screen's data carries, so a wrong type and target
 * pairing throws ClassCastException on the first change. Many branches handle a ServerResponse:
 * they toggle the activity's compose progress flag, show an error once by setting
 * hasDisplayedError, and finish the activity on success. Other branches forward a value into
 * another LiveData, refresh an adapter, swap fragments, or launch work in a coroutine scope. The
 * router holds no state of its own beyond its two fields; the state it reads and writes lives on
 * the target and on the response objects.
 */
package app.clicks

import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.account.onboarding.models.BaseSettingStep
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.tsb.dto.TsbStartCalibrationResponse
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import com.garmin.android.apps.dive.ui.divelogs.DiveLogsFragment
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.gear.select.SelectGearData
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixBooleanCallback
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.ui.more.MoreFragment
import app.more.tsbCheck
import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.ui.profile.certifications.filter.CertificationFilters
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.tsb.TsbIntroActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.video.AddVideoLinksActivity
import app.binding.FenveTixListMapBinding
import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import app.devicesetup.pairing.BlePairingCoordinator
import app.fenvetix.edit.EditFenveTixAdapter
import app.feedback.FeedbackProcessor
import app.handler.MultiRoleHandler
import app.dive.util3.AppLogger
import app.dive.util3.MessageUtil
import app.dive.util3.ServerResponse
import app.dive.callbacks.loadThinDetailLauncher
import views.setVisible
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared observer whose reaction to a changed value is selected by [type];
 * [target] is the screen or model the reaction works on.
 */
class ObserverRouter(
    val target: Any,
    val type: Int
) : Observer<Any?> {

    /**
     * Every branch works only by side effects on target or on the received value. The unchecked
     * casts to List<Nothing> and to a function type are the ones this suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The numbers are not contiguous. Any type not matched here, such as 2, 7, 11, 16 or 22,
        // falls through to the final else branch.
        when (type) {
            0 -> {
                // This cast only checks that the value is a Boolean; the branch then recomputes
                // the change state from the rows rather than using that value.
                value as Boolean
                // For example, with rows [existing, existing, Add] where the second edit view
                // reports true, true is posted and onChanged returns. If no view reports true,
                // false is posted below.
                val adapter = target as MultiInLineEditAdapter
                // Posts true as soon as one of the existing rows reports a change
                adapter.rows
                    .filter { it.state != MultiInLineEditRow.Add }
                    .forEachIndexed { index, _ ->
                        if (adapter.findEditViewAt(index)?.getValues()?.value == true) {
                            adapter.changes.postValue(true)
                            // Returning leaves onChanged altogether, so each change posts at most
                            // one value.
                            return
                        }
                    }
                // Reached when no row reported a change, including when the only rows are in the
                // Add state.
                adapter.changes.postValue(false)
            }
            // postValue hands the Boolean to the main thread, so observers of liveData see it on a
            // later pass rather than during this call.
            1 -> {
                (target as MultiInLineTextEntry).liveData.postValue(value as Boolean)
            }
            // The progress overlay is hidden for every response, whether or not it carries an
            // error.
            3 -> {
                val response = value as ServerResponse<*>
                val activity = target as PrivacyConsentActivity
                activity.setComposeVisible(false)
                val error = response.error
                if (error != null) {
                    // hasDisplayedError lives on the response, so a value that LiveData redelivers
                    // (for example to a new observer) does not show the same error twice.
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(activity, error)
                    }
                } else {
                    // Any response without an error closes the screen, whatever its result holds.
                    activity.finish()
                }
            }
            4 -> {
                (target as ImageUploadView).setProgress(value as ProgressInfo)
            }
            // While a save is in progress the save action is disabled. If saveMenuItem is still
            // null, for example before the menu exists, the safe call skips the update.
            5 -> {
                val isSaving = value as Boolean
                (target as AddVideoLinksActivity)
                    .saveMenuItem?.isEnabled = !isSaving
            }
            // Success returns -1 (Activity.RESULT_OK) with the result under the "ExistingGear"
            // extra, which may be null. The positive feedback count grows only when a result is
            // present.
            6 -> {
                val response = value as ServerResponse<*>
                val activity = target as EditDiverCertificationActivity
                activity.setComposeVisible(false)
                if (response.error == null) {
                    val result = response.result
                    val intent = Intent()
                    intent.putExtra("ExistingGear", result as Parcelable?)
                    activity.setResult(-1, intent)
                    if (result != null) {
                        FeedbackProcessor.incrementPositiveEventCount()
                    }
                    activity.finish()
                } else {
                    MessageUtil.showErrorMessage(activity)
                    FeedbackProcessor().resetPositiveEventCount()
                }
            }
            // The overlay stays visible until the response is complete; nothing else happens
            // before then.
            8 -> {
                val response = value as ServerResponse<*>
                val isComplete = response.isComplete
                val activity = target as DiverCertificationsFilterActivity
                activity.setComposeVisible(!isComplete)
                if (isComplete) {
                    if (response.error == null) {
                        // This needs at least one selected chip: first() throws on an empty
                        // collection. The chip's value is converted with toInt() before the filter
                        // type is looked up.
                        DiverCertificationsFilterActivity.FilterType.selectedType.value =
                            CertificationFilters.findFilterType(
                                activity.viewModel.selectedChipsObservable.value
                                    .first()
                                    .toInt()
                            )
                        activity.finish()
                    } else if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MessageUtil.showErrorMessage(activity)
                    }
                }
            }
            9 -> {
                // A null state is ignored, so the wizard does not move until a real outcome
                // arrives.
                val state = value as DeviceSyncHandler.SyncCompletionState?
                if (state != null) {
                    val fragment = target as DeviceSyncingFragment
                    when (state) {
                        DeviceSyncHandler.SyncCompletionState.NetworkFailure -> {
                            // Both failure outcomes still move the wizard forward. The error
                            // travels under the "DeviceSetupError" key, so the following step can
                            // tell a network failure from a device failure.
                            fragment.applyStepData(
                                mapOf("DeviceSetupError" to DeviceSetupError.NetworkGeneric),
                                WizardViewModel.WizardDirection.Forward,
                            )
                        }
                        DeviceSyncHandler.SyncCompletionState.DeviceFailure -> {
                            fragment.applyStepData(
                                mapOf("DeviceSetupError" to DeviceSetupError.DeviceGeneric),
                                WizardViewModel.WizardDirection.Forward,
                            )
                        }
                        DeviceSyncHandler.SyncCompletionState.Success -> {
                            // Success passes no step data, only the direction.
                            fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                        }
                    }
                }
            }
            // updateUi runs on every delivery, including a null Tsb.
            10 -> {
                val tsb = value as Tsb?
                val activity = target as TsbActivity
                activity.updateUi()
                // The intro screen opens only for an update about the unit this activity shows.
                // The update must also arrive while the dialog is up.
                if (tsb != null && tsb.unitId == activity.mTsb.unitId) {
                    val dialog = activity.dialog
                    if (dialog != null && dialog.isShowing) {
                        // Dismissing first makes isShowing false, so later updates for the same
                        // unit do not start the intro screen again.
                        dialog.dismiss()
                        activity.startActivity(
                            Intent(activity, TsbIntroActivity::class.java)
                                .putExtra("TsbKey", tsb)
                                .putExtra("IsDeepLinkKey", false),
                        )
                    }
                }
            }
            // The search text, which may be null, replaces only the keywords of a copy of the
            // current filter; every other filter field is kept.
            12 -> {
                val searchText = value as String?
                val fragment = target as FenveTixListFragment
                // The parent cast requires this fragment to be hosted inside DiveLogsFragment.
                val filter = fragment.viewModel.currentFilter().copy(keywords = searchText)
                (fragment.parentFragment as DiveLogsFragment).applyFilter(filter)
            }
            13 -> {
                // The map's selected dive: a dive shows its row and starts loading its details;
                // null or anything else collapses the drawer.
                val dive = value as? DiveActivity
                val fragment = target as FenveTixListMapFragment
                dive?.let {
                    val row = fragment.findFenveTixRow()
                    row?.bindDive(it, false, fragment.childFragmentManager, false, null)
                    row?.setVisible(true)
                    // The card view is hidden so that only the bound dive row is visible.
                    fragment.findCardView()?.setVisible(false)
                    it.id?.let { id ->
                        val model = fragment.viewModel
                        val current = model.diveDetailResult.value
                        // Reload unless this dive is already selected and its load is still alive
                        if (current == null || current.first != id || model.job?.isCancelled == true) {
                            // The previous load is cancelled first, so job only holds the latest.
                            model.job?.cancel()
                            // An empty response for the id is stored before the load starts, so
                            // the check above sees a matching id on the next delivery and does not
                            // start a duplicate load.
                            model.diveDetailResult.value = Pair(id, ServerResponse<DiveDetail>())
                            // The load runs off the main thread inside viewModelScope, so it is
                            // cancelled when the view model is cleared.
                            model.job = model.viewModelScope.launch(Dispatchers.Default) {
                                loadThinDetailLauncher(id, model)
                            }
                        }
                    }
                    fragment.mFenveTixDrawer.requestState(3)
                    fragment.mFenveTixDrawer.view?.sendAccessibilityEvent(8)
                    // Ending the let block with Unit makes it non-null, so the elvis branch runs
                    // only when there is no dive.
                    Unit
                } ?: fragment.mFenveTixDrawer.requestState(4)
            }
            14 -> {
                val response = value as ServerResponse<*>?
                val activity = target as EditGasesActivity
                // A response that is not complete yet shows the spinner. A null response hides it.
                activity.setComposeVisible(response != null && !response.isComplete)
                // A null response leaves nothing more to do. An error is shown once. A complete,
                // error-free response closes the screen.
                val error = response?.error
                if (error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(activity, error)
                    }
                } else if (response != null && response.isComplete) {
                    activity.finish()
                }
            }
            15 -> {
                val response = value as ServerResponse<*>?
                if (response != null) {
                    val activity = target as ChangePasswordActivity
                    activity.setComposeVisible(!response.isComplete)
                    val error = response.error
                    if (error == null) {
                        val result = response.result
                        // hasHandledResult limits each response to one launch of the add-network
                        // screen or one finishWithResult call.
                        if (result != null && !response.hasHandledResult) {
                            // WifiNetworkSuggestion passed through the WIFI_ADD_NETWORKS settings
                            // action needs API 30. Older versions call finishWithResult(false)
                            // instead.
                            if (Build.VERSION.SDK_INT >= 30) {
                                // On success the result must be a NetworkInfo; its ssid and
                                // password become a WPA2 network suggestion.
                                val info = result as TsbDeepLinkHandler.NetworkInfo
                                val suggestion = WifiNetworkSuggestion.Builder()
                                    .setSsid(info.ssid)
                                    .setWpa2Passphrase(info.password)
                                    .build()
                                // This is the platform's add-networks settings action. The outcome
                                // comes back through the activity's resultLauncher.
                                val newIntent = Intent("android.settings.WIFI_ADD_NETWORKS")
                                newIntent.putParcelableArrayListExtra(
                                    "android.provider.extra.WIFI_NETWORK_LIST",
                                    arrayListOf(suggestion),
                                )
                                activity.resultLauncher.launch(newIntent)
                            } else {
                                activity.finishWithResult(false)
                            }
                            // Marked after either path, so neither the settings screen nor
                            // finishWithResult runs twice for one response.
                            response.hasHandledResult = true
                        }
                    } else if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        MultiRoleHandler(activity, error)
                        // The log records a fixed message with no throwable attached.
                        AppLogger.error2(
                            "ChangePasswordActivity",
                            "An error occurred saving new TSB password.",
                            null
                        )
                    }
                }
            }
            // Messages are submitted on every delivery, but the list scrolls only when the count
            // differs from messageCount.
            17 -> {
                val records = value as List<Nothing>
                val activity = target as TsbConversationActivity
                activity.submitMessages(records)
                if (records.size != activity.messageCount) {
                    // For example, with messageCount at 4 and 5 records arriving, messageCount
                    // becomes 5 and the list scrolls to the adapter's last position.
                    activity.messageCount = records.size
                    // post defers the scroll until after the current main-thread work, so it runs
                    // after submitMessages has been handed the new list.
                    activity.conversationRecyclerView.post {
                        activity.conversationRecyclerView.scrollToPosition(activity.messageAdapter.getItemCount() - 1)
                    }
                }
            }
            // Forwards the message list to the fragment without any count tracking or scrolling.
            18 -> {
                (target as TsbMessagingFragment).submitMessages(value as List<Nothing>)
            }
            // A null text is ignored. Otherwise the adapter state keeps its gear list, takes the
            // new text, and the items are rebuilt.
            19 -> {
                val text = value as String?
                if (text != null) {
                    val activity = target as SelectGearActivity
                    val adapter = activity.mAdapter
                    adapter.state = SelectGearData(adapter.state.gear, text)
                    adapter.refreshItems(activity)
                }
            }
            // The dialog appears only for a failed response whose error has not yet been shown.
            20 -> {
                val response = value as ServerResponse<*>?
                if (response != null && response.error != null && !response.hasDisplayedError) {
                    val activity = target as MiniFenveTixActivity
                    // Retry saves again (callback kind 0); both buttons mark the error as shown.
                    val callback = MiniFenveTixBooleanCallback(response, activity, 0)
                    // The dialog has no title, uses the generic error text as its message, and
                    // offers a retry-labelled button and a cancel button.
                    val config = ReusableAlertDialogConfig(
                        null,
                        activity.getString(R.string.error_generic),
                        false,
                        activity.getString(R.string.privacy_save_result_collector_res),
                        activity.getString(R.string.settings_cancel),
                    )
                    TaggedHolder(3, config, callback as (Boolean) -> Unit).show(activity)
                }
            }
            // Only whether the value is null matters: the styled text is shown for any non-null
            // value and hidden for null.
            21 -> {
                val activity = target as DeviceActivity
                (activity.mBinding.inputField as ImageTitleSubtitleImageRow)
                    .styledTextView
                    .setVisible(value != null)
            }
            // A null step is ignored. A step equal to the current one is skipped, so redelivering
            // the same step neither rebuilds the buttons nor replaces the fragment.
            23 -> {
                val newStep = value as BaseSettingStep<*>?
                if (newStep != null) {
                    val activity = target as OnboardingSettingsActivity
                    if (activity.currentStep != newStep) {
                        activity.currentStep = newStep
                        val newFragment = newStep.fragment
                        activity.currentFragment = newFragment
                        // Each custom button slot that is null hides its button; a non-null slot
                        // sets that button's text and shows it.
                        val customButtons = newStep.customButtons
                        if (customButtons != null) {
                            val first = customButtons.first
                            if (first != null) {
                                activity.primaryButton.text = activity.getString(first.buttonTextResId)
                                activity.primaryButton.setVisible(true)
                            } else {
                                activity.primaryButton.setVisible(false)
                            }
                            val second = customButtons.second
                            if (second != null) {
                                activity.secondaryButton.text = activity.getString(second.buttonTextResId)
                                activity.secondaryButton.setVisible(true)
                            } else {
                                activity.secondaryButton.setVisible(false)
                            }
                            val third = customButtons.third
                            if (third != null) {
                                activity.tertiaryButton.text = activity.getString(third.buttonTextResId)
                                activity.tertiaryButton.setVisible(true)
                            } else {
                                activity.tertiaryButton.setVisible(false)
                            }
                        } else {
                            // Without custom buttons, only the primary button is shown, with the
                            // default label.
                            activity.primaryButton.text = activity.getString(R.string.onboarding_settings_default_button)
                            activity.primaryButton.setVisible(true)
                            activity.secondaryButton.setVisible(false)
                            activity.tertiaryButton.setVisible(false)
                        }
                        // The step must provide a fragment; the non-null assertion throws
                        // otherwise. currentFragment is set from the same value before the swap.
                        activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.onboardingSettingsContainer, newFragment!!)
                            .commit()
                        (activity.binding.reader as View).setVisible(false)
                    }
                }
            }
            // A null step ends the wizard by finishing the activity.
            24 -> {
                val step = value as WizardStep?
                val activity = target as WizardActivity
                if (step == null) {
                    activity.finish()
                } else {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    val containerId = activity.getContainerId()
                    // Reuse the fragment already added for this step, if any
                    val fragment = activity.supportFragmentManager.findFragmentByTag(step.name)
                        as? WizardFragment
                        ?: step.fragment
                    // Tagging with the step name lets the lookup above find this fragment again.
                    // commitAllowingStateLoss lets the swap go through even after the activity has
                    // saved its state.
                    transaction.replace(containerId, fragment, step.name)
                        .commitAllowingStateLoss()
                }
            }
            // Forwards the Boolean to the adapter's LiveData on a later main-thread pass.
            25 -> {
                (target as EditFenveTixAdapter).liveData.postValue(value as Boolean)
            }
            // The incoming text only decides whether the search counts as empty; the query itself
            // is read from getSearchText().
            26 -> {
                val text = value as String?
                val isEmptySearch = text.isNullOrEmpty()
                val fragment = target as SelectAPelsaLinFragment
                // These corners span every latitude from -90 to 90, which matches searchWholeMap
                // being set before the search.
                val south = Location(-90.0, 180.0)
                val north = Location(90.0, -180.0)
                val mapBounds = MapBounds(south, north)
                fragment.getSiteViewModel().searchWholeMap = true
                // Reading the lazy value creates the explore view model on first use.
                val viewModel = fragment.exploreViewModelLazy.value
                val searchText = fragment.getSearchText()
                // The search runs off the main thread inside the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.searchSitesInBounds(mapBounds, searchText, isEmptySearch)
                }
            }
            27 -> {
                // Only true triggers work; false leaves the map untouched.
                val isReady = value as Boolean
                if (isReady) {
                    val activity = target as LocationPointActivity
                    val entryCoordinates = activity.viewModel.entryState.value
                    val exitCoordinates = activity.viewModel.exitState.value
                    // A missing entry or exit coordinate gives a null marker, and listOfNotNull
                    // drops it. For example, an entry with no exit yields a single marker.
                    activity.entryMarker = entryCoordinates?.toLocation()?.let {
                        activity.createMarker(true, it)
                    }
                    val exitMarker = exitCoordinates?.toLocation()?.let {
                        activity.createMarker(false, it)
                    }
                    activity.exitMarker = exitMarker
                    // If mapView is null, neither the markers nor the initial camera are applied.
                    activity.mapView?.markerSpecs = listOfNotNull(activity.entryMarker, exitMarker)
                    activity.mapView?.applyInitialCamera()
                }
            }
            // The target is itself a function; it receives the value unchanged and its return
            // value is discarded.
            28 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            else -> {
                // The Tsb may be null; the branch passes it to tsbCheck as it is.
                val tsb = value as Tsb?
                val fragment = target as MoreFragment
                // tsbCheck runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.tsbCheck(tsb)
                }
            }
        }
    }
}
