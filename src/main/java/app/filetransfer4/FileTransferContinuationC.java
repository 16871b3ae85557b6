/*
 * Keeps the suspended state of a listFiles call on one DownloadAgent. It holds saved device info,
 * a file list and the agent, plus the resume result and a state label.
 */
package app.filetransfer4;

import java.util.ArrayList;

import app.rensalia.proto.DeviceInfo2;

public final class FileTransferContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {


    public Object result;

    public int label;

    public final DownloadAgent agent;

    public DeviceInfo2 deviceInfo;

    public ArrayList files;

    public DownloadAgent savedAgent;

    public FileTransferContinuationC(DownloadAgent agent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label as the resumption marker, then re-enters listFiles with this
        // continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return this.agent.listFiles(null, false, this);
    }
}
