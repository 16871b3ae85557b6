/*
 * Deferred click action that resolves the row's destination id through
 * SettingsViewModel.getDestCompositionId and acts on it according to mode, which handleClick sets
 * to 0 or 1.
 */
package app.settings10

import com.garmin.android.apps.dive.R
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import com.bumptech.glide.startSettingsActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.gear.list.DiveHelper

/**
 * This click action runs later through CommonHelpers.runIfConnected rather than from handleClick
 * directly. The basicClickHelper argument is not kept.
 */
internal class ReinstantiateClickAction(
    private val viewModel: SettingsViewModel,
    private val params: Map<String, Any?>,
    basicClickHelper: BasicClickHelper,
    private val fragment: SettingsDeviceFragment,
    private val mode: Int
) : () -> Unit {

    /**
     * Runs as a plain () -> Unit; in either mode a null id only logs an error with the row's
     * rowId.
     */
    override fun invoke() {
        when (mode) {
            // Mode 0, used for INTERNAL and SELECTION_WITH_CONFIRMATION, navigates inside the
            // fragment with false as the last flag, where the INTERNAL_APP branch of handleClick
            // passes true.
            0 -> {
                val destCompositionId = SettingsViewModel.getDestCompositionId(params)
                BasicClickHelper.logger.logDebug("handleClickEvent: composition $destCompositionId clicked.")
                if (destCompositionId != null) {
                    com.bumptech.glide.navigateToComposition(destCompositionId.toInt(), fragment, false)
                } else {
                    BasicClickHelper.logger.logError("handleClickEvent: Did not get compositions ${params["rowId"]}", null)
                }
            }
            else -> {
                // Any mode other than 0 treats the id as a section number; for example, an id of 7
                // starts the settings activity on section 7 for the host activity's deviceId.
                val destCompositionId = SettingsViewModel.getDestCompositionId(params)
                BasicClickHelper.logger.logDebug("handleClickEvent: composition $destCompositionId clicked.")
                if (destCompositionId != null) {
                    val section = destCompositionId.toInt()
                    ViewCoordinatorUtility.LOG.logDebug("reinstantiateWelnoNix: Section $section")
                    // Only a SettingsDeviceActivity host supplies deviceId; any other host shows
                    // the generic error toast.
                    val activity = fragment.activity as? SettingsDeviceActivity
                    if (activity != null) {
                        activity.startSettingsActivity(section, activity.deviceId, false)
                    } else {
                        DiveHelper.showToast(fragment.requireActivity(), fragment.getString(R.string.error_generic))
                    }
                } else {
                    BasicClickHelper.logger.logError("handleClickEvent: Did not get compositions ${params["rowId"]}", null)
                }
            }
        }
    }


}
