package app.filetransfer

import app.filetransfer2.RetryableTransfer
import app.filetransfer2.TransferSource
import app.filetransfer2.TransferTask
import android.content.Context
import app.allebex.TransferScheduler
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.TransferDirection
import providers.AnalyticsDispatcher
import remoteapi.DeviceSyncClient

/**
 * The configuration of the device file-transfer core: the upload (sync) agents and the download
 * (transfer) agents, the app context and the factory of the background wifi connection delegate.
 * DiveSyncConfiguration is the app's one subclass; TransferHelper holds the installed instance.
 */
abstract class AbstractTransferManager(
    val syncAgents: List<TransferSource>,
    val transferAgents: List<RetryableTransfer>,
    context: Context,
    val wifiDelegateFactory: () -> Any,
    val analyticsDispatcher: AnalyticsDispatcher
) {
    val appContext: Context? = context.applicationContext ?: context

    /** The upload agents, under the name the queue helper and the sync report use. */
    val agents: List<TransferSource>
        get() = syncAgents

    /** The download agents, under the name the queue helper uses. */
    val downloadAgents: List<RetryableTransfer>
        get() = transferAgents

    /**
     * How the download agent treats software updates: BLOCKED (or null) drops them, FORCED admits
     * them even where the file filter would not.
     */
    var softwareUpdateMode: CheckMode? = CheckMode.DEFAULT

    /** Every agent, upload and download, under the name the legacy sync receiver uses. */
    val handlers: List<TransferTask>
        get() = syncAgents + transferAgents

    /** The client of the sync server: file uploads, their status, device messages and their acks. */
    abstract val syncRetrofitDelegate: DeviceSyncClient

    /** The least time between two default checks of the device's file list and of the download sources. */
    val resolveListener: CheckIntervals = CheckIntervals()

    /** The check intervals, in milliseconds: five minutes each. */
    class CheckIntervals {
        fun checkDeviceFileListInterval(): Long = 5 * 60000L

        fun checkDownloadSourcesInterval(): Long = 5 * 60000L
    }

    /** Whether uploads are allowed, as refreshShouldUpload last found it. */
    @Volatile
    var uploadAllowed: Boolean = true

    fun shouldUpload(): Boolean = uploadAllowed

    /**
     * Whether the transfer of the file may be compressed. It is offered for every file; a device
     * that does not compress answers without a compression window.
     */
    open fun isCompressionSupported(metadata: FileMetadata): Boolean = true

    /** Developer mode of the downloads; off unless a configuration turns it on. */
    open val devMode: Boolean = false

    /** Transfer types that run in one batch; a type that no set holds runs alone. */
    open val typeSets: List<Set<TransferType>> = emptyList()

    /** True while a screen of the app is started, so that a transfer counts as asked for by the user. */
    open fun isUserInitiated(): Boolean =
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)

    /** Whether uploads are blocked, from the stored consent. */
    abstract fun isUploadBlocked(): Boolean

    /** Whether uploads are blocked, from the current consent. */
    abstract suspend fun checkUploadBlocked(): Boolean

    abstract val primaryEndpoint: Set<String>

    abstract val secondaryEndpoint: Set<String>

    abstract fun getClientName(): String

    /** The scheduler of background transfers, built from the background data types. */
    abstract fun getProgress(): TransferScheduler

    /** Told of each file found on a device; nothing by default. */
    open fun onFileFound(device: DeviceInfo2, metadata: FileMetadata) {
    }

    /** The data types that may sync in the background over wifi; none unless a subclass says so. */
    open fun backgroundSyncWifi(): Set<String> = emptySet()

    /** The data types that may sync in the background over a metered network; none by default. */
    open fun backgroundSyncMetered(): Set<String> = emptySet()

    /**
     * The agents of the given direction: the upload agents for device-to-phone files, the
     * download agents otherwise.
     */
    fun agentsFor(direction: TransferDirection): List<TransferTask> =
        if (direction == TransferDirection.DEVICE_TO_PHONE) syncAgents else transferAgents

    /**
     * The ids that the download agents hold active for the given file on the given device, merged
     * into one set without repeats.
     */
    fun collectAgents(device: DeviceInfo2, metadata: FileMetadata): Collection<String> {
        val result = LinkedHashSet<String>()
        for (agent in transferAgents) {
            result.addAll(agent.getActiveIds(device, metadata))
        }
        return result
    }
}
