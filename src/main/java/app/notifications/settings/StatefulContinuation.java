/*
 * Keeps the selected date across a suspended BirthDatePickerTransform.createDataMap call.
 * invokeSuspend stores the outcome and re-enters createDataMap with this object.
 */
package app.notifications.settings;

public final class StatefulContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BirthDatePickerTransform birthDatePickerTransform;
    public String selectedDate;
    public Object result;
    public int flags;
    public final BirthDatePickerTransform this$0;

    public StatefulContinuation(BirthDatePickerTransform birthDatePickerTransform, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = birthDatePickerTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags fills the label's role here: its sign bit marks the call as a resumption.
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.createDataMap(null, null, 0, this);
    }
}
