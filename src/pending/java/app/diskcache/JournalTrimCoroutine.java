package app.diskcache;

import Se.B_2;

import functions2.n_2;

import java.io.IOException;

public final class JournalTrimCoroutine extends Ze.i implements n_2 {
    public final FailureState cache;

    public JournalTrimCoroutine(FailureState diskCache, Xe.c_2 continuation) {
        super(2, continuation);
        this.cache = diskCache;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new JournalTrimCoroutine(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JournalTrimCoroutine) create((Hg.B_2) obj, (Xe.c_2) obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        FailureState failureState = this.cache;
        // Both steps run while holding the cache lock.
        synchronized (failureState) {
            // Does nothing on a cache that isn't initialized yet or is already closed.
            if (!failureState.initialized || failureState.closed) {
                return B_2.a;
            }
            try {
                // Lets the IOException catch compile; the callee throws it undeclared.
                if (false) {
                    throw (IOException) null;
                }
                // A failure here only sets hasRebuildError; the trim check below still runs.
                failureState.initializeJournal();
            } catch (IOException unused) {
                failureState.hasRebuildError = true;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Trimming starts only once redundantOpCount reaches 2000.
                if (failureState.redundantOpCount >= 2000) {
                    failureState.trimJournal();
                }
            } catch (IOException unused2) {
                failureState.hasTrimError = true;
                // After a failed trim, hasTrimError is set and journalWriter is replaced, so later
                // journal writes no longer reach the failed writer.
                failureState.journalWriter = nh.b.b(new nh.g());
            }
        }
        return B_2.a;
    }

}
