/*
 * Tracks one queued file transfer: its metadata, the data source or sink for its direction,
 * transfer type, origin, last result, progress listener, and retry and priority state. The
 * constructor rejects items whose origin direction differs from the metadata direction, or that
 * lack the source or sink their direction needs. reconcile folds a second item for the same file
 * into this one, and mergeResult decides which result survives. equals and hashCode cover most
 * state but leave out paused, attempts, sizeFallback and isLastFile.
 */
package adhoc

import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferListenerGroup
import app.transfer.DelegatingDataSink
import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import app.transfer.Transfer
import app.transfer.TransferDirection
import app.transfer.TransferSource
import app.util7.listOfNotNullVarargs
import kotlin.math.max
import kotlin.math.min
import queue.QueuedFile

class TransferItem(
    override var metadata: FileMetadata,
    val dataSource: LazyDataSource?,
    var dataSink: DelegatingDataSink?,
    var transferType: TransferType,
    var source: TransferSource,
    createTime: Long,
    var result: AgentResult?,
    var progress: FileTransferListener?,
    category: TransferType
) : Transfer, QueuedFile {
    /**
     * Not part of equals or hashCode, so pausing does not change an item's identity in hashed
     * collections.
     */
    override var paused: Boolean = false
    val createTime: Long = createTime
    /**
     * Size reported by dataSinkSize when no sink is attached.
     */
    var sizeFallback: Long = 0

    val category: TransferType = category

    /**
     * Example: a DEVICE_TO_PHONE item with a null dataSink throws, and so does a PHONE_TO_DEVICE
     * item with a null dataSource.
     */
    init {
        if (source.direction != metadata.direction) {
            throw IllegalArgumentException("TransferSource does not match metadata TransferDirection")
        }
        if ((dataSink == null && metadata.direction == TransferDirection.DEVICE_TO_PHONE)
            || (dataSource == null && metadata.direction == TransferDirection.PHONE_TO_DEVICE)
        ) {
            throw IllegalArgumentException("TransferItem must have dataSink or dataSource")
        }
    }

    /**
     * Retry counter; resetFailure leaves it untouched and equality ignores it.
     */
    var attempts: Int = 0
    /**
     * Null means no recorded failure; reconcile keeps the earlier of two failure times.
     */
    var failureTime: Long? = null

    var priority: Int = 0

    /** Whether this is the last file that the sync sends; its upload is followed to the end. */
    override var isLastFile: Boolean = false
    /**
     * Computed once from the source at construction, so a later change of source by reconcile does
     * not update it.
     */
    val cached: Boolean = source == TransferSource.CACHE

    /**
     * Clearing result as well lets the next mergeResult take any incoming result, because result
     * ?: newResult then picks the new one.
     */
    fun resetFailure() {
        failureTime = null
        result = null
    }

    val dataSinkSize: Long
        get() = dataSink?.size ?: sizeFallback

    val dataSourceSize: Long
        get() = dataSource?.size ?: metadata.size

    // Takes the new result only when it is retryable or carries a status that is not final; otherwise the current one is kept if present
    fun mergeResult(newResult: AgentResult?) {
        // Example: if the current result is R and the new one has a retryable error code, the new
        // one replaces R; if the new one has a complete status and no retryable error, R stays; if
        // the current result is null, the new one is taken; a null newResult leaves the result
        // unchanged.
        val isTransient = newResult != null && newResult.errorCode != null && newResult.errorCode.isRetryable
        val requiresReset = newResult != null && newResult.status != null && !newResult.status.isComplete

        this.result = if (isTransient || requiresReset) newResult else result ?: newResult
    }

    // Merges another item describing the same file into this one
    fun reconcile(otherItem: TransferItem) {
        if (otherItem.metadata.id != metadata.id) {
            throw IllegalArgumentException("Attempted to reconcile transfer items for 2 different files")
        }
        if (otherItem.metadata.direction != source.direction || otherItem.metadata.direction != metadata.direction) {
            throw IllegalArgumentException("Attempted to reconcile transfer items for 2 different directions")
        }
        if (otherItem.metadata.dataType != metadata.dataType) {
            throw IllegalArgumentException("Attempted to reconcile transfer items for 2 different data types")
        }
        // A size of 0 counts as unknown, so 0 vs 500 passes but 300 vs 500 throws.
        if (dataSourceSize != otherItem.dataSourceSize) {
            if (dataSourceSize > 0 && otherItem.dataSourceSize > 0) {
                throw IllegalArgumentException("Attempted to reconcile transfer items with different FileData")
            }
        }

        if (otherItem.metadata != metadata) {
            // Keeps this item's id, type, direction and size, and takes the other item's flags and
            // properties.
            metadata = FileMetadata(
                metadata.id, metadata.dataType, metadata.direction, metadata.size,
                otherItem.metadata.flags, otherItem.metadata.properties
            )
            // Example: sizes 0 and 500 give metadata.size 500; without a dataSource,
            // dataSourceSize reads this same metadata.size.
            if (dataSourceSize != otherItem.dataSourceSize) {
                metadata.size = max(dataSourceSize, otherItem.dataSourceSize)
            }
        }

        // The lower enum ordinal wins, so the merged type is the earlier-declared of the two.
        if (otherItem.transferType.ordinal < transferType.ordinal) {
            transferType = otherItem.transferType
        }

        if (source != otherItem.source) {
            // maxOf picks the greater source by TransferSource's own ordering.
            source = maxOf(source, otherItem.source)
        }

        mergeResult(otherItem.result)

        if (progress == null) {
            // Distinct listeners are combined into a group so both keep getting progress; an
            // identical listener is kept once.
            progress = otherItem.progress
        } else if (otherItem.progress != null && progress != otherItem.progress) {
            progress = FileTransferListenerGroup(
                listOfNotNullVarargs(
                    progress!!,
                    otherItem.progress!!
                )
            )
        }

        val otherFailureTime = otherItem.failureTime
        // A clean item from an app download or upload clears this item's failure and result; a
        // clean item from any other source changes nothing.
        if (otherFailureTime == null) {
            if (otherItem.source == TransferSource.APP_DOWNLOAD || otherItem.source == TransferSource.APP_UPLOAD) {
                resetFailure()
            }
        } else if (failureTime != null) {
            failureTime = min(failureTime!!, otherFailureTime)
        }

        // The merged item takes the higher priority.
        priority = max(priority, otherItem.priority)
    }

    /**
     * Compares data, type, source, result, progress, failure time, priority, category and
     * createTime; paused, attempts, sizeFallback and isLastFile are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        val that = other as TransferItem
        return metadata == that.metadata && this.dataSource == that.dataSource && this.dataSink == that.dataSink &&
                this.transferType == that.transferType && this.source == that.source && this.createTime == that.createTime &&
                this.result == that.result && this.progress == that.progress &&
                this.failureTime == that.failureTime && this.priority == that.priority && this.category == that.category
    }

    override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        result = 31 * result + (dataSink?.hashCode() ?: 0)
        result = 31 * result + transferType.hashCode()
        result = 31 * result + source.hashCode()
        // Folds the 64-bit createTime into an int by XOR-ing its high and low halves.
        result = 31 * result + (createTime xor (createTime ushr 32)).toInt()
        result = 31 * result + (this.result?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (failureTime?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + category.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(
            "TransferItem(metadata=FileMetadata(id=${metadata.id}, dataType='${metadata.dataType}', direction=${metadata.direction}, totalSize=${metadata.size}), type=$transferType, source=$source"
        )
        // Prints the sink size, then the hex hash of the dataSource, or of the dataSink when there
        // is no source.
        sb.append(", data=" + dataSinkSize + "@" + (if (dataSource != null) dataSource else dataSink)
            ?.hashCode()
            ?.toString(16)
        )
        if (result != null) {
            sb.append(", result=" + result)
        }
        sb.append(", createTime=$createTime")
        if (failureTime != null) {
            sb.append(", failureTime=" + failureTime)
        }
        if (progress != null) {
            sb.append(", hasProgress=" + true)
        }
        sb.append(")")
        return sb.toString()
    }
}
