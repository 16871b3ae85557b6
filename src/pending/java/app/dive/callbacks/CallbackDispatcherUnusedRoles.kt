// Roles of CallbackDispatcher (app.dive.callbacks) that no file creates: fragment results (types 0
// and 2 and the default), pull-to-refresh, activity results, the stats menu click and the
// empty-to-null body converter. Kept out of the build.
package app.dive.callbacks

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Consumer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feedback.FeedbackProcessor
import app.support.SharedHelpers
import app.dive.permissions.PermissionHelper
import app.dive.settings.SettingsValueCallback
import app.dive.util3.AppLogger
import app.dive.util3.ResultState
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.response.EmptyToNullConverterFactory
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewResults
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.gear.select.launchGearRefresh
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.concurrent.withLock
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CallbackDispatcherUnusedRoles(
    val target: Any,
    private val type: Int
) : FragmentResultListener,
    ActivityResultCallback<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    PopupMenu.OnMenuItemClickListener,
    Fe.b<Any>,
    Converter<ResponseBody, Any> {

    /**
     * Type 0 handles a gas edit from EditGasesActivity, type 2 an edited review from
     * MyDiveReviewsActivity, and any other type a discipline pick for EditPoolApneaIntervalSheet.
     * A target that doesn't match its type throws ClassCastException.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> {
                val activity = target as EditGasesActivity
                // Prefers the edited detail, then the one from the intent, then a deep copy of the
                // original so the original is left untouched. If none exists, the result is
                // dropped.
                val diveDetail =
                    activity.viewModel.getCurrentDetail() ?: activity.getDiveDetailFromIntent()
                    ?: activity.viewModel.getDraftDetail()?.deepCopy ?: return

                // A missing index reads as -1 and a missing gas as null; both go to setGasAt
                // unchanged.
                val index = result.getInt("GasIndexKey", -1)
                val gas = BundleCompat.getParcelable(result, "GasKey", Gas::class.java)
                SharedHelpers.setGasAt(diveDetail, index, gas)

                // The adapter and the view model get the same object, so both see this edit.
                activity.mListAdapter.diveDetail = diveDetail
                activity.viewModel.setDetail(diveDetail)
                activity.invalidateOptionsMenu()
                activity.mListAdapter.refreshItems(activity)
            }

            2 -> {
                val updatedReview = ReviewResults.getReviewData(result)

                if (updatedReview != null) {
                    val viewModel = (target as MyDiveReviewsActivity).viewModel
                    val oldItemIdentifier = updatedReview.id

                    // Replace the edited review in the loaded list while holding the list lock
                    viewModel.itemsLock.withLock {
                        // The index lookup and the write share itemsLock, so a concurrent list
                        // change can't move the item between them. A review that isn't in the list
                        // leaves the list as it is.
                        val index = viewModel.indexOfItem(oldItemIdentifier)
                        if (index != null) {
                            // A new list is assigned rather than the current one changed in place,
                            // so the items value actually changes.
                            val items = viewModel.items.value.toMutableList()
                            items[index] = updatedReview
                            viewModel.items.value = items
                        }
                    }

                    val originalCacheKey = ApolloService.formatCacheKey(
                        ApolloCacheType.Review,
                        updatedReview.id,
                    )
                    // The store write under the review's cache key is skipped when the review
                    // can't be converted.
                    updatedReview.toUpdatedPelsaLinReview()?.let {
                        ApolloService.apolloStore.b(it, originalCacheKey).a()
                    }
                }
            }

            else -> {
                val items = BundleCompat.getParcelableArrayList(
                    result,
                    "mItemsKey",
                    SimpleSelectSheetItem::class.java,
                )?.toList()

                if (items != null) {
                    val sheet = target as EditPoolApneaIntervalSheet

                    // Set even when no item is selected; the discipline then becomes null.
                    sheet.hasSelectedDiscipline.value = true

                    // The selected id must be a FreeDiveType constant name; valueOf throws
                    // IllegalArgumentException otherwise.
                    val selectedDiscipline =
                        items.firstOrNull { it.isSelected }?.id?.let { FreeDiveType.valueOf(it) }

                    sheet.selectedDiscipline.value = selectedDiscipline
                }
            }
        }
    }

    /**
     * Type 3 reruns the gallery search. Any other type refreshes gear in the activity's
     * lifecycleScope, so the refresh is cancelled with the activity.
     */
    override fun onRefresh() {
        when (type) {
            3 -> (target as ExploreSearchGalleryFragment).searchViewModel
                .refreshCurrentSearch(false)

            else -> {
                // Pull-to-refresh skips the cache and fetches the gear anew.
                (target as SelectGearActivity).launchGearRefresh(false)
            }
        }
    }

    /**
     * Type 1 expects an ActivityResult from the Wi-Fi save request, type 26 a Boolean permission
     * result, and any other type an ActivityResult carrying a picked gear.
     */
    override fun onActivityResult(result: Any) {
        when (type) {
            1 -> {
                val activityResult = result as ActivityResult
                val activity = target as ChangePasswordActivity

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Only the first entry of the result list counts. Missing data or an empty
                    // list gives null, which is logged and treated as a failure.
                    val networkResult = activityResult.data
                        ?.getIntegerArrayListExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")
                        ?.firstOrNull()

                    // 0: network saved, 2: network already saved, 1: saving failed
                    when (networkResult) {
                        0 -> activity.finishWithResult(true)
                        2 -> activity.finishWithResult(true)
                        1 -> activity.finishWithResult(false)
                        else -> {
                            AppLogger.error(
                                "ChangePasswordActivity",
                                "Unexpected result from add network request: $networkResult",
                                null,
                            )
                            activity.finishWithResult(false)
                        }
                    }
                } else {
                    AppLogger.debug(
                        "ChangePasswordActivity",
                        "User rejected saving the network with the new password.",
                    )
                    activity.finishWithResult(false)
                }
            }

            // A denied permission does nothing here.
            26 -> {
                val isGranted = result as Boolean

                if (isGranted) {
                    PermissionHelper.onPermissionGranted(target as MainActivity, false)
                }
            }

            else -> {
                val activityResult = result as ActivityResult

                if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
                    val existingGear = IntentCompat.getParcelableExtra(
                        activityResult.data!!,
                        "ExistingGear",
                        Gear::class.java,
                    ) ?: return

                    val activity = target as SelectCertsActivity
                    val viewModel = activity.viewModel
                    // Without a loaded list, the new gear starts a fresh one; the list is
                    // re-arranged after every add.
                    val currentGear =
                        viewModel.certsState.value?.result?.toMutableList() ?: mutableListOf()
                    currentGear.add(existingGear)
                    viewModel.certsState.value = ResultState(
                        DiverCertificationsFilterActivity.FilterType.arrangeCertifications(currentGear),
                    )
                    // Gear without an id is listed but not added to the selected ids.
                    existingGear.gearId?.toLong()?.let { gearId ->
                        val newList = activity.mSelectedCertIds.value.toMutableList().apply {
                            add(gearId)
                        }
                        activity.mSelectedCertIds.value = newList
                        activity.invalidateOptionsMenu()
                    }
                }
            }
        }
    }

    /**
     * Item 1 updates the favourite marker off the main thread. Any other item records the
     * viewpoint and the stats visible time, then finishes the activity. The click always counts as
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as TsbMainActivity

        if (item.itemId == 1) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                activity.updateFavoriteEventMarker()
            }
        } else {
            activity.getLocationFragment()?.recordViewpointChange(null, true)
            (activity.supportFragmentManager.findFragmentByTag("2131364046") as? TsbStatsContainerFragment)
                ?.updateVisibleTime(true)
            activity.finish()
        }

        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): Any? {
        return EmptyToNullConverterFactory.convertOrNull(target as Converter<ResponseBody, Any>, value)
    }
}
