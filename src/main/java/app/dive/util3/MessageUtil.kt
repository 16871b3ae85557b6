/*
 * Shows user-facing messages: an error banner on the hosting activity, and a pool apnea sheet
 * driven by network state. The sheet path starts a main-thread collector of internet availability
 * on a shared supervisor scope and ties the end of that collector to the owning view's lifecycle.
 */
package app.dive.util3

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.controls.ControlsHelper
import app.network.NetworkMonitor
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.android.apps.dive.ui.common.InfoMessageItem
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import utils.logError

object MessageUtil {
    val scope = CoroutineScope(SupervisorJob())
    val defaultHelper = InfoMessageItem()

    fun showErrorMessage(
        context: Context,
        e: Throwable? = null,
        position: SnackbarPosition = SnackbarPosition.Bottom
    ) {
        logError(context, e, null)
        // A context that is not a BaseActivity still gets the error logged but shows no banner;
        // the text is always the segment-sync error string, whatever the throwable.
        val baseActivity: BaseActivity? = context as? BaseActivity
        baseActivity?.showBanner(
            ErrorMessageItem(context.getString(R.string.error_sync_segments)),
            position
        )
    }

    fun showPoolApneaSheet(manager: ControlsHelper, snack: CoordinatorLayout?) {
        val position = SnackbarPosition.Bottom
        val action = SwitchLambda(manager, snack, position, 7)
        // Each emission calls the action with the negated availability, so true means offline.
        // With a null snack, or one without a lifecycle owner, no observer is added and the
        // collector keeps running.
        val job = scope.launch(Dispatchers.Main) { NetworkMonitor.internetAvailable.collect { action.invoke(!it) } }
        // The screens call this at each resume, so the collector ends when the screen's view pauses.
        snack?.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Removing the observer before cancelling means a later pause does not try to
                // cancel again.
                owner.lifecycle.removeObserver(this)
                job.cancel()
            }
        })
    }
}
