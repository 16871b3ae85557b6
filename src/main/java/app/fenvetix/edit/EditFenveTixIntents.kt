/*
 * Builds the intents that open EditFenveTixActivity, either for a new dive or for an existing or
 * offline one. A new dive gets a ConsentableIntent tied to DI_CONNECT_UPLOAD, and the edit paths
 * get a BlockedByGDPRDeleteIntent. Every builder sets the OfflineDiveStateKey extra. The edit
 * paths take that state from OfflineDiveStateResolver, using the duplicate flag, the cached flag
 * and the offline record. editFenveTixIntentFromDetail also places the detail in DeepCopyCache
 * before it builds its intent.
 */
package app.fenvetix.edit

import android.content.Context
import android.content.Intent
import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineDiveStateResolver
import app.dive.util3.DeepCopyCache
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.ConsentableIntent
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import consent.repository.ConsentTypeId
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

object EditFenveTixIntents {

    fun newFenveTixIntent(context: Context): Intent {
        // runBlocking blocks the calling thread until the suspend check returns, so the intent is
        // still built synchronously.
        val isOffline = runBlocking(
            EmptyCoroutineContext,
        ) { OfflineFenveTixManager.isOfflineModeEnabled() } as Boolean

        val isOnline = NetworkMonitor.isConnected.value as Boolean
        // ManualCreation is chosen only when there is no connection and offline mode is on. For
        // example, offline mode on while connected gives null, so the state extra is null.
        val offlineState = if (!isOnline && isOffline) {
            OfflineDiveState.ManualCreation
        } else {
            null
        }

        return ConsentableIntent(
            context,
            EditFenveTixActivity::class.java,
            ConsentTypeId.DI_CONNECT_UPLOAD,
        ).apply {
            putExtra("OfflineDiveStateKey", offlineState)
        }
    }

    /**
     * Builds the edit intent for a dive given by id and an optional offline record. noteIntent
     * forwards here and passes its storeOfflineAfter value as isCached.
     */
    fun offlineFenveTixIntent(
        context: Context,
        diveId: Long?,
        record: OfflineDiveDetailRecord? = null,
        isCached: Boolean,
        isDuplicate: Boolean = false,
    ): BlockedByGDPRDeleteIntent<EditFenveTixActivity> {
        return BlockedByGDPRDeleteIntent(context, EditFenveTixActivity::class.java, true).apply {
            putExtra("diveActivityIdKey", diveId)
            putExtra("isDuplicate", isDuplicate)
            putExtra("IsCachedDiveKey", isCached)
            // With no record, the timestamp extra is null.
            putExtra("OfflineCreatedTimestampKey", record?.createdTimestamp)
            putExtra(
                "OfflineDiveStateKey",
                OfflineDiveStateResolver.resolveState(isDuplicate, isCached, record),
            )
        }
    }

    /**
     * Opens a dive's note for editing: the note is one of the fields of the dive editor, so this
     * is the editor intent of [offlineFenveTixIntent]. [storeOfflineAfter] says whether the edit is
     * kept as an offline copy. [viewNote] is the caller's request to see the note; the editor
     * shows it among the other fields.
     */
    @Suppress("UNUSED_PARAMETER")
    fun noteIntent(
        context: Context,
        diveId: Long?,
        record: OfflineDiveDetailRecord?,
        storeOfflineAfter: Boolean,
        viewNote: Boolean,
    ): BlockedByGDPRDeleteIntent<EditFenveTixActivity> =
        offlineFenveTixIntent(context, diveId, record, storeOfflineAfter)

    /**
     * Unlike offlineFenveTixIntent, this puts no IsCachedDiveKey extra, and isCached only feeds
     * the resolver.
     */
    fun editFenveTixIntentFromDetail(
        activity: FenveTixContainerActivity,
        diveDetail: DiveDetail?,
        isDuplicate: Boolean,
        isCached: Boolean,
        offlineRecord: OfflineDiveDetailRecord?,
    ): BlockedByGDPRDeleteIntent<EditFenveTixActivity> {
        // The detail goes to DeepCopyCache under editFenveTixDetailKey, not into the intent, and a
        // null detail is passed on as it is.
        DeepCopyCache.putCopy("editFenveTixDetailKey", diveDetail)

        return BlockedByGDPRDeleteIntent(activity, EditFenveTixActivity::class.java, true).apply {
            // A null detail leaves the dive id extra null.
            putExtra("diveActivityIdKey", diveDetail?.id)
            putExtra("isDuplicate", isDuplicate)
            // A duplicate never carries the record's creation timestamp, while
            // offlineFenveTixIntent always passes the record's timestamp.
            putExtra(
                "OfflineCreatedTimestampKey",
                if (isDuplicate) null else offlineRecord?.createdTimestamp,
            )
            putExtra(
                "OfflineDiveStateKey",
                OfflineDiveStateResolver.resolveState(isDuplicate, isCached, offlineRecord),
            )
        }
    }
}
