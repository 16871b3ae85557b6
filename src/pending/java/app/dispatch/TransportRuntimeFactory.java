/*
 * Supplies one of two transport objects depending on methodId, and gives its three provider fields
 * a different meaning in each case. Method 0 builds a JobInfoScheduler from a context, an event
 * store and a SchedulerConfig. Any other method builds a TransportRuntime from two new clocks plus
 * a scheduler, an uploader and a work initializer. Each call constructs fresh objects.
 */
package app.dispatch;

import android.content.Context;

import app.di.PackageNameProvider;
import app.di.ScopedProvider;

import clocks.WallClock;
import inject.Provider;
import persistence.EventStore;
import scheduling.ActionListener;
import scheduling.ConnectionType;
import scheduling.JobInfoScheduler;
import scheduling.SchedulerConfig;
import uptime.UptimeClock;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

/**
 * Provides the job scheduler (method 0) or the {@link TransportRuntime} (any other method).
 */
public final class TransportRuntimeFactory implements ScopedProvider {
    public final int methodId;
    public final ScopedProvider contextProvider;
    public final Provider uploaderProvider;
    public final ScopedProvider workInitializerProvider;

    public TransportRuntimeFactory(ScopedProvider contextProvider, Provider uploaderProvider, ScopedProvider workInitializerProvider, int i) {
        this.methodId = i;
        this.contextProvider = contextProvider;
        this.uploaderProvider = uploaderProvider;
        this.workInitializerProvider = workInitializerProvider;
    }

    @Override
    public Object get() {
        switch (this.methodId) {
            case 0: {
                // Here contextProvider must be a PackageNameProvider whose source field holds the
                // Context. workInitializerProvider must be a PriorityConfigFactory in mode 0,
                // because any other mode returns an EventStoreConfig and the SchedulerConfig cast
                // fails.
                Context context = (Context) ((PackageNameProvider) this.contextProvider).source;
                EventStore eventStore = (EventStore) this.uploaderProvider.get();
                SchedulerConfig config = (SchedulerConfig) ((PriorityConfigFactory) this.workInitializerProvider).get();
                return new JobInfoScheduler(context, eventStore, config);
            }
            default: {
                WallClock eventClock = new WallClock(10);
                UptimeClock uptimeClock = new UptimeClock(10);
                // In this branch the same fields must instead be a DefaultSchedulerFactory, an
                // ActionListener and a ConnectionType. Each is asked for its object once per call,
                // and a mismatched type throws ClassCastException.
                Scheduler scheduler = (Scheduler) ((DefaultSchedulerFactory) this.contextProvider).get();
                Uploader uploader = (Uploader) ((ActionListener) this.uploaderProvider).get();
                WorkInitializer initializer = (WorkInitializer) ((ConnectionType) this.workInitializerProvider).get();
                return new TransportRuntime(eventClock, uptimeClock, scheduler, uploader, initializer);
            }
        }
    }
}
