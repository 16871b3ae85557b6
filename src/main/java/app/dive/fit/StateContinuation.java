/*
 * Holds the suspended state of DiveDetailFitParser2.fetchDeviceInfo; label and result persist
 * across resumption. invokeSuspend stores the resumed value and sets label's sign bit while
 * keeping its lower bits. It then re-enters fetchDeviceInfo with this object.
 */
package app.dive.fit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DiveDetailFitParser2 this$0;

    public StateContinuation(DiveDetailFitParser2 fitParser, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fitParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceInfo(this);
    }
}
