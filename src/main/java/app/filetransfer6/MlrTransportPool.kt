// A plain stand-in for the runner of Multi-Link file transfers on a device (Bluetooth): the
// device's transfer protocol (which Multi-Link service carries it) is not rebuilt here, so every
// transfer fails at once with an MLRTransportException, as one does without a communicator.
package app.filetransfer6

import app.dispatch3.MultiLinkCommunicator
import app.io.ByteSink
import app.io.RandomAccessStream
import com.garmin.device.filetransfer.mlr.MLRTransportException

/** One instance is shared by every transfer (MlrTransport.sharedPool). */
class MlrTransportPool(@JvmField val kind: Int) {

    /** Reads the file given by [args] from the device into [sink]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun connectTransport(communicator: MultiLinkCommunicator?, args: TransportArgs?, sink: ByteSink?, callback: ((Long, Long) -> Unit)?): Any {
        throw MLRTransportException("Multi-Link file transfer not available", null)
    }

    /** Writes [stream] to the file given by [args] on the device. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun connectTransportAsync(communicator: MultiLinkCommunicator?, args: TransportArgs?, stream: RandomAccessStream?, callback: ((Long, Long) -> Unit)?): Any {
        throw MLRTransportException("Multi-Link file transfer not available", null)
    }
}
