/*
 * Coroutine continuation for DiveHelper.fetchValue. When resumed, it saves the incoming result,
 * sets a flag in label and calls fetchValue on its owner again, passing itself with null and zero
 * for the other arguments.
 */
package ui.selection;

import android.content.Context;

import app.gear.list.DiveHelper;

import kotlin.coroutines.Continuation;

//Continuation that resumes DiveHelper.fetchValue
public final class ResumableCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * State kept across suspension and read when fetchValue is re-entered with this continuation.
     */
    public Context context;
    public Object result;
    public int label;
    public final DiveHelper owner;

    public ResumableCall(DiveHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering fetchValue, leaving the lower bits
        // untouched.
        label |= Integer.MIN_VALUE;
        return this.owner.fetchValue(null, 0, 0, 0, this);
    }
}
