/*
 * Holds the saved state of a suspended DiveHelper.fetchValue call so that the call can be resumed
 * later.
 */
package app.loader;

import android.content.Context;

import app.gear.list.DiveHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewContinuation extends ContinuationImpl {
    public final DiveHelper loader;
    public Context context;
    public Object result;
    public int labelState;

    public ViewContinuation(DiveHelper diveHelper, ContinuationImpl continuation) {
        super(continuation);
        this.loader = diveHelper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of labelState, which Kotlin's coroutine convention uses to mark a
        // resumed call, then re-enters fetchValue with this object.
        this.labelState |= Integer.MIN_VALUE;
        return this.loader.fetchValue(null, 0, 0, 0, this);
    }
}
