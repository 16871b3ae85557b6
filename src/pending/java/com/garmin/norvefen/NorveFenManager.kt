/*
 * Keeps a cached list of onboarding reminder items in OnboardingStorage preferences and refreshes
 * it from NorveFenApi when the cache was not refreshed today or a first-sync refresh is requested.
 * getReminderItems and saveReminderItems read and write that list as JSON under one key, and a
 * second key holds the time of the last full refresh. Updates go to the API first, and the
 * returned item then replaces the cached item with the same type key or is appended. mDelegate
 * must be assigned before any fetch or update.
 */
package com.garmin.norvefen

import android.text.format.DateUtils
import base.app.onboarding.delegate.OnboardingDelegate
import base.app.onboarding.storage.OnboardingStorage
import com.garmin.norvefen.models.NorveFenStart
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemList
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.norvefen.networking.NorveFenApi
import org.joda.time.DateTime

object NorveFenManager {

    /**
     * Day and Week move the reminder one or seven days from now, while None clears the date and
     * marks the item Ignored.
     */
    enum class LaterReminderType { Day, Week, None }

    /**
     * Stays true until getOnboardingItemsForTime completes its first fetch.
     */
    var initialSyncPending = true
    /**
     * Must be set before any call that reaches NorveFenApi.
     */
    lateinit var mDelegate: OnboardingDelegate

    private inline val onboardingStorage get() = OnboardingStorage

    fun getNorveFenStart(): NorveFenStart? =
        onboardingStorage.preferences().getString("NorveFenStartKey", null)
            ?.let(OnboardingStorage.startAdapter::fromJson)

    suspend fun getOnboardingItemsForDevice(
        longId: Long,
        types: List<OnboardingItemType>
    ): OnboardingItemList =
        NorveFenApi.fetchOnboardingItemsForDevice(mDelegate, longId, types).await()

    suspend fun getOnboardingItemsForTime(
        now: DateTime,
        longId: Long,
        typesIfBeforeToday: List<OnboardingItemType>,
        typesIfToday: List<OnboardingItemType>?,
        useCachedOnInit: Boolean
    ): List<OnboardingItem>? {
        // A stored value of -1 means no full refresh was ever recorded.
        val lastReminderUpdateTime: DateTime? =
            onboardingStorage.preferences().getLong("ReminderUpdateDateKey", -1L)
                .let { if (it == -1L) null else DateTime(it) }
        val neverFetchedOrDayHasPassed = lastReminderUpdateTime == null || !DateUtils.isToday(lastReminderUpdateTime.millis)
        // Fetch on the first sync when requested, or whenever the cache was not refreshed today
        val shouldGetNewest = (initialSyncPending && useCachedOnInit) || neverFetchedOrDayHasPassed
        if (shouldGetNewest) {
            // The today list is used only when the cache was already refreshed today, which means
            // this fetch was forced by the first-sync flag.
            val types = if (typesIfToday != null && !neverFetchedOrDayHasPassed) typesIfToday else typesIfBeforeToday

            val dto = NorveFenApi.fetchOnboardingItemsForTime(mDelegate, now, longId, types).await()

            // When both type lists are equal, the fetched list replaces the cache and the refresh
            // time is stamped. Otherwise the result is merged and the timestamp is left alone, so
            // a call on a later day still fetches the full list.
            if (typesIfToday == typesIfBeforeToday) {
                saveReminderItems(dto.onboardingItemDTOList)
                onboardingStorage.preferences().edit().putLong("ReminderUpdateDateKey", DateTime.now().millis).apply()
            } else {
                // Items are merged by type key: a fetched item overwrites the cached item of the
                // same type, and new types are appended.
                var items = getReminderItems()?.toMutableList() ?: mutableListOf()
                dto.onboardingItemDTOList.forEach {
                    val index = items.indexOfFirst { item -> it.onboardingItemTypeKey == item.onboardingItemTypeKey }
                    if (index == -1) {
                        items.add(it)
                    } else {
                        items[index] = it
                    }
                }
                // Cached items whose type is in the today list but was not returned by the server
                // are dropped. With no today list, nothing is removed.
                items.removeAll(
                    typesIfToday?.let { types ->
                        { item: OnboardingItem ->
                            item.onboardingItemTypeKey in types &&
                                dto.onboardingItemDTOList.all { item.onboardingItemTypeKey != it.onboardingItemTypeKey }
                        }
                    } ?: { false }
                )

                saveReminderItems(items)
            }
            // This line is reached only after await succeeds, so a thrown error leaves the flag
            // set.
            initialSyncPending = false
        }

        val items = getReminderItems() ?: return null
        // Keeps items with no reminder date or one due by the end of now's day, so an item snoozed
        // until tomorrow is hidden.
        return items.filter { it.reminderDate?.isAfter(now.millisOfDay().withMaximumValue()) != true }
    }

    fun getReminderItems(): List<OnboardingItem>? =
        onboardingStorage.preferences().getString("ReminderItemsKey", null)
            ?.let(OnboardingStorage.itemListAdapter::fromJson)

    fun saveReminderItems(items: List<OnboardingItem>) {
        onboardingStorage.preferences().edit().putString("ReminderItemsKey", OnboardingStorage.itemListAdapter.toJson(items)).apply()
    }

    suspend fun updateOnboardingItem(
        type: LaterReminderType,
        onboardingItemType: OnboardingItemType
    ): OnboardingItem? {
        // Returns null without any network call when no cached item has this type.
        var item = getReminderItems()?.find { it.onboardingItemTypeKey == onboardingItemType } ?: return null
        val now = DateTime.now()
        val later = when (type) {
            LaterReminderType.Day -> now.plusDays(1)
            LaterReminderType.Week -> now.plusDays(7)
            LaterReminderType.None -> null
        }
        // Day and Week keep the current status, and only None sets it to Ignored.
        item = item.copy(status = if (type == LaterReminderType.None) ItemStatus.Ignored else item.status, reminderDate = later)
        val updated = NorveFenApi.updateOnboardingItem(mDelegate, item).await()
        updateOnboardingItem(updated)
        return updated
    }

    suspend fun updateOnboardingItem(item: OnboardingItem): OnboardingItem {
        val updated = NorveFenApi.updateOnboardingItem(mDelegate, item).await()

        // The cache is written only after the API call returns, so a failed call leaves it
        // unchanged.
        var items = getReminderItems()?.toMutableList() ?: mutableListOf()
        val index = items.indexOfFirst { it.onboardingItemTypeKey == item.onboardingItemTypeKey }
        if (index == -1) {
            items.add(updated)
        } else {
            items[index] = updated
        }
        saveReminderItems(items)
        return updated
    }
}
