/*
 * A suspend lambda that, while holding the lock of a FailureState, runs initializeJournal and then
 * trimJournal once enough redundant operations have built up. create builds a fresh instance for
 * the same cache, and invoke runs that instance's invokeSuspend straight away. The body does
 * nothing when the cache is not initialized or is already closed.
 */
package app.diskcache;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.io.IOException;

public final class JournalTrimCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FailureState cache;

    public JournalTrimCoroutine(FailureState diskCache, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cache = diskCache;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new JournalTrimCoroutine(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JournalTrimCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in carries a failure, before any cache state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        FailureState failureState = this.cache;
        synchronized (failureState) {
            if (!failureState.initialized || failureState.closed) {
                return Unit.INSTANCE;
            }
            try {
                // Lets the IOException catch compile; the callee throws it undeclared.
                if (false) {
                    throw (IOException) null;
                }
                failureState.initializeJournal();
            } catch (IOException unused) {
                // A failure here is recorded but does not stop the trim check below.
                failureState.hasRebuildError = true;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // At 1999 redundant operations the trim is skipped; at 2000 or more it runs.
                if (failureState.redundantOpCount >= 2000) {
                    failureState.trimJournal();
                }
            } catch (IOException unused2) {
                failureState.hasTrimError = true;
                // After a failed trim the journal writer is replaced by a buffered blackhole sink,
                // so later journal writes are accepted and discarded.
                failureState.journalWriter = okio.Okio.buffer(okio.Okio.blackhole());
            }
        }
        return Unit.INSTANCE;
    }

}
