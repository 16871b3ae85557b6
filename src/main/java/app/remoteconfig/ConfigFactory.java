/*
 * Builds the RemoteConfiguration chosen by kind. Kind 0 yields a Firebase-backed store with schema
 * version 1; any other kind yields a store read from the bundled remote_parameter_defaults XML,
 * with schema version 3.
 */
package app.remoteconfig;

import android.content.Context;

import com.garmin.android.apps.dive.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.support.SharedHelpers;

public final class ConfigFactory extends SharedHelpers {
    public final Context context;
    public final int kind;

    public ConfigFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // app.support.SharedHelpers
    public final int getSchemaVersion() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 3;
        }
    }

    @Override // app.support.SharedHelpers
    public final RemoteConfiguration createStore() {
        switch (this.kind) {
            case 0:
            FirebaseConfiguration configuration = new FirebaseConfiguration();
            // FirebaseRemoteConfig.getInstance throws IllegalStateException when no default
            // FirebaseApp exists yet, so the app is initialized from context and the lookup is
            // retried once.
            try {
                configuration.remoteConfig = FirebaseRemoteConfig.getInstance();
            } catch (IllegalStateException e) {
                FirebaseApp.initializeApp(this.context);
                configuration.remoteConfig = FirebaseRemoteConfig.getInstance();
            }
            // Fetches are allowed at most once every 3600 seconds, which is one hour.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
            // Both settings calls are asynchronous and are not awaited, so the store is returned
            // before they take effect.
            configuration.remoteConfig.setConfigSettingsAsync(configSettings);
            // The defaults come from the same XML resource that XmlConfiguration reads.
            configuration.remoteConfig.setDefaultsAsync(R.xml.remote_parameter_defaults);
                return configuration;

            default:
                return new XmlConfiguration(this.context);
        }
    }
}
