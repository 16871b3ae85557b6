/*
 * Builds TransferItem entries for the transfer queue, stamping each one with
 * SystemClock.elapsedRealtime() at creation.
 */
package app.transfer

import adhoc.TransferItem
import android.os.SystemClock
import app.drasatro.AdHocFileTransferListener
import app.cache.xml.DeviceXmlAgent
import app.filetransfer.TransferType
import app.polling.Clock

/**
 * Builds the transfer items of the queue.
 */
internal object TransferRequests {

    fun createBytesTransfer(
        metadata: FileMetadata,
        data: DelegatingDataSink,
        transferType: TransferType,
        source: TransferSource,
        clock: Clock = app.polling.SystemClock,
        agent: DeviceXmlAgent? = null,
        agentRequestedPriority: TransferType = transferType
    ) : TransferItem {
        // A byte transfer fills the sink slot and leaves the source slot null; the optional agent
        // goes where a stream transfer passes its listener.
        return TransferItem(
            metadata,
            null,
            data,
            transferType,
            source,
            SystemClock.elapsedRealtime(),
            null,
            agent,
            agentRequestedPriority
        )
    }

    fun createStreamTransfer(
        metadata: FileMetadata,
        data: LazyDataSource,
        transferType: TransferType,
        source: TransferSource,
        clock: Clock,
        listener: AdHocFileTransferListener? = null,
        agentRequestedPriority: TransferType = transferType,
    ): TransferItem {
        // A stream transfer is the mirror case: the LazyDataSource goes in the source slot and the
        // sink slot is null.
        return TransferItem(
            metadata,
            data,
            null,
            transferType,
            source,
            SystemClock.elapsedRealtime(),
            null,
            listener,
            agentRequestedPriority,
        )
    }
}
