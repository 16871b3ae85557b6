// Roles of the merged CallbackDispatcher that no file creates: only kinds 3, 8, 11, 13, 14, 19 and
// 25 are constructed (no CallbackDispatcher(.., N) with the kinds below). Kept out of the build; the
// lines are as the first commit had them.
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CallbackDispatcherUnusedRoles(val receiver: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> { (receiver as app.dive.util.BleResult).cancel(false); return Unit }
            1 -> { (receiver as app.dive.factories.ConsentAction).hasIoErrors = true; return Unit }
            4 -> {
                val response = p1 as com.garmin.android.apps.dive.network.graphql.WrappedApolloResult<*>
                // An error is only logged. Data that arrives with the same result is still
                // published below.
                if (response.exception != null) {
                    app.remoteconfig.ConstantMappers.logError("Failed to get dive readiness. ", response.exception, "DailyReadinessDataSource", null)
                }
                val data = response.data as app.adapters.ConnectPlayerProfileData?
                val dataSource = receiver as app.readiness.DailyReadinessSource
                if (data != null) {
                    dataSource.readinessFlow.value = data.playerProfile.diveReadiness?.fragments?.diveReadinessData
                }
                // The loading flag stays on only while the server is still loading and this result
                // came from cache. Any network result, or a cache hit once the server is done,
                // clears it.
                if (!dataSource.serverLoadingState.value || !response.fromCache) {
                    dataSource.loadingFlow.value = false
                }
                // Set after every response, including failed ones.
                dataSource.refreshingFlow.value = true
                return Unit
            }
            6 -> {
                val handler = receiver as app.syncing.DeviceSyncHandler
                // The timer is stopped even when no listener is attached to receive the success
                // state.
                handler.cancelTimer()
                val listener = handler.listener
                if (listener != null) {
                    (listener.viewModel as com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingViewModel).syncCompletionState.value =
                        com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler.SyncCompletionState.Success
                }
                return Unit
            }
            17 -> {
                val activity = receiver as com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
                val intent = android.content.Intent()
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", (p1 as android.view.MenuItem).getItemId())
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            18 -> {
                val order = p1 as com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment.ReviewSortOrder
                val viewModel = (receiver as com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity).getViewModel()
                viewModel.sortOrder.value = order
                val timestamp = viewModel.selectedTimestamp
                if (timestamp != null) {
                    val sortMethod = order.toSortMethod()
                    // Without a selected timestamp the previous query is kept, even though the
                    // sort order value above has changed.
                    viewModel.reviewQuery = explore.drawer.compose.GraphReviewOrder(timestamp.toLong(), sortMethod, viewModel.pageSize)
                }
                // Pending loads are cancelled before refreshing, so pages fetched under the old
                // order cannot land after the new ones.
                viewModel.cancelAll()
                viewModel.refresh()
                return Unit
            }
            20 -> {
                val request = receiver as app.api.ApiRequest
                for (service in request.services) {
                    // Every service receives the same event, each paired with its own data.
                    service.listener.onEvent(p1, service.data)
                }
                return Unit
            }
            22 -> {
                val viewModel = receiver as com.garmin.welnonix.app.viewmodel.SettingsViewModel
                viewModel.emptyState.postValue(true)
                return Unit
            }
            23 -> {
                val bottomSheet = receiver as com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment
                val composeView = (bottomSheet.getBinding(null) as app.binding.ComposeConstraintBinding).composeView
                // The composition is disposed when the view tree's lifecycle is destroyed, and the
                // strategy is set before any content is attached.
                composeView.setViewCompositionStrategy(
                    androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent { app.reviews.EditReviewComposeLambda(bottomSheet, 1) }
                return Unit
            }
            24 -> {
                val picker = receiver as app.reviews.ReviewImagePicker
                picker.prepare(0)
                return picker.view
            }
            28 -> return androidx.navigation.internal.NavGraphImpl.b(receiver, p1 as androidx.navigation.NavDestination)
            else -> return Unit
        }
    }
}
