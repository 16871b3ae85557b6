// Kinds of app.factory.TaskRunnable that no file creates (only kinds 0, 2, 4, 5, 6, 12 and 15 are
// made; kind 1 comes only from TimerTaskRunner case 1, which nothing creates); moved out of
// TaskRunnable.kt unchanged and kept out of the build.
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

internal class TaskRunnableUnusedRoles(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as ConsentFeatureAction).invoke()
            3 -> (target as ActivityAction).invoke()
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
