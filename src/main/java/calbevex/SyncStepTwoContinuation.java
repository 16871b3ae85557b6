/*
 * Passes a resumed value back into CompositionLoader.requestCompositionFromDevice. invokeSuspend
 * saves the value in result, sets the top bit of state and calls the method again with this
 * object. The method then takes its saved locals from these fields instead of the zero and null
 * arguments.
 */
package calbevex;

import android.content.Context;

import app.adapters.CompositionLoader;

import lombok.SneakyThrows;

/**
 * Saved state for requestCompositionFromDevice across suspension.
 */
public final class SyncStepTwoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public Object result;
    public long offset;
    public int pageIndex;
    public CompositionLoader repository;
    public int state;
    public final CompositionLoader owner;

    public SyncStepTwoContinuation(CompositionLoader compositionLoader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = compositionLoader;
    }

    @SneakyThrows
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the sign bit is added, so the stored resume point in the low bits is kept.
        this.state |= 0x80000000;
        return this.owner.requestCompositionFromDevice(0, 0, null, 0L, null, this);
    }
}
