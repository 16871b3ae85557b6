/*
 * Starts file transfers to and from a device as suspending calls over a multi-link connection.
 * Both methods wrap the transfer handle and a size in a TransportArgs, ask the supplier for the
 * current MultiLinkCommunicator, and hand the work to the pool read from MlrTransport.sharedPool.
 * With no communicator available, either method throws MLRTransportException before anything is
 * sent.
 */
package app.filetransfer6;

import app.connectivity.TaskSupplier;
import app.dispatch3.MultiLinkCommunicator;
import app.io.ByteSink;
import app.io.RandomAccessStream;

import com.garmin.device.filetransfer.mlr.MLRTransportException;

import filetransfer.ProgressCallback;
import filetransfer.TransferRequest;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MultiLinkTransport implements TransferRequest {

    public final TaskSupplier provider;
    public final MlrTransportPool transport;

    public MultiLinkTransport(TaskSupplier provider) {
        this.provider = provider;
        // The pool is read once here, so a later change to MlrTransport.sharedPool does not reach
        // an existing instance.
        this.transport = MlrTransport.sharedPool;
    }

    /** Reads the item with the given transfer handle from the device into the sink. */
    public final Object receiveChunk(int uid, long expectedSize, ByteSink sink, kotlin.jvm.functions.Function2<? super Long, ? super Long, Unit> callback, kotlin.coroutines.Continuation<? super Unit> imp) throws MLRTransportException {
        TransportArgs dto = new TransportArgs((long) uid, expectedSize);
        // The supplier is asked on every call, so each transfer uses whatever communicator is
        // current at that moment.
        MultiLinkCommunicator communicator = (MultiLinkCommunicator) this.provider.invoke();
        if (communicator != null) {
            Object localCont = this.transport.connectTransport(communicator, dto, sink, callback, (kotlin.coroutines.Continuation) imp);
            // A suspension marker is passed up so the caller suspends too; any other result means
            // the transfer completed and is reported as Unit.
            return localCont == CoroutineSingletons.COROUTINE_SUSPENDED ? localCont : Unit.INSTANCE;
        } else {
            throw new MLRTransportException("MultiLinkCommunicator unavailable", null);
        }
    }

    public final Object sendChunk(int uid, RandomAccessStream stream, ProgressCallback callback, kotlin.coroutines.Continuation<? super Unit> imp) throws MLRTransportException {
        // Unlike receiveChunk, the size is read from the stream itself, e.g. a 2048-byte stream
        // gives expectedSize 2048.
        TransportArgs dto = new TransportArgs((long) uid, stream.getSize());
        MultiLinkCommunicator communicator = (MultiLinkCommunicator) this.provider.invoke();
        if (communicator != null) {
            Object localCont = this.transport.connectTransportAsync(communicator, dto, stream, callback, (kotlin.coroutines.Continuation) imp);
            return localCont == CoroutineSingletons.COROUTINE_SUSPENDED ? localCont : Unit.INSTANCE;
        } else {
            throw new MLRTransportException("MultiLinkCommunicator unavailable", null);
        }
    }
}
