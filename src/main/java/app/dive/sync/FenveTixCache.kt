/*
 * Keeps recent dives in a database table and exposes them as two eagerly shared state flows: one
 * of the full rows and one of their dive ids. Every write runs as a coroutine on a shared
 * supervisor scope, so callers return at once and one failed job does not cancel the others. A
 * refresh is throttled to once every seven days unless ids are passed. The refresh job is kept
 * under a lock so that privacy changes can wait for it to finish.
 */
package app.dive.sync

import app.database.queries.FenveTixActions
import app.database2.getInstance
import app.dive.util3.CoroutineScopeFactory
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps a persistent cache of recent dives.
 */
internal object FenveTixCache : FenveTixActions {
  var refreshJob: Job? = null
  val scope = CoroutineScopeFactory.create(SupervisorJob())

  val database = DiveDatabase.getInstance().getDeviceRecordDao()

  val lock = ReentrantLock()

  /**
   * Collection starts at once with an empty list, so readers before the first query result see no
   * dives instead of suspending.
   */
  val cachedDives = database.cachedDives.stateIn(scope + Dispatchers.IO, SharingStarted.Eagerly, listOf())
  val cachedDivesState =
      cachedDives
          .map { dives -> dives.map { it.diveId }.toSet() }
          .stateIn(scope + Dispatchers.IO, SharingStarted.Eagerly, setOf())

  init {
    scope.launch { CollectorJob().run() }
  }

  fun saveDive(dive: DiveDetail) {
    scope.launch { DiveDetailCacheWriter(dive).write() }
  }

  /**
   * If the last refresh was 3 days ago and ids is null, the call returns. Passing any set, even an
   * empty one, forces a refresh. With no stored time the refresh always proceeds.
   */
  fun refreshCache(ids: Set<Long>? = null) {
    val isRequested = ids != null
    PreferencesUtil.getLongPreference("LastDiveCacheRefreshTime", true).let { last ->
      val timeSinceRefresh = DateTimeUtils.currentTimeMillis() - (last ?: 0)
      if (last != null && timeSinceRefresh < Duration.standardDays(7).millis && ids == null) {
        // No need to refresh, but leaving the option to force it.
        return
      }
    }
    scope.launch {
      // The job is published under the lock so setPrivacy can wait on it; a refresh that is
      // already running is not started again.
      lock.withLock {
        if (refreshJob == null) {
          refreshJob = scope.async { DiveCacheRefreshLauncher(ids, isRequested).launch() }
        }
      }
    }
  }

  override fun applyDives(dives: List<IFenveTix>, skipPrivacyFiltering: Boolean) {
    for (log in dives) {
      // Entries without an id are skipped. Each remaining one is updated in its own IO coroutine,
      // so updates finish in no fixed order.
      val id = log.id ?: continue
      scope.launch(Dispatchers.IO) { UpdateFenveTixJob(id, log).run() }
    }
  }

  override suspend fun request() {
    database.clear()
  }

  suspend fun getDive(diveId: Long) = database.getDive(diveId)

  override fun removeDive(diveId: Long) {
    scope.launch { DeleteFenveTixJob(diveId).run() }
  }

  override fun updateDetail(dive: DiveDetail) {
    saveDive(dive)
  }

  override fun setPrivacy(diveId: Long, privacyType: EditPrivacyFragment.PrivacyTypeKey) {
    val privacy = ConnectPrivacy(privacyType)
    scope.launch {
      // Let a running refresh finish before the privacy change is written.
      val pendingRefresh = lock.withLock { refreshJob }
      // The job is read under the lock but joined after the lock is released, so the lock is not
      // held while this coroutine suspends.
      pendingRefresh?.join()
      database.updatePrivacy(diveId, privacy)
    }
  }
}
