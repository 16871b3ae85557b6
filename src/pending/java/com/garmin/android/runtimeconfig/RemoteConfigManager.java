package com.garmin.android.runtimeconfig;

import androidx.annotation.NonNull;

import ext.base.android.config.ConfigSource;
import ext.base.android.config.ConfigWatcher;

import java.util.Observable;

/**
 * Manages app remote config provided by Firebase or other object implementing {@link ConfigSource}.
 */
public class RemoteConfigManager {

    /* Enum representation of each provider that can be used */
    public static enum Provider {
        Firebase,
        GarminConnect,
        Local,
        Custom
    }

    /**
     * This class is used to init an instance of {@link ConfigSource}, also passing
     * that into {@link ConfigWatcher} for actual monitoring. Create a sub class implementing
     * methods {@link #createSource} and {@link #getProvider} and call its {@link #apply()} method to finalize
     */
    public static abstract class ConfigInitializer {

        /**
         * Override and implement in order to create the configuration source (key value pair provider).
         *
         * @return An instance of {@link ConfigSource}
         */
        @NonNull
        public abstract ConfigSource createSource();

        /**
         * Override and implement with a {@link Provider} in order to describe / tag the type
         * of implementation that will be used.
         *
         * @return {@link Provider} that suits the {@link ConfigSource} implementation
         */
        @NonNull
        public abstract Provider getProvider();


        /**
         * This is a final call that must be made to actually apply the configuration with the
         * {@link ConfigWatcher} within {@link RemoteConfigManager}
         */
        final public void apply() {
            // Every initializer configures this one shared manager, so the last apply sets both
            // provider and source.
            RemoteConfigManager manager = instance;
            manager.provider = getProvider();
            ConfigWatcher watcher = manager.configWatcher;
            // Config watcher does not exist, it is going to be created
            if (watcher == null) {
                manager.configWatcher = new ConfigWatcher(createSource());

            } else {
                // Watcher exists, it is going to be updated
                ConfigSource source = createSource();
                // The observer is detached from the old source before it is attached to the new
                // one. Otherwise changes from both sources would reach the watcher.
                Observable previousSource = watcher.source;
                if (previousSource != null) {
                    previousSource.deleteObserver(watcher.observer);
                }
                watcher.source = source;
                source.addObserver(watcher.observer);
            }
            // Refresh runs in both branches, only once the new source is in place.
            manager.configWatcher.refresh();
        }
    }

    public Provider provider;
    public ConfigWatcher configWatcher;

    /**
     * Created eagerly, so apply always has a manager to configure.
     */
    public static RemoteConfigManager instance = new RemoteConfigManager();

}
