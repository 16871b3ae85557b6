/*
 * Keeps the suspended state of a sendAck call on one DownloadAgent. It holds a saved pair,
 * position, agent and device info, plus the resume result and a state label.
 */
package app.filetransfer4;

import app.rensalia.proto.DeviceInfo2;

public final class FileTransferContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {


    public Object result;

    public int label;

    public kotlin.Pair pair;

    public long position;

    public DownloadAgent savedAgent;

    public DeviceInfo2 deviceInfo;


    public final DownloadAgent agent;

    public FileTransferContinuationA(DownloadAgent agent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set to mark a resumption before sendAck is re-entered with this
        // continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return this.agent.sendAck(null, null, null, this);
    }
}
