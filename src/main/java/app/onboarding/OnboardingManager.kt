/*
 * Keeps each user's onboarding items in memory and sends fetches and status changes through a
 * per-user OnboardingRepository and the network delegate. getItems returns the cached ReminderData
 * when it was requested today for the same set of item types; otherwise it fetches through
 * fetchAndStoreItems and replaces the cache entry. Status updates and actions send the changed
 * item through the repository's fetchAndCache and put the result back into the cached list at the
 * same index. initialize must run first because mDelegate is lateinit. One mutex guards the
 * repository map and another guards the item cache, and the status is stored as JSON in shared
 * preferences.
 */
package app.onboarding

import android.text.format.DateUtils
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.NorveFenStatus
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import onboardingcache.OnboardingPreferences
import app.flow.Providers

object OnboardingManager
{
    // Creates one repository per user id on first request and returns that same instance
    // afterwards; the lock stops two concurrent callers from each creating one.
    suspend fun getOrCreateHandle(userId: Long): OnboardingRepository {
        return handlesMutex.withLock {
            handles.getOrPut(userId) { OnboardingRepository(userId) }
        }
    }
    internal val handlesMutex = Mutex()
    internal val handles = mutableMapOf<Long, OnboardingRepository>()
    // Reading this before initialize throws UninitializedPropertyAccessException.
    lateinit var mDelegate: NorveFenNetworkDelegate

    /** Sets the network delegate that the items are fetched and updated through. */
    @JvmStatic
    fun initialize(delegate: NorveFenNetworkDelegate) {
        mDelegate = delegate
    }

    @JvmStatic
    fun loadStatus():NorveFenStatus?
    {
        // Returns null when nothing is stored under the key or when decoding throws any exception.
        OnboardingPreferences.sharedPreferences.getString("norveFenStatusKey",null)?.let{json->
            val jsonFormat = Providers.json
            return try {
                jsonFormat.decodeFromString<NorveFenStatus>(json)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }
    @JvmStatic
    fun saveStatus(status: NorveFenStatus)
    {
        val jsonFormat = Providers.json
        val json                                                                //toJson
            = jsonFormat.encodeToString<NorveFenStatus>(
            status)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        OnboardingPreferences.sharedPreferences.edit().putString("norveFenStatusKey",json).apply()
    }

    /** Removes the stored status, so loadStatus returns null. */
    @JvmStatic
    fun clearStatus() {
        OnboardingPreferences.sharedPreferences.edit().remove("norveFenStatusKey").apply()
    }
    // A null value marks a user whose data clear2 dropped, and getItems treats it like a missing
    // entry.
    val cachedItems = mutableMapOf<Long, ReminderData?>()
    internal val itemsMutex = Mutex()

    // Cached data is used only if it was requested today
    // and itemTypes hasn't changed; otherwise the items are fetched again
    suspend fun getItems(
        userId:Long,
        itemTypes: List<OnboardingItemType>): List<OnboardingItem>
    {
        // Types are compared as a set, so order and duplicates don't matter: [A, B] and [B, A, A]
        // match the same cache entry.
        val itemTypeSet = itemTypes.toSet()
        return itemsMutex.withLock {
            val cachedData =
                cachedItems.get(userId)?.let {
                    if( it.supportedTypes != itemTypeSet ) null
                    else it
                }

            cachedData?.let {
                // A null requestTime makes the check null == true, which is false, so the items
                // are fetched again.
                if (it.requestTime?.let { requestTime->
                        DateUtils.isToday(requestTime.millis) } == true) {
                    // This return leaves getItems itself, and withLock still releases the mutex.
                    return cachedData.dueItems
                }
            }
            coroutineScope {
                // force is true only when an entry for the same types exists but was not requested
                // today. The fetch runs while itemsMutex is held, so concurrent getItems calls
                // wait for it.
                val items = fetchAndStoreItems(userId, itemTypes, cachedData != null).value
                val reminderData = ReminderData(items, itemTypeSet, DateTime.now())
                cachedItems[userId] = reminderData
                reminderData.dueItems
            }
        }
    }

    suspend fun fetchAndStoreItems(
        userId:Long,
        itemTypes: List<OnboardingItemType>,
        force: Boolean): StateFlow<List<OnboardingItem>> {
            val repository = getOrCreateHandle(userId)
            val delegate = mDelegate
            // The delegate is read before switching, and the repository call runs on the IO
            // dispatcher.
            return withContext(Dispatchers.IO) {
                repository.getOrFetchItems(force, itemTypes, delegate)
            }
    }

    @JvmStatic
    suspend fun refreshItems(userId:Long,itemTypes:List<OnboardingItemType>): StateFlow<List<OnboardingItem>> {
        // Doesn't touch cachedItems; only getItems stores fetched lists there.
        return fetchAndStoreItems(userId,itemTypes,false)
    }

    suspend fun updateItemStatus(userId:Long,item: OnboardingItem,newStatus: ItemStatus)
    {
        val repository = getOrCreateHandle(userId)
        // The network call runs before itemsMutex is taken, so the cache lock is held only while
        // the list is updated.
        val fetched = repository
            .fetchAndCache(
                mDelegate,
                item.copy(status = newStatus))
        itemsMutex.withLock {
            cachedItems[userId]?.let {
                val index = it.items.indexOfFirst { cachedItem -> cachedItem.onboardingItemTypeKey == item.onboardingItemTypeKey }
                // When no cached item has this type, indexOfFirst gives -1 and the fetched item is
                // not stored.
                if (index in it.items.indices) {
                    val items = it.items.toMutableList()
                    items[index] = fetched
                    cachedItems[userId] = it.withItems(items)
                }
            }
        }

    }
    suspend fun updateItemStatusByType(userId:Long, itemType: OnboardingItemType, newStatus: ItemStatus) {
        val repository = getOrCreateHandle(userId)
        val delegate = mDelegate
        // Fetch the item of the given type without forcing a refresh
        val itemTypes = listOf(itemType)
        val stateFlow = withContext(Dispatchers.IO) {
            repository.getOrFetchItems(false, itemTypes, delegate)
        }
        // Returns without any change when the repository yields no item of that type.
        val currentItem = stateFlow.value.firstOrNull() ?: return
        updateItemStatus(userId,currentItem,newStatus)
    }

    suspend fun applyItemAction(userId:Long, itemType: OnboardingItemType, action: OnboardingAction) {
        itemsMutex.withLock {
            val cached = cachedItems[userId] ?: return
            // Without a cached list or an item of this type, nothing is sent to the network.
            val indexed = cached.items.withIndex().firstOrNull { it.value.onboardingItemTypeKey == itemType } ?: return
            val (index, item) = indexed

            val updated = when (action) {
                // Called on a Monday, DISMISS sets the reminder to Tuesday and REMIND_ME_LATER
                // sets it to the next Monday.
                OnboardingAction.DISMISS -> item.copy(reminderDate = DateTime.now().plusDays(1))
                OnboardingAction.REMIND_ME_LATER -> item.copy(reminderDate = DateTime.now().plusWeeks(1))
                OnboardingAction.DONT_SHOW -> item.copy(status = ItemStatus.Ignored, reminderDate = null)
            }
            val repository = getOrCreateHandle(userId)
            // Unlike updateItemStatus, this network call runs while itemsMutex is held.
            val fetched = repository.fetchAndCache(
                mDelegate,
                updated
            )

            val updatedItems = cached.items.toMutableList()
            updatedItems[index] = fetched
            cachedItems[userId] = cached.withItems(updatedItems)
        }
    }

    suspend fun clear2() {
        // Keeps the user keys but drops their cached data
        itemsMutex.withLock {
            // The user keys stay, and each value becomes null.
            cachedItems.keys.forEach { cachedItems[ it] = null }
        }

        handlesMutex.withLock {
            // Each repository's scope is cancelled before the map is emptied, so the next
            // getOrCreateHandle builds a new repository.
            handles.values.forEach { repo ->
                repo.scope.cancel()
            }
            handles.clear()
        }
        // clear() removes every key in these preferences, not only the status key.
        OnboardingPreferences.sharedPreferences.edit().clear().apply()
    }
}
