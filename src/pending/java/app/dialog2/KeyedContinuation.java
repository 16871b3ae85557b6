/*
 * Holds resumption state for PickerDialogContext.access$loadPopupTitle, with one saved String
 * beside the result and label. invokeSuspend stores the result, sets label's sign bit and reenters
 * that method with itself.
 */
package app.dialog2;

import coroutines.ConfigPacketInternal;

public final class KeyedContinuation
extends ConfigPacketInternal {
    public String L$0;
    public Object result;
    public int label;
    public final PickerDialogContext this$0;

    public KeyedContinuation(PickerDialogContext pickerDialogContext, ConfigPacketInternal continuation) {
        this.this$0 = pickerDialogContext;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return PickerDialogContext.access$loadPopupTitle(this.this$0, this);
    }
}
