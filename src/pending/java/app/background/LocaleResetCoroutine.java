package app.background;

import app.collections.EmptyMap;
import app.proxy.AppUtils;
import base.Unit;
import coroutine2.Continuation2;
import functions2.Function2;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.util.concurrent.locks.ReentrantLock;

public final class LocaleResetCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object locale, Continuation2 continuation2) {
        // The locale argument is ignored; every run behaves the same.
        return new LocaleResetCoroutine(2, continuation2);
    }

    @Override
    public final Object invoke(Object locale, Object continuation) {
        // Never suspends, so invoking it runs to completion and returns Unit.
        return ((LocaleResetCoroutine) create(locale, (Continuation2) continuation)).invokeSuspend(Unit.instance);
    }

    // Clears the cached badge translations and reloads them.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ReentrantLock lock = BadgeTranslationManager.lock;
        // The cache is swapped under the shared lock, so code that holds the lock sees either the
        // old map or the empty one.
        lock.lock();
        try {
            BadgeTranslationManager.cache = EmptyMap.instance;
        } finally {
            lock.unlock();
        }
        BadgeTranslationManager badgeTranslationManager = BadgeTranslationManager.instance;
        // Called after the lock is released, so reload does not run while this lock is held.
        BadgeTranslationManager.reload();
        return Unit.instance;
    }

    public LocaleResetCoroutine(int $arity, Continuation2 continuation2) {
        super($arity, continuation2);
    }
}
