package app.settings10

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.accessibility.RtsLogger
import app.accessibility.decodeBase64
import app.click.SettingsClickListener
import ciq.options.CiqOptions
import com.garmin.realtimesettings.app.deeplinking.JaldaRenAppIntroActivity
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import settingsmodel.CiqAppType

/**
 * Abstract, but it declares no abstract members, and its two functions are final, so subclasses
 * inherit them unchanged.
 */
abstract class BasicClickHelper {
    /**
     * A missing linkOptions map or a missing or non-string linkType gives null, which falls to the
     * else branch and only logs an error with the rowId.
     */
    fun handleClick(
        fragment: SettingsDeviceFragment,
        settingsViewModel: SettingsViewModel,
        params: Map<String, Any?>
    ) {
        BasicClickHelper.logger.logDebug("handleClickEvent: ")
        when ((params["linkOptions"] as? Map<String, Any?>)?.get("linkType") as? String) {
            "INTERNAL_APP" -> {
                // The value must arrive as a Long, for example 42L becomes 42; an Int or String
                // value fails the safe cast, and the error branch runs.
                val destCompositionId =
                    ((params["linkOptions"] as? Map<String, Any?>)?.get("destCompositionId") as? Long)?.toInt()
                BasicClickHelper.logger.logDebug("handleClickEvent: App composition $destCompositionId clicked.")
                if (destCompositionId != null) {
                    // The last argument is true here, while ReinstantiateClickAction mode 0 passes
                    // false for the same call.
                    com.bumptech.glide.navigateToComposition(destCompositionId, fragment, true)
                } else {
                    BasicClickHelper.logger.logError("handleClickEvent: Did not get compositions ${params["rowId"]}", null)
                }
            }
            "EXTERNAL" -> {
                // Without a settings activity, fall back to the device's network state
                if ((fragment.activity as? SettingsBaseActivity)?.checkInternetConnection()
                        ?: com.bumptech.glide.isNetworkConnected(fragment.requireContext())
                ) {
                    // When offline, this branch does nothing and logs nothing; when online, a null
                    // destPage is only logged.
                    val destPage = SettingsViewModel.getDestPage(params)
                    BasicClickHelper.logger.logInfo("handleClickEvent: External $destPage clicked.")
                    if (destPage != null) {
                        // The unchecked cast changes only the static type, and params is passed on
                        // as it is.
                        @Suppress("UNCHECKED_CAST")
                        com.bumptech.glide.navigateToExternal(fragment, destPage, params as Map<String, Any>)
                    }
                }
            }
            "INTERNAL", "SELECTION_WITH_CONFIRMATION" -> {
                // Both link types use mode 0 of ReinstantiateClickAction, which navigates to the
                // destination composition when it is invoked.
                com.bumptech.glide.CommonHelpers.runIfConnected(
                    fragment,
                    ReinstantiateClickAction(
                        settingsViewModel,
                        params,
                        this,
                        fragment,
                        0
                    )
                )
            }
            "CIQ_LINK" -> {
                // Offline means an early return before any CIQ logging.
                if (!((fragment.activity as? SettingsBaseActivity)?.checkInternetConnection()
                        ?: com.bumptech.glide.isNetworkConnected(fragment.requireContext()))
                ) {
                    return
                }
                logger.logDebug("handleClickEvent: CIQ Link clicked.")
                val linkOptions = params["linkOptions"] as? Map<String, Any?>
                val viewModelLogger = settingsViewModel.logger
                // Stays null when linkOptions or its ciqLinkOptions map is missing, and the click
                // then ends below with a warning.
                var ciqOptions: CiqOptions? = null
                if (linkOptions == null) {
                    viewModelLogger.logError("getCIQOptions: link options", null)
                } else {
                    val ciqLinkOptions = linkOptions["ciqLinkOptions"] as? Map<String, Any?>
                    if (ciqLinkOptions != null) {
                        // toString() on a missing deviceId gives the text "null", not a Kotlin
                        // null, so the URI below still gets a deviceId parameter.
                        val deviceId = ciqLinkOptions["deviceId"].toString()
                        // macAddress and storeAppId are decoded with decodeBase64; non-string
                        // values become null without decoding.
                        val macAddress = (ciqLinkOptions["macAddress"] as? String)?.let { decodeBase64(it) }
                        val appVersion = ciqLinkOptions["appVersion"] as? String
                        val storeAppId = (ciqLinkOptions["storeAppId"] as? String)?.let { decodeBase64(it) }
                        var appType = ciqLinkOptions["appType"] as? String
                        // Map the settings app type onto the store's app type
                        for (type in CiqAppType.values()) {
                            // With no matching typeName, the original appType string is passed
                            // through unchanged.
                            if (type.typeName == appType) {
                                appType = type.storeType
                                break
                            }
                        }
                        // appId and appType are read back below as ciqOptions.appId and
                        // ciqOptions.appType.
                        ciqOptions = CiqOptions(deviceId, storeAppId, macAddress, appVersion, appType)
                        viewModelLogger.logDebug("getCIQOptions: have CIQ data to navigate $settingsViewModel")
                    } else {
                        viewModelLogger.logError("getCIQOptions: missing ciq link options", null)
                    }
                }
                if (ciqOptions == null) {
                    BasicClickHelper.logger.logWarning("handleClickEvent: CIQOptions not available, can not navigate to ciq store...")
                    return
                }
                val activity = fragment.requireActivity()
                val navigationLogger = ViewCoordinatorUtility.LOG
                navigationLogger.logDebug("navigateToCiqStore:")
                val deviceId = ciqOptions.deviceId
                val storeAppId = ciqOptions.appId
                val builder: Uri.Builder
                if (storeAppId == null) {
                    navigationLogger.logDebug("navigateToCiqStore: App Type")
                    builder = Uri.parse("jaldaren://search/").buildUpon()
                    builder.appendQueryParameter("deviceId", deviceId)
                    // A null appType still opens the search page, logging an error and leaving out
                    // the appType parameter.
                    ciqOptions.appType?.let { builder.appendQueryParameter("appType", it) }
                        ?: navigationLogger.logError("navigateToCiqStore: AppType not found.", null)
                } else {
                    navigationLogger.logDebug("navigateToCiqStore: App Details")
                    builder = Uri.parse("jaldaren://details/").buildUpon()
                    builder.appendQueryParameter("deviceId", deviceId)
                    builder.appendQueryParameter("appId", storeAppId)
                }
                val uri = builder.build()
                navigationLogger.logDebug("navigateToCiqStore: URI - $uri")
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK starts the handling app in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = uri
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // ActivityNotFoundException means no installed app handles the jaldaren URI,
                    // so the intro activity is started instead; any other exception is only
                    // logged.
                    if (e is ActivityNotFoundException) {
                        ViewCoordinatorUtility.LOG.logWarning("navigateToCiqStore: App not installed. Take user to CIQ intro screen.")
                        activity.startActivity(Intent(activity, JaldaRenAppIntroActivity::class.java))
                        return
                    }
                    ViewCoordinatorUtility.LOG.logError(
                        "navigateToCiqStore: something went wrong while navigating to CIQ intro screen",
                        e
                    )
                }
            }
            "DEVICE_ONLY" -> {
                // setupTestDataUpload is handed to CommonHelpers.runIfConnected rather than run
                // here.
                com.bumptech.glide.CommonHelpers.runIfConnected(fragment) {
                    SettingsDeviceFragment.setupTestDataUpload(
                        fragment.requireContext()
                    )
                }
            }
            "INTERNAL_REINSTANTIATE" -> {
                // Mode 1 restarts the settings activity on the destination section rather than
                // navigating inside the fragment.
                com.bumptech.glide.CommonHelpers.runIfConnected(
                    fragment,
                    ReinstantiateClickAction(
                        settingsViewModel,
                        params,
                        this,
                        fragment,
                        1
                    )
                )
            }
            else -> {
                BasicClickHelper.logger.logError("handleClickEvent: Unknown link option ${params["rowId"]}", null)
            }
        }

    }

    companion object {

        /**
         * Shared logger, also written to by ReinstantiateClickAction.
         */
        val logger = RtsLogger("BasicClickHelper")
    }

    /**
     * Replaces any click listener already on view; the helper, fragment, view model, params and
     * the constant 0x0e are passed to SettingsClickListener as given.
     */
    fun setClickListener(
        fragment: SettingsDeviceFragment,
        view: View,
        settingsViewModel: SettingsViewModel,
        params: Map<String, Any?>
    ) {
        BasicClickHelper.logger.logDebug("setBasicClickListener: ")
        view.setOnClickListener(
            SettingsClickListener(
                this,
                fragment,
                settingsViewModel,
                params,
                0x0e
            )
        )
    }
}
