/*
 * Drives the loading of one settings screen from two sources fetched through SettingsDataModel,
 * the UI composition and the view values, and uses their version data to show the screen, retry,
 * restart settings or report failure. requestSettings and invalidateSettings both go through
 * startRealTimeComposition, which fetches whichever source is not marked ready and hands
 * LoadCallback objects to the data model. When both sources are ready, isViewDataFlow, which is
 * true for invalidations, picks resolveSettingsStateWithDataFirst over resolveSettingsState. Both
 * resolve methods act only once isCompositionValid and isViewDataValid are true.
 * shouldAwaitInvalidate lets only one invalidation run at a time; onInvalidateComplete,
 * onSettingsLoadedSuccess and onSettingsLoadFailed set it back to true.
 */
package settings.devicecontrol

import android.content.Context
import android.content.DialogInterface

import app.accessibility.RtsLogger
import app.callbacks.CompositionCallback
import app.export.DeleteAllCompositionsAction
import compositions.CompositionEntry
import compositions.PendingCompositions
import app.welnonix.init.WelnoNixInitializer
import app.settings10.UserDialogsHelper

import com.garmin.realtimesettings.R
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.datalayer.VersionData
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsDeviceCoordinator(
    val context: Context,
    val settingsDeviceFragment: SettingsDeviceFragment,
    val settingsDataModel: SettingsDataModel,
    val compositionId: Int,
    val isHome: Boolean,
) {
    /**
     * Readiness flags for the two sources: they are cleared before a fetch and set directly when a
     * source is passed in as ready, and both resolve methods return without acting until both are
     * true.
     */
    var isViewDataValid: Boolean = false
    var isCompositionValid: Boolean = false
    /**
     * True while no invalidation is running; invalidateSettings clears it and ignores calls until
     * one of the completion methods sets it again.
     */
    var shouldAwaitInvalidate: Boolean = true
    /**
     * Records that a data-first load saw a composition mismatch, so a later matching result makes
     * onInvalidateComplete rebuild the views rather than only post data.
     */
    var shouldResetInvalidCompositionFlag: Boolean = false
    val logger = RtsLogger("SettingsDeviceCoordinator")
    /**
     * With maxRetryAttempts 2, a screen whose versions keep mismatching is fetched at most three
     * times: it retries when retryAttempt is 0 and 1, and fails once it reaches 2.
     */
    val maxRetryAttempts = 2
    var retryAttempt = 0

    fun invalidateSettings() {
        if (shouldAwaitInvalidate) {
            logger.logDebug("invalidateSettings: Received invalidate data")
            shouldAwaitInvalidate = false
            retryAttempt = 0
            shouldResetInvalidCompositionFlag = false
            // For composition 36356 an invalidation becomes a global restart with no refresh
            // indicator; any other screen refetches.
            if (compositionId != 36356) {
                settingsDeviceFragment.showRefreshIndicator()
                // isNewUIReady true and isValueViewReady false keep the current composition and
                // fetch only the view values.
                startRealTimeComposition(
                    forceUpdate = false,
                    isNewUIReady = true,
                    isValueViewReady = false,
                    isViewDataFlow = true
                )
                return
            } else {
                startRealTimeComposition(isGlobalRestart = true)
                return
            }
        }
        logger.logLoggerDebug("invalidateSettings: already a request is in progress, either screen or device is sending a second request. So, ignoring this request")
    }

    fun onInvalidateComplete(reason: String) {
        logger.logDebug("onInvalidateComplete: Releasing coordinator for next instance")
        // Cancels the running composition job and disposes the value single before the coordinator
        // is released.
        settingsDataModel.cancelCompositionJob()
        settingsDataModel.disposeValueSingle()
        shouldAwaitInvalidate = true
        settingsDeviceFragment.hideRefreshIndicator()
        // After the release, invalidComposition rebuilds the views and menu,
        // outdatedCompositionCache restarts settings, and validComposition records the version and
        // posts data. Any other reason, such as unknown, stops at the release.
        if (reason == "invalidComposition") {
            val settingsViewController = settingsDeviceFragment.viewController
            settingsViewController?.disposeChildViews()
            settingsDeviceFragment.setupOptionsMenu()
            settingsDeviceFragment.loadSettingsUI()
        } else if (reason == "outdatedCompositionCache") {
            val compositionId = settingsDeviceFragment.compositionId
            val logger = settingsDeviceFragment.logger
            // On composition 36352 the restart is requested with false, and on any other screen
            // with true.
            if (compositionId == 36352) {
                logger.logDebug("invalidateDataState: Received global request change on the settings home page.")
                settingsDeviceFragment.onSettingsNeedsRestart(false)
            } else {
                logger.logDebug("invalidateDataState: Received global request change when inside settings.")
                settingsDeviceFragment.onSettingsNeedsRestart(true)
            }
        } else if (reason == "validComposition") {
            val compositionVersionData = settingsDeviceFragment.settingsDataModel.compositionVersionData
            if (compositionVersionData != null) {
                val pendingEvent = CompositionEntry()
                pendingEvent.compositionId = settingsDeviceFragment.compositionId
                pendingEvent.versionData = compositionVersionData
                PendingCompositions.compositions.add(pendingEvent)
            }
            // Only the current data value is posted as screen state; the existing views are kept.
            settingsDeviceFragment.settingsViewModel.screenState.postValue(settingsDeviceFragment.settingsViewModel.settingsDataModel.dataValue)
        }
    }

    fun startRealTimeComposition(
        isGlobalRestart: Boolean = false,
        forceUpdate: Boolean = false,
        isNewUIReady: Boolean = false,
        isValueViewReady: Boolean = false,
        isViewDataFlow: Boolean = false
    ) {
        logger.logDebug("startRealTimeComposition: isCompositionValid " + isNewUIReady + " & isDataValueValid " + isValueViewReady)
        if (isGlobalRestart) {
            restartGlobalSettings()
        } else {
            // Both sources are already ready, so nothing is fetched and control goes straight to
            // the resolve step that isViewDataFlow selects.
            if (isNewUIReady && isValueViewReady) {
                if (isViewDataFlow) {
                    resolveSettingsStateWithDataFirst()
                } else {
                    resolveSettingsState()
                }
            } else {
                // Flags are cleared before any fetch so a resolve call cannot proceed on readiness
                // left from an earlier round.
                isCompositionValid = false
                isViewDataValid = false
                if (!isNewUIReady) {
                    settingsDataModel.fetchUICompositions(
                        context,
                        compositionId,
                        0,
                        forceUpdate,
                        isHome,
                        LoadCallback(this, isViewDataFlow, 0)
                    )
                } else {
                    isCompositionValid = true
                }
                if (!isValueViewReady) {
                    settingsDataModel.fetchViewValues(compositionId, LoadCallback(this, isViewDataFlow, 1))
                } else {
                    isViewDataValid = true
                }
            }
        }
    }

    fun restartGlobalSettings() {
        // Cached compositions are deleted on the IO dispatcher in a launched coroutine; the
        // navigation below runs at once without waiting for it.
        WelnoNixInitializer.scope.launch {
            val unitId = WelnoNixInitializer.getOptions().deviceInfo.unitId
            withContext(Dispatchers.IO) { DeleteAllCompositionsAction(context, unitId)() }
        }
        when (compositionId) {
            36352 -> {
                logger.logDebug("restartGlobalSettings: Received global request change on the settings home page.")
                settingsDeviceFragment.onSettingsNeedsRestart(false)
            }
            36356 -> {
                // On composition 36356 a connected device leads to a restart; without one, the
                // fallback composition is loaded instead.
                if (WelnoNixInitializer.getCompanionCapability() != null) {
                    logger.logDebug("restartGlobalSettings: Device is now connected from default page")
                    settingsDeviceFragment.onSettingsNeedsRestart(false)
                } else {
                    logger.logDebug("restartGlobalSettings: User is on default settings page, so do nothing on restart")
                    loadFallbackComposition()
                }
            }
            else -> {
                logger.logDebug("restartGlobalSettings: Received global request change when inside settings.")
                settingsDeviceFragment.onSettingsNeedsRestart(true)
            }
        }
    }

    /**
     * Requests the settings of this screen. A device-related screen always asks the device; any
     * other one asks it only while a device is connected and otherwise loads the composition that
     * ships with the app.
     */
    fun requestSettings(isDeviceRelated: Boolean = true) {
        logger.logDebug("requestSettings: isDeviceRelated $isDeviceRelated")
        if (isDeviceRelated || WelnoNixInitializer.getCompanionCapability() != null) {
            startRealTimeComposition()
        } else {
            loadFallbackComposition()
        }
    }

    fun loadFallbackComposition() {
        logger.logDebug("startPreloadedFallBackComposition: Going to fallback")
        // Fetches with forceUpdate false and isHome true whatever this coordinator's isHome is,
        // and reports to CompositionCallback instead of LoadCallback.
        settingsDataModel.fetchUICompositions(
            context, compositionId, 0, false, true, CompositionCallback(
                this,
                21
            )
        )
    }

    fun resolveSettingsState() {
        if (isCompositionValid && isViewDataValid) {
            val compositionVersionData = settingsDataModel.compositionVersionData
            if (compositionVersionData != null) {
                val dataValueVersionData = settingsDataModel.dataValueVersionData
                if (dataValueVersionData != null) {
                    val compareVersions = compareVersions(compositionVersionData, dataValueVersionData)
                    // compareVersions returns only these three strings, so the when needs no else
                    // branch.
                    when (compareVersions) {
                        "validComposition" -> onSettingsLoadedSuccess()
                        "invalidComposition" -> {
                            if (retryAttempt < maxRetryAttempts) {
                                // Retries refetch only the composition, forced, and keep the view
                                // values already loaded.
                                retryAttempt++
                                startRealTimeComposition(forceUpdate = true, isValueViewReady = true)
                            } else {
                                onSettingsLoadFailed()
                            }
                        }
                        "outdatedCompositionCache" -> restartGlobalSettings()
                    }
                } else {
                    // Without value version data, only composition 36352 counts as loaded; any
                    // other screen fails.
                    if (compositionId == 36352) {
                        onSettingsLoadedSuccess()
                    } else {
                        onSettingsLoadFailed()
                    }
                }
            } else {
                onSettingsLoadFailed()
            }
        }
    }

    fun resolveSettingsStateWithDataFirst() {
        if (isCompositionValid && isViewDataValid) {
            val dataValueVersionData = settingsDataModel.dataValueVersionData
            if (dataValueVersionData != null) {
                val compositionVersionData = settingsDataModel.compositionVersionData
                if (compositionVersionData != null) {
                    val compareVersions = compareVersions(compositionVersionData, dataValueVersionData)
                    when (compareVersions) {
                        "validComposition" -> {
                            // A match after an earlier mismatch is reported as invalidComposition,
                            // so the views built from the old composition are replaced.
                            if (shouldResetInvalidCompositionFlag) {
                                onInvalidateComplete("invalidComposition")
                            } else {
                                onInvalidateComplete("validComposition")
                            }
                        }
                        "invalidComposition" -> {
                            shouldResetInvalidCompositionFlag = true
                            if (retryAttempt < maxRetryAttempts) {
                                // Unlike the plain flow, this retry refetches both sources with
                                // forceUpdate; after two retries the result is unknown, which only
                                // releases the coordinator.
                                retryAttempt++
                                startRealTimeComposition(forceUpdate = true, isViewDataFlow = true)
                            } else {
                                onInvalidateComplete("unknown")
                            }
                        }
                        "outdatedCompositionCache" -> onInvalidateComplete("outdatedCompositionCache")
                    }
                } else {
                    // Missing version data on either side ends the invalidation as unknown:
                    // cleanup only, with no change to the views.
                    onInvalidateComplete("unknown")
                }
            } else {
                onInvalidateComplete("unknown")
            }
        }
    }

    fun onSettingsLoadedSuccess() {
        logger.logDebug("settingsLoadedSuccess: Releasing coordinator for next instance")
        shouldAwaitInvalidate = true
        val compositionVersionData = settingsDeviceFragment.settingsDataModel.compositionVersionData
        // The loaded composition's version is queued in PendingCompositions before the UI is
        // built.
        if (compositionVersionData != null) {
            val pendingEvent = CompositionEntry()
            pendingEvent.compositionId = this.settingsDeviceFragment.compositionId
            pendingEvent.versionData = compositionVersionData
            PendingCompositions.compositions.add(pendingEvent)
        }
        settingsDeviceFragment.loadSettingsUI()
        settingsDeviceFragment.setupOptionsMenu()
        settingsDeviceFragment.hideRefreshIndicator()
    }

    fun onSettingsLoadFailed() {
        logger.logDebug("unableToLoadSettings: Releasing coordinator for next instance")
        // Same release steps as onInvalidateComplete, followed by an error dialog if the fragment
        // still has an activity.
        settingsDataModel.cancelCompositionJob()
        settingsDataModel.disposeValueSingle()
        shouldAwaitInvalidate = true
        settingsDeviceFragment.hideRefreshIndicator()
        val settingsBaseActivity = settingsDeviceFragment.getSettingsDeviceActivity()
        if (settingsBaseActivity != null) {
            // The dialog's button uses SettingsErrorDialogListener with kind 0, which finishes the
            // activity.
            val confirmDialog = UserDialogsHelper.showConfirmDialog(
                settingsBaseActivity as Context,
                settingsDeviceFragment.resources.getString(R.string.NPW_Settings_Error_Popup_Title),
                settingsDeviceFragment.resources.getString(R.string.NPW_Settings_Error_Popup_Body),
                 Pair(
                    settingsDeviceFragment.resources.getString(R.string.DDSContent_Global_OkGotIt_Button),
                    DialogInterface.OnClickListener(SettingsErrorDialogListener(settingsDeviceFragment, 0)))
            )
            settingsBaseActivity.dialogManager.showDialog(settingsBaseActivity, confirmDialog)
        }
    }

    companion object {
        /**
         * The global version is checked first: composition versions 5/3 against data 5/4 give
         * invalidComposition, while 6/3 against 5/3 gives outdatedCompositionCache whatever the
         * composition versions are.
         */
        fun compareVersions(compositionVersion: VersionData, dataValueVersion: VersionData): String {
            return if (compositionVersion.globalVersion != dataValueVersion.globalVersion) {
                "outdatedCompositionCache"
            } else if (compositionVersion.compositionVersion != dataValueVersion.compositionVersion) {
                "invalidComposition"
            } else {
                "validComposition"
            }
        }
    }
}
