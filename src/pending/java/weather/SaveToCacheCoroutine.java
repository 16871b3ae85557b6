/*
 * Coroutine body that stores a WeatherResponse in WeatherService.cache. The write happens while
 * holding the cache's lock object. If no cache is set, nothing is stored. Any Throwable thrown
 * while storing is logged under "saveToCache" and not rethrown, so the coroutine always completes
 * with Unit.
 */
package weather;

import kotlinx.coroutines.CoroutineScope;

import app.charclass.LocationCache;

import app.weather3.WeatherResponse;

public final class SaveToCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WeatherResponse cachedSnapshot;

    public SaveToCacheCoroutine(WeatherResponse weatherResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cachedSnapshot = weatherResponse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        // The scope argument is dropped because the body never uses it; only the snapshot carries
        // over.
        return new SaveToCacheCoroutine(this.cachedSnapshot, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveToCacheCoroutine)this.create(((CoroutineScope)object), ((kotlin.coroutines.Continuation)object2))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        try {
            LocationCache cache = WeatherService.cache;
            // The static is read once into a local, so the null check and the write use the same
            // object.
            if (cache != null) {
                WeatherResponse snapshot = this.cachedSnapshot;
                synchronized (cache.lock) {
                    cache.value = snapshot;
                }
            }
        }
        catch (Throwable throwable) {
            // The failure is logged here and does not reach the caller or the coroutine's parent.
            WeatherService.getLogger().error("saveToCache", throwable);
        }
        return kotlin.Unit.INSTANCE;
    }
}
