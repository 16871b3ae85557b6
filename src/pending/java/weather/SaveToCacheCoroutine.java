package weather;

import Hg.B_2;

import app.charclass.LocationCache;

import app.weather3.WeatherResponse;

public final class SaveToCacheCoroutine extends Ze.i implements if_.n_2 {
    public final WeatherResponse cachedSnapshot;

    public SaveToCacheCoroutine(WeatherResponse weatherResponse, Xe.c_2 continuation) {
        super(2, continuation);
        this.cachedSnapshot = weatherResponse;
    }

    @Override
    public final Xe.c_2 create(Object object, Xe.c_2 completion) {
        // The receiver argument is ignored; only the snapshot is carried over.
        return new SaveToCacheCoroutine(this.cachedSnapshot, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveToCacheCoroutine)this.create(((B_2)object), ((Xe.c_2)object2))).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        qh.b.a0(object);
        try {
            LocationCache cache = WeatherService.cache;
            // With no cache set up, nothing is stored and the call still completes.
            if (cache != null) {
                WeatherResponse snapshot = this.cachedSnapshot;
                // Written under the cache's lock so readers holding that lock see either the old
                // or the new snapshot.
                synchronized (cache.lock) {
                    cache.value = snapshot;
                }
            }
        }
        catch (Throwable throwable) {
            WeatherService.getLogger().error("saveToCache", throwable);
        }
        return Se.B_2.a;
    }
}
