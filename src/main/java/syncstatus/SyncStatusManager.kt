package syncstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.devicesync2.DeviceSyncManager
import app.filetransfer3.OperationResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the device syncs that DeviceSyncManager broadcasts: [syncCompleted] turns true each time a
 * sync ends, and [syncState] holds the result of the last sync that ended (null before the first).
 */
object SyncStatusManager {
    private val completed = MutableLiveData<Boolean>()
    val syncCompleted: LiveData<Boolean> get() = completed

    private val lastResult = MutableStateFlow<OperationResult?>(null)
    val syncState: StateFlow<OperationResult?> = lastResult.asStateFlow()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_SYNC_COMPLETE") {
                lastResult.value = DeviceSyncManager.extractSyncResult(intent)
                completed.postValue(true)
            }
        }
    }

    init {
        // Registered once, on first use, for as long as the process lives.
        DeviceSyncManager.registerReceiver3(receiver)
    }
}
