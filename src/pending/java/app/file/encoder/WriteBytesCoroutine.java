/*
 * Suspend lambda that, when invoked in a CoroutineScope, launches a child job in that same scope
 * with default start and no extra context. The child job is a ComposableSingletons built from the
 * GfdiResponseMarker, the byte array and the ReadFileTask. It returns the launched Job right away
 * without waiting for it to finish.
 */
package app.file.encoder;

import kotlin.Unit;

import app.rensalia.proto.GfdiResponseMarker;

/** Launches the byte-writing job in the scope this coroutine runs in. */
public final class WriteBytesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final byte[] $bytes;
    public final GfdiResponseMarker $readJob;
    public final ReadFileTask $this_writeBytesCoroutine;
    /**
     * Receives the CoroutineScope in create; invokeSuspend casts it back to a scope to launch
     * into.
     */
    public Object p$;

    public WriteBytesCoroutine(GfdiResponseMarker receiver, byte[] bytes, ReadFileTask task, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$readJob = receiver;
        this.$bytes = bytes;
        this.$this_writeBytesCoroutine = task;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each create passes the same captured marker, array and task into a fresh instance, so
        // one lambda can be started more than once.
        WriteBytesCoroutine writeBytesCoroutine = new WriteBytesCoroutine(this.$readJob, this.$bytes, this.$this_writeBytesCoroutine, completion);
        writeBytesCoroutine.p$ = value;
        return writeBytesCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WriteBytesCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before anything is launched.
        kotlin.ResultKt.throwOnFailure($result);
        return kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.p$, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ComposableSingletons(this.$readJob, this.$bytes, this.$this_writeBytesCoroutine, null));
    }
}
