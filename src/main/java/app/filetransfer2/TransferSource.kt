package app.filetransfer2

import app.filetransfer.TransferType
import app.io.RandomAccessStream
import app.rensalia.proto.DeviceInfo2
import app.transfer.DelegatingDataSink
import app.transfer.FileMetadata
import filetransfer.FileFilterOptions
import queue.QueuedFile
import java.util.UUID

/**
 * An upload destination agent: the files it takes from the device, the sink that receives each
 * one, and what it does with the data.
 */
interface TransferSource : TransferTask {

    /** Whether the agent takes the file from the device. */
    fun isReady(device: DeviceInfo2, metadata: FileMetadata): Boolean

    fun getKey(device: DeviceInfo2): String?

    suspend fun loadItems(device: DeviceInfo2, transferType: TransferType)

    /** Runs before the agent looks at a listing of the device's files. */
    suspend fun resolveItem(device: DeviceInfo2)

    /** The sink that receives the data of one file for one device. */
    fun createRecord(device: DeviceInfo2, metadata: FileMetadata): DelegatingDataSink

    /** The flags and data types of the files that the agent takes. */
    fun getConfig(): FileFilterOptions

    /** The flags that the result sets on the device file. */
    fun toList(result: AgentResult): List<UUID>

    /** Handles the data of a transferred file. */
    suspend fun processChunk(device: DeviceInfo2, item: QueuedFile, stream: RandomAccessStream): AgentResult
}
