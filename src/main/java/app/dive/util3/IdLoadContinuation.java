/*
 * Carries the saved locals of FileDownloader.downloadBytes across a suspension, including an id
 * and a name. owner2 is the instance that gets resumed, and owner is a separate saved slot. On
 * resume the value goes into second, state gains its sign bit, and downloadBytes is called again
 * with this object.
 */
package app.dive.util3;

public final class IdLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FileDownloader owner2;
    public int state;
    public FileDownloader owner;
    public Long id;
    public String name;
    public Object second;

    public IdLoadContinuation(FileDownloader fileDownloader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner2 = fileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.second = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner2.downloadBytes(null, null, null, null, this);
    }
}
