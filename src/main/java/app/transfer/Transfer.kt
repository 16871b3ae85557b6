package app.transfer

/**
 * One file in the transfer queue: its metadata and whether it waits behind a blocking item.
 */
interface Transfer {
    var metadata: FileMetadata

    var paused: Boolean
}
