/*
 * Keeps the suspended state of a refreshDownloadList2 call on one DownloadAgent. It holds a saved
 * item list and two values, plus the resume result and a state label.
 */
package app.filetransfer4;

import java.util.ArrayList;

public final class FileTransferContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {


    public Object result;

    public int label;

    public ArrayList items;


    public Object secondValue;

    public Object firstValue;

    public final DownloadAgent agent;

    public FileTransferContinuationD(DownloadAgent agent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with its sign bit, then re-enters refreshDownloadList2 with this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.agent.refreshDownloadList2(null, false, this);
    }
}
