/*
 * Saves the state of MultiTaskHandler.fetchDataValues across a suspension. invokeSuspend keeps the
 * resumed value, sets the top bit of state as the resume marker and re-enters fetchDataValues. The
 * throws clause lets a JSONException from that call pass out.
 */
package calbevex;

import app.adapters.MultiTaskHandler;

import org.json.JSONException;

public final class SyncStepThreeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public MultiTaskHandler demuxer;
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public SyncStepThreeContinuation(MultiTaskHandler multiTaskHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) throws JSONException {
        this.result = object;
        this.state |= 0x80000000;
        return this.owner.fetchDataValues(0, this);
    }
}
