/*
 * Holds the state of a suspended DeviceSettingsCreator.createItems call, keeping a list of items
 * and an earlier processor. On resumption it stores the result, sets the label's sign bit (label 2
 * becomes 0x80000002) and calls createItems with null and itself.
 */
package app.dive.util3;

import java.util.List;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DeviceSettingsCreator lastProcessor;
    public List items;
    public Object result;
    public int label;
    public final DeviceSettingsCreator processor;

    public ListContinuation(DeviceSettingsCreator processor, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return processor.createItems(null, this);
    }
}
