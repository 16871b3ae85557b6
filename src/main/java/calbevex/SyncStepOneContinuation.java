/*
 * Holds the locals of CompositionLoader.getComposition while that call is suspended. invokeSuspend
 * stores the resumed value in result, sets the top bit of state and re-enters getComposition with
 * this object. By Kotlin's continuation convention, that bit marks a resume, so the placeholder
 * null, zero and false arguments are not used.
 */
package calbevex;

import android.content.Context;

import app.adapters.CompositionLoader;

import lombok.SneakyThrows;

public final class SyncStepOneContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public Object result;
    public String deviceId;
    public long offset;
    public int pageIndex;
    public int pageSize;
    public boolean flag;
    public CompositionLoader repository;
    public int state;
    public final CompositionLoader owner;

    public SyncStepOneContinuation(CompositionLoader compositionLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = compositionLoader;
    }

    @SneakyThrows
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit leaves the low bits, the resume point, unchanged.
        this.state |= 0x80000000;
        return this.owner.getComposition(null, 0L, null, 0, 0, false, false, this);
    }
}
