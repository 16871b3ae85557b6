/*
 * Supplies, by an integer code fixed at construction, the fragments and view-model pieces that the
 * dive detail container activity needs. Each fragment case first searches the activity's fragment
 * manager for a fragment of that class and returns the first one found, building a new one only
 * when none exists. Case 2 builds the dive data view-model factory from intent extras, the cached
 * or loaded dive detail and the news feed item. Case 3 merges state flows from the dive data and
 * export view models.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.core.os.bundleOf
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import com.garmin.android.apps.dive.ui.logs.chart.DiveTimelineFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.IntervalTableFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixListFragment
import kotlinx.coroutines.runBlocking
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.DeepCopyCache
import util.combineStates

class TabFragmentProvider(private val activity: FenveTixContainerActivity, private val tabIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (tabIndex) {
            0 -> { // IntervalTableFragment
                activity.supportFragmentManager.fragments.filterIsInstance<IntervalTableFragment>().firstOrNull() ?: IntervalTableFragment()
            }
            1 -> { // AssociatedGearListFragment
                // A new gear fragment gets the current detail through DeepCopyCache under
                // associatedGearDetailKey, put just before the fragment is returned. When an
                // existing fragment is found, that put is skipped.
                activity.supportFragmentManager.fragments.filterIsInstance<AssociatedGearListFragment>().firstOrNull() ?: run {
                    val currentDiveDetail = activity.getCurrentDiveDetail()
                    AssociatedGearListFragment().apply {
                        DeepCopyCache.put("associatedGearDetailKey", currentDiveDetail)
                    }
                }
            }
            2 -> {
                // -1 marks a missing extra, so a stored dive id of -1 also reads as absent.
                val diveId: Long? = activity.intent.getLongExtra("DiveIdKey", -1).takeIf { it != -1L }
                // Prefer the cached dive, otherwise load it synchronously
                val detail: DiveDetail? = if (diveId != null) {
                    // The cache is tried first. Only on a miss does runBlocking run the suspend
                    // load, blocking the calling thread until it returns.
                    OfflineFenveTixManager.getCachedDive(diveId)?.detail
                        ?: runBlocking { OfflineFenveTixManager.loadDive(diveId) }?.detail
                } else {
                    null
                }
                // Each id falls back from an intent extra to another source. The dive id falls
                // back to the news feed item's activity id, the offline id to its offlineId, and
                // the connect activity id to the activityId query parameter of the intent's data
                // uri. For example, activityId=42 gives 42, and a non-numeric value gives null.
                DiveDataViewModelFactory(
                    InitialData(
                        detail = detail,
                        diveId = diveId ?: activity.newsFeedItem?.activity?.id,
                        offlineId = activity.intent.getLongExtra("OfflineCreatedTimestampKey", -1).takeIf { it != -1L }
                            ?: activity.newsFeedItem?.offlineId,
                        connectActivityId = activity.intent.getLongExtra("ConnectActivityIdKey", -1).takeIf { it != -1L }
                            ?: activity.intent.data?.getQueryParameter("activityId")?.toLongOrNull(),
                        newsFeedItem = activity.newsFeedItem,
                    ),
                )
            }
            3 -> {
                // Merges four state sources; the export flow forces exportDiveViewModel to
                // initialise.
                combineStates(
                    activity.diveDataViewModel.cacheFlow,
                    activity.diveDataViewModel.activityFlow,
                    activity.exportDiveViewModel.exportStateFlow,
                    activity.diveDataViewModel.offlineFlow,
                )
            }
            4 -> { // FenveTixFragment
                // With a news feed item, the fragment gets only that item. Otherwise it gets
                // whichever of the offline and dive ids the view model's initial data holds, and
                // each key is left out when its id is null.
                activity.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull() ?: run {
                    val newsFeedItem = activity.newsFeedItem
                    if (newsFeedItem != null) {
                        FenveTixFragment().apply {
                            arguments = bundleOf().apply {
                                putParcelable("NewsFeedItemKey", newsFeedItem)
                            }
                        }
                    } else {
                        val diveId: Long? = activity.diveDataViewModel.initialData.diveId
                        val offlineId: Long? = activity.diveDataViewModel.initialData.offlineId
                        FenveTixFragment().apply {
                            arguments = bundleOf().apply {
                                if (offlineId != null) {
                                    putLong("OfflineCreatedTimestampKey", offlineId)
                                }
                                if (diveId != null) {
                                    putLong("CachedDiveIdKey", diveId)
                                }
                            }
                        }
                    }
                }
            }
            5 -> { // FenveTixStatsFragment
                activity.supportFragmentManager.fragments.filterIsInstance<FenveTixStatsFragment>().firstOrNull() ?: FenveTixStatsFragment()
            }
            6 -> { // DiveTimelineFragment
                activity.supportFragmentManager.fragments.filterIsInstance<DiveTimelineFragment>().firstOrNull() ?: DiveTimelineFragment()
            }
            else -> { // MiniFenveTixListFragment
                activity.supportFragmentManager.fragments.filterIsInstance<MiniFenveTixListFragment>().firstOrNull() ?: MiniFenveTixListFragment()
            }
        }
    }
}
