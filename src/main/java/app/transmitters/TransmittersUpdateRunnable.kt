/*
 * Either refreshes the transmitter list or leaves the screen, chosen by action. A nonzero action
 * rebuilds the adapter list from the active configs and swaps between the list and the empty
 * state. Zero finishes at once when nothing is pending. Otherwise it shows the compose view and
 * starts CollectDeletionsCoroutine on a background dispatcher.
 */
package app.transmitters

import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import pridavex.TypeOnlyRecyclerModel
import kotlinx.coroutines.launch
import views.setVisible

class TransmittersUpdateRunnable(
    val activity: ManageTransmittersActivity,
    val action: Int  // 0 = save pending changes or finish, else = update recycler view
): Runnable {

    override fun run() {
        if (action != 0) {
            // Placeholder rows frame the configs, and the trailing one appears only when at least
            // one config is active. For example, two configs give four rows and none gives one.
            val list = arrayListOf<RecyclerModel>()
            list.add(TypeOnlyRecyclerModel())
            list.addAll(activity.activeDiverConfigs())
            if (activity.activeDiverConfigs().isNotEmpty()) {
                list.add(TypeOnlyRecyclerModel())
            }
            val recyclerAdapter = activity.adapter as TransmitterAdapter
            recyclerAdapter.submitList(list, null)

            // The empty state appears only after configs have loaded and none is active; while
            // diverConfigs is still null, the list stays shown.
            val visible = activity.viewModel.diverConfigs != null && activity.activeDiverConfigs().isEmpty()
            (activity.mBinding.lookup as ComposeView).setVisible(visible) // emptyStateView
            activity.recyclerView.setVisible(!visible)  // recyclerView
        }
        else if (activity.viewModel.pendingConfigs.isEmpty()) {
            // no changes, just finish
            activity.finish()
        }
        else if (activity.viewModel.pendingConfigs.isEmpty()) {
            activity.finish()
        }
        else {
            // has changes to save
            activity.setComposeVisible(true)
            val viewModel = activity.viewModel
            // Launched in viewModelScope, so the work is cancelled when the view model is cleared,
            // not when the activity is recreated.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                CollectDeletionsCoroutine(viewModel).run()
            }
        }
    }
}
