package app.factory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.adapter.ReorderableAdapter
import app.binding.ExploreSearchBinding
import app.clicks.LinkEditorView
import app.clicks.MultiInLineEditAdapter
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.pelsalin.edit.SaveSiteSuspendLambda
import explore.drawer.compose.ButtonWidthSyncListener
import pairing.DeviceResetOperation
import pairing.RegisterOperation
import paging.RvPagingManager
import app.preferences.PreferencesUtil
import tsb.ui.TsbItemView
import app.ui.helper.LoaderHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity
import com.garmin.android.apps.dive.ui.common.ActivityAction
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.welnonix.app.baseviews.custom.DeviceLinkBanner
import com.garmin.reusablecomponents.ui.recyclerview.GridAutofitLayoutManager

// Runs one of several deferred actions on its target, selected by kind.
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * The kind decides which cast applies, so a kind paired with the wrong target type throws
     * ClassCastException here. Any kind not listed below does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> (target as FindMyPhoneActivity).stopAlerting()

            1 -> (target as ConsentFeatureAction).invoke()
            2 -> LinkEditorView.showKeyboard(target as LinkEditorView)
            3 -> (target as ActivityAction).invoke()
            4 -> (target as MultiInLineEditAdapter).apply {
                updateAddRow()
                submitList(items)
                onValidated?.invoke()
            }
            5 -> (target as DeviceResetOperation).apply {
                startReconnect()
                logger.debug("Start reconnect...")
            }
            6 -> (target as RegisterOperation).apply {
                val unitID = pairingState.deviceUnitID
                val partNumber = pairingState.deviceProductNbr
                // The unit ID and product number are read from the pairing state at run time, not
                // when the task was posted.
                databaseDelegate.deleteFromAppDatabase(context, unitID, partNumber, null)
            }
            7 -> PhoneCallListener.postIncomingCallNotification(
                target as String
            )
            8 -> (target as RvPagingManager).apply {
                // A null recyclerView reads as offset 0, so this does nothing. It also skips
                // scrolling when the list is already at the top.
                if ((recyclerView?.computeVerticalScrollOffset() ?: 0) != 0) {
                    recyclerView?.smoothScrollToPosition(0)
                }
            }

            10 -> (target as EditDiverCertificationActivity).setComposeVisible(true)
            11 -> (target as DeviceLinkBanner).apply {
                logger.logError("Timeout scanning to associate device", null)
            }
            12 -> (target as TsbItemView).apply {
                // Glide rejects requests bound to a destroyed activity, so the text and image are
                // only set while it is alive. The context must be an Activity or the cast throws.
                if (!(context as Activity).isDestroyed) {
                    (binding.tsbName as TextView).text = mTsb.displayName
                    val requestManager = Glide.with(this)
                    requestManager.c(com.bumptech.glide.k(binding.tsbName as TextView))
                    (requestManager.load(PreferencesUtil.getString("descentS1ImageUrl", true)).o() as RequestBuilder<*>)
                        .into(binding.tsbImage as ImageView)
                }
            }
            13 -> LoaderHelper.refresh(target as LoaderHelper)
            14 -> (target as ExploreSearchGalleryFragment).apply {
                // Gives both buttons the larger width once both have been laid out
                val firstButton = (getBinding(null) as ExploreSearchBinding).firstButton
                // A width of 0 means the button has not been laid out yet. In that case a global
                // layout listener is registered on that button's observer instead of syncing
                // widths now.
                if (firstButton.width > 0) {
                    val secondButton = (getBinding(null) as ExploreSearchBinding).secondButton
                    if (secondButton.width > 0) {
                        val firstWidth = (getBinding(null) as ExploreSearchBinding).firstButton.width
                        val secondWidth = (getBinding(null) as ExploreSearchBinding).secondButton.width
                        // The narrower button takes the wider width, so widths 120 and 90 leave
                        // both at 120. Equal widths reset the first button to its own width.
                        if (secondWidth >= firstWidth) {
                            (getBinding(null) as ExploreSearchBinding).firstButton.setWidth(secondWidth)
                        } else {
                            (getBinding(null) as ExploreSearchBinding).secondButton.setWidth(firstWidth)
                        }
                    } else {
                        val observer = secondButton.viewTreeObserver
                        observer.addOnGlobalLayoutListener(
                            ButtonWidthSyncListener(observer, secondButton, this, 1)
                        )
                    }
                } else {
                    val observer = firstButton.viewTreeObserver
                    observer.addOnGlobalLayoutListener(
                        ButtonWidthSyncListener(observer, firstButton, this, 0)
                    )
                }
            }
            15 -> (target as EditPelsaLinActivity).viewModel.apply {
                val site = currentSite
                // A null current site counts as unchanged, so nothing is saved and an empty
                // ServerResponse is posted.
                val changed = if (site == null) false else site != mOldPelsaLin
                if (!changed) {
                    AppLogger.info("EditPelsaLinViewModel", "No changes found to original item")
                    _siteToOpen.postValue(ServerResponse())
                } else {
                    // The save runs in viewModelScope, so it is cancelled if the view model is
                    // cleared.
                    viewModelScope.launch(context = Dispatchers.Default, block = SaveSiteSuspendLambda(this, null))
                }
            }
            16 -> {
                (target as ReorderableAdapter).activity?.syncSelectedItems()
            }
            17 -> (target as GridAutofitLayoutManager).apply {
                // Decorations are invalidated before the layout request so the next layout pass
                // recomputes their offsets.
                recyclerView.invalidateItemDecorations()
                recyclerView.requestLayout()
            }
        }
    }
}
