/*
 * Reads all bytes of a RandomAccessStream in a coroutine that never suspends: invoke builds a copy
 * bound to the completion via create and runs invokeSuspend on it.
 */
package app.offlinesync;

import app.io.RandomAccessStream;
import app.proxy.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the whole stream into memory.
 */
public final class ReadStreamContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RandomAccessStream syncFile;


    public ReadStreamContinuation(RandomAccessStream syncFile, Continuation continuation) {
        super(2, continuation);
        this.syncFile = syncFile;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the stream reference is carried into the new instance; value is not used.
        return new ReadStreamContinuation(this.syncFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReadStreamContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        RandomAccessStream syncFile = this.syncFile;
        // getSize is narrowed to int before the read, so the requested count is its low 32 bits; a
        // size of 100 reads 100 bytes.
        return syncFile.readBytes((int) syncFile.getSize());
    }
}
