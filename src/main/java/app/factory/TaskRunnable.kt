/*
 * Wraps a deferred UI or pairing action as a Runnable. The caller pairs an object with an integer
 * kind, and run casts that object to the type the kind expects and performs one action on it. Each
 * instance acts only on its own target and reports no result.
 */
package app.factory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.clicks.LinkEditorView
import app.clicks.MultiInLineEditAdapter
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.pelsalin.edit.SaveSiteSuspendLambda
import pairing.DeviceResetOperation
import pairing.RegisterOperation
import app.preferences.PreferencesUtil
import tsb.ui.TsbItemView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity

// Runs one of several deferred actions on its target, selected by kind.
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * The kind decides which cast applies, so a kind paired with the wrong target type throws
     * ClassCastException here. Any kind not listed below does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> (target as FindMyPhoneActivity).stopAlerting()

            2 -> LinkEditorView.showKeyboard(target as LinkEditorView)
            4 -> (target as MultiInLineEditAdapter).apply {
                // The add row is updated before rows is submitted, and the onValidated callback
                // runs last, only when set.
                updateAddRow()
                submitList(rows)
                onValidated?.invoke()
            }
            5 -> (target as DeviceResetOperation).apply {
                connectDevice()
                logger.debug("Start reconnect...")
            }
            6 -> (target as RegisterOperation).apply {
                // Deletes the device's stored record, keyed by the unit id and product number held
                // in the pairing state.
                val unitID = pairingState.deviceUnitID
                val partNumber = pairingState.deviceProductNbr
                databaseDelegate.deleteFromAppDatabase(context, unitID, partNumber, null)
            }
            12 -> (target as TsbItemView).apply {
                // Skips the view work once the hosting activity is destroyed; context must be an
                // Activity or this cast throws.
                if (!(context as Activity).isDestroyed) {
                    (binding.deviceItemTitleTextView as TextView).text = mTsb.displayName
                    val requestManager = Glide.with(this)
                    requestManager.clear(binding.deviceItemTitleTextView as TextView)
                    (requestManager.load(PreferencesUtil.getString("descentS1ImageUrl", true)) as RequestBuilder<*>)
                        .into(binding.deviceItemImage as ImageView)
                }
            }
            15 -> (target as EditPelsaLinActivity).viewModel.apply {
                val site = currentSiteValue
                // A null current site counts as unchanged; otherwise it is compared with
                // mOldPelsaLin by equals, so an equal copy also counts as unchanged.
                val changed = if (site == null) false else site != mOldPelsaLin
                if (!changed) {
                    AppLogger.info("EditPelsaLinViewModel", "No changes found to original item")
                    // Posts an empty response so that observers of saveStatus still receive a
                    // result when nothing is saved.
                    saveStatus.postValue(ServerResponse<Any?>())
                } else {
                    // Saves on the default dispatcher within viewModelScope, so the save is
                    // cancelled if the view model is cleared.
                    viewModelScope.launch(context = Dispatchers.Default, block = SaveSiteSuspendLambda(this))
                }
            }
        }
    }
}
