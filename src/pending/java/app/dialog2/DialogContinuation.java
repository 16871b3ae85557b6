/*
 * Holds the suspension state of BaseNumberInputDialog.bindEditText: the resumed result, a label
 * and two saved references. invokeSuspend stores the result, flags the label and reenters
 * bindEditText with itself.
 */
package app.dialog2;

import android.app.Dialog;

import coroutines.ConfigPacketInternal;

public final class DialogContinuation
extends ConfigPacketInternal {
    public BaseNumberInputDialog L$0;
    public Dialog L$1;
    public Object result;
    public int label;
    public final BaseNumberInputDialog this$0;

    public DialogContinuation(BaseNumberInputDialog baseNumberInputDialog, ConfigPacketInternal continuation) {
        this.this$0 = baseNumberInputDialog;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving label's lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return BaseNumberInputDialog.bindEditText(this.this$0, null, this);
    }
}
