/*
 * Saves the locals of FileDownloader.downloadToFile (a FileDownloader slot, a context and a name)
 * while that method is suspended. owner2 is the instance it resumes on. On resume the value goes
 * to second, state gets its sign bit, and downloadToFile is re-entered with this object.
 */
package app.dive.util3;

import android.content.Context;

public final class PagedLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FileDownloader owner2;
    public int state;
    public FileDownloader owner;
    public Context context;
    public String name;
    public Object second;

    public PagedLoadContinuation(FileDownloader fileDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner2 = fileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner2.downloadToFile(null, null, null, null, null, null, this);
    }
}
