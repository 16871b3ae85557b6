/*
 * Holds the suspended state of MultiLinkService.close so that the coroutine can resume there.
 */
package app.dispatch3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationB extends ContinuationImpl {
    public MultiLinkService owner;
    public Object result;
    public int resumeState;
    public final MultiLinkService machine;

    public ContinuationB(MultiLinkService multiLinkService, ContinuationImpl continuation2) {
        super(continuation2);
        this.machine = multiLinkService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resumeState and keeps its lower bits, then hands this object back to
        // close.
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.close(this);
    }
}
