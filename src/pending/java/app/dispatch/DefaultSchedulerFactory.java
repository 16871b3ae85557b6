/*
 * Builds a new DefaultScheduler on every get call by reading each of its five providers once and
 * casting each result to the matching constructor parameter type. This factory caches nothing, so
 * each call yields a separate scheduler and queries every provider again.
 */
package app.dispatch;

import app.di.ScopedProvider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import inject.Provider;
import persistence.EventStore;
import scheduling.WorkScheduler;
import synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Creates a {@link DefaultScheduler} from the values of its providers.
 */
public final class DefaultSchedulerFactory implements ScopedProvider {
    public final Provider executorProvider;
    public final Provider backendsProvider;
    public final TransportRuntimeFactory guardProvider;
    public final Provider eventStoreProvider;
    public final Provider workSchedulerProvider;

    public DefaultSchedulerFactory(
            Provider executorProvider,
            Provider backendsProvider,
            TransportRuntimeFactory guardProvider,
            Provider eventStoreProvider,
            Provider workSchedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.guardProvider = guardProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public Object get() {
        // Arguments go by position: the third comes from guardProvider, a TransportRuntimeFactory
        // whose get with methodId 0 returns a JobInfoScheduler, and the fifth comes from
        // workSchedulerProvider. A provider that returns the wrong type fails here with
        // ClassCastException.
        return new DefaultScheduler(
                (Executor) executorProvider.get(),
                (BackendRegistry) backendsProvider.get(),
                (WorkScheduler) guardProvider.get(),
                (EventStore) eventStoreProvider.get(),
                (SynchronizationGuard) workSchedulerProvider.get());
    }
}
