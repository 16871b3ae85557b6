/*
 * Carries the suspended state of MultiLinkService.writeBlocks from one suspension to the next: the
 * stream, reader, step and timestamp live in fields here.
 */
package app.dispatch3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import app.io.RandomAccessStream;

public final class ContinuationR extends ContinuationImpl {
    public MultiLinkService owner;
    public RandomAccessStream buffer;
    public Function2 reader;
    public int step;
    public long timestamp;
    public Object result;
    public int resumeState;
    public final MultiLinkService machine;

    public ContinuationR(MultiLinkService multiLinkService, ContinuationImpl continuation2) {
        super(continuation2);
        this.machine = multiLinkService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        // Both data arguments are null on this call, so after resumption the stream and reader
        // come only from this object's fields.
        return this.machine.writeBlocks(null, null, this);
    }
}
