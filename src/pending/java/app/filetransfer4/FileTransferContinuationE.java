/*
 * Keeps the suspended state of a download call on one MessageFileDownloader. It holds a saved file
 * and downloader, the resume result and a state label.
 */
package app.filetransfer4;

import com.garmin.device.filetransfer.core.util.CoreTransferException;

import java.io.File;

public final class FileTransferContinuationE extends kotlin.coroutines.jvm.internal.ContinuationImpl {


    public Object result;

    public int label;

    public final MessageFileDownloader downloader;

    public File file;

    public MessageFileDownloader savedDownloader;

    public FileTransferContinuationE(MessageFileDownloader messageFileDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.downloader = messageFileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CoreTransferException {
        Object obj2 = obj;
        this.result = obj2;
        // Sets the sign bit of label to mark a resumption. It then re-enters download with this
        // object, and any CoreTransferException from that call propagates.
        this.label = this.label | Integer.MIN_VALUE;
        return this.downloader.download(null, this);
    }
}
