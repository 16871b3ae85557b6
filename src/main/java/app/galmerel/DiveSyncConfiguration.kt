/*
 * Supplies the dive app's transfer-manager configuration: the ordered sync sources and transfer
 * agents, the device-sync client, sync lifecycle events forwarded to a SyncEventLogger, and the
 * upload-consent checks. Only the Context constructor is public; it builds every collaborator with
 * defaults and passes them to the private primary constructor.
 */
package app.galmerel

import app.drasatro.DrasaTroAgent
import app.filetransfer2.RetryableTransfer
import app.filetransfer2.TransferSource
import android.content.Context
import app.dive.util3.AppLogger
import app.background.SyncHelper
import app.consent2.ConsentRepository
import consent2.ConsentStateMap
import consent.repository.ConsentTypeId
import app.filetransfer.AbstractTransferManager
import app.filetransfer4.DownloadAgent
import app.transfer.FileMetadata
import app.rensalia.proto.DeviceInfo2
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch
import app.offlinesync.OfflineSyncAgent
import providers.AnalyticsDispatcher
import providers.SyncEventLogger
import remoteapi.DeviceSyncClient
import app.allebex.TransferScheduler
import app.filetransfer.SyncListener
import app.filetransfer.sync.GcUploadAgent
import app.pairing.ServiceFactory

class DiveSyncConfiguration private constructor(
    context: Context,
    val syncInterceptor: GcUploadAgent,
    val transferInterceptor: DownloadAgent,
    private val syncEventLogger: SyncEventLogger,
    override val syncRetrofitDelegate: DeviceSyncClient,
    additionalSyncAgents: List<TransferSource>,
    additionalTransferAgents: List<RetryableTransfer>
) : AbstractTransferManager(
    listOf<TransferSource>(syncInterceptor, *additionalSyncAgents.toTypedArray()),
    listOf<RetryableTransfer>(transferInterceptor, *additionalTransferAgents.toTypedArray()),
    context, { BackgroundWifiConnectionDelegate() }, AnalyticsDispatcher()
), SyncListener {

    constructor(context: Context) : this(
        context,
        GcUploadAgent(),
        DownloadAgent(),
        SyncEventLogger(),
        DeviceSyncClient(DEVICE_SYNC_PREFIX, ServiceFactory()),
        listOf(OfflineSyncAgent()),
        listOf(DrasaTroAgent())
    )

    private val requestCounter = AtomicLong()

    override fun onStart() {
        syncEventLogger.onStart()
    }

    override fun onStop() {
        syncEventLogger.onStop()
    }

    // Each call returns a new scheduler whose lambdas call the endpoint builders when invoked. The
    // two lazy endpoints below are different: they are built once on first access and cached.
    override fun getProgress() : TransferScheduler {
        return TransferScheduler({ backgroundSyncWifi() }, { backgroundSyncMetered() })
    }

    override fun getClientName(): String = "dive_mobile"

    override val primaryEndpoint by lazy { backgroundSyncWifi() }
    override val secondaryEndpoint by lazy { backgroundSyncMetered() }

    override fun onFileFound(device: DeviceInfo2, metadata: FileMetadata) {
        syncEventLogger.onFileFound(device, metadata)
    }

    override fun onFinish() {
        syncEventLogger.onFinish()
    }

    // Blocked only when the refreshed value is true and the upload consent rule is not granted; a
    // missing rule counts as not granted and is logged. The refresh result is cast to Boolean,
    // which throws if it is anything else.
    override suspend fun checkUploadBlocked(): Boolean {
        val isBackPressRequired = SyncHelper.refresh() as Boolean
        val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
        val rule = ConsentStateMap.consentStates[consentType]
        val isBackPress = if (rule != null) {
            rule.isGranted()
        } else {
            AppLogger.w("ConsentRuleManager", "No $consentType rule", null)
            false
        }
        return isBackPressRequired && !isBackPress
    }

    // Reads the stored sync_device_data flag without waiting: an absent key counts as false, and
    // then upload is never reported as blocked. For example, a stored true with the rule granted
    // gives false, and a stored true with no rule gives true.
    override fun isUploadBlocked(): Boolean {
        val consentPrefs = ConsentRepository.consentPrefs
        val storedSyncDeviceData = if (consentPrefs.preferences.contains("sync_device_data")) {
            consentPrefs.preferences.getBoolean("sync_device_data", true)
        } else {
            null
        }
        val isBackPressRequired = storedSyncDeviceData ?: false
        if (!isBackPressRequired) {
            // A refresh is started when no refresh is known or the last known refresh plus the interval no longer lies in the future.
            val refreshDeadline = SyncHelper.lastSyncTime
                ?.plusMinutes(SyncHelper.cacheTtl.toLong(DurationUnit.MINUTES).toInt())
            // For example, a last refresh at 10:00 with a 30-minute cache lifetime gives a
            // deadline of 10:30, so a call at 10:31 launches a refresh; its result does not change
            // this call's answer.
            if (refreshDeadline == null || !refreshDeadline.isAfterNow) {
                SyncHelper.scope.launch { SyncHelper.refresh() }
            }
        }
        val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
        val rule = ConsentStateMap.consentStates[consentType]
        val isBackPress = if (rule != null) {
            rule.isGranted()
        } else {
            AppLogger.w("ConsentRuleManager", "No $consentType rule", null)
            false
        }
        return isBackPressRequired && !isBackPress
    }

    companion object {
        private const val DEVICE_SYNC_PREFIX = "GCFT#"
    }
}
