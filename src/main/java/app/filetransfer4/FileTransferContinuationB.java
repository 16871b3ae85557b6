/*
 * Keeps the suspended state of a checkForSoftwareUpdates2 call on one DownloadAgent. It holds
 * saved device info, the agent and a flag, plus the resume result and a state label.
 */
package app.filetransfer4;

import app.rensalia.proto.DeviceInfo2;

public final class FileTransferContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {


    public Object result;

    public int label;


    public DeviceInfo2 deviceInfo;

    public DownloadAgent savedAgent;

    public boolean flag;

    public final DownloadAgent agent;

    public FileTransferContinuationB(DownloadAgent agent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resumption in the sign bit of label, then calls checkForSoftwareUpdates2 again
        // with this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.agent.checkForSoftwareUpdates2(null, false, this);
    }
}
