/*
 * Suspend lambda run on a locale change that empties BadgeTranslationManager's cache and triggers
 * a reload. Invoking it creates a fresh instance and runs it at once with Unit, so no state
 * carries over between runs.
 */
package app.background;

import app.collections.EmptyMap;
import app.proxy.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.concurrent.locks.ReentrantLock;

public final class LocaleResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object locale, Continuation continuation2) {
        // The locale argument is not kept; every call builds a new instance of arity 2.
        return new LocaleResetCoroutine(2, continuation2);
    }

    @Override
    public final Object invoke(Object locale, Object continuation) {
        return ((LocaleResetCoroutine) create(locale, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Clears the cached badge translations and reloads them.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ReentrantLock lock = BadgeTranslationManager.lock;
        // The cache is swapped to the empty map while the lock is held, so code that holds the
        // same lock sees either the old map or the empty one. The finally block releases the lock
        // even if the assignment throws.
        lock.lock();
        try {
            BadgeTranslationManager.cache = EmptyMap.instance;
        } finally {
            lock.unlock();
        }
        BadgeTranslationManager badgeTranslationManager = BadgeTranslationManager.instance;
        // The reload runs after the lock has been released, so it can take the lock itself.
        BadgeTranslationManager.reload();
        return Unit.INSTANCE;
    }

    public LocaleResetCoroutine(int $arity, Continuation continuation2) {
        super($arity, continuation2);
    }
}
