package queue

import app.transfer.FileMetadata

/**
 * A file that an upload agent sends: a transfer item of the device's queue, or a file that
 * FitUploadService uploads outside a sync.
 */
interface QueuedFile {
    val metadata: FileMetadata

    /** Whether this is the last file of its upload; the agent follows the last file's processing to the end. */
    val isLastFile: Boolean
}
