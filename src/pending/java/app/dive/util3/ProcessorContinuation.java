/*
 * Holds the state of a suspended DeviceSettingsCreator.createSettings call, keeping one pending
 * value. On resumption it stores the result, sets the label's sign bit without changing its lower
 * bits, and calls createSettings with null and itself.
 */
package app.dive.util3;

public final class ProcessorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object pendingValue;
    public Object result;
    public int label;
    public final DeviceSettingsCreator processor;

    public ProcessorContinuation(DeviceSettingsCreator processor, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return processor.createSettings(null, this);
    }
}
