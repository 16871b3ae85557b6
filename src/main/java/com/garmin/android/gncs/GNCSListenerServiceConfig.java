/*
 * Settings bundle for the listener service, which can only be made through the nested builder
 * because both constructors are private. The builder collects the application context, an optional
 * remote configuration, an app callback and two feature switches. build() then checks them and
 * copies them into a new config. The config exposes only getters, so after build() its values
 * cannot be changed through its API. A built config always has a non-null context and callback,
 * and at least one of smart notifications or music controls set to true.
 */
package com.garmin.android.gncs;

import app.remoteconfig.RemoteConfiguration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A configuration wrapper for the GNCSListenerService
 */
@SuppressWarnings("unused")
public final class GNCSListenerServiceConfig {
    private Context appContext;
    private RemoteConfiguration remoteConfig;
    private IGNCSAppCallback appCallback;
    private boolean smartNotificationsSupported;
    private boolean musicControlsSupported;

    private GNCSListenerServiceConfig() {
    }

    /**
     * Only build() calls this constructor, after its checks pass, so remoteConfig is the only
     * argument that may be null.
     */
    private GNCSListenerServiceConfig(@NonNull final Context appContext,
                                      @Nullable final RemoteConfiguration remoteConfig,
                                      @NonNull final IGNCSAppCallback appCallback,
                                      final boolean smartNotificationsSupported,
                                      final boolean musicControlsSupported) {
        this.appContext = appContext;
        this.remoteConfig = remoteConfig;
        this.appCallback = appCallback;
        this.smartNotificationsSupported = smartNotificationsSupported;
        this.musicControlsSupported = musicControlsSupported;
    }

    @NonNull
    public IGNCSAppCallback getAppCallback() {
        return appCallback;
    }

    @NonNull
    public Context getAppContext() {
        return appContext;
    }

    @Nullable
    public RemoteConfiguration getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isMusicControlsSupported() {
        return musicControlsSupported;
    }

    public boolean isSmartNotificationsSupported() {
        return smartNotificationsSupported;
    }

    @Override
    @SuppressWarnings("all")
    @NonNull
    public String toString() {
        return "GNCSListenerServiceConfig{" +
                "appContext=" + appContext +
                ", remoteConfig=" + remoteConfig +
                ", appCallback=" + appCallback +
                ", smartNotificationsSupported=" + smartNotificationsSupported +
                ", musicControlsSupported=" + musicControlsSupported +
                '}';
    }

    public static class GNCSListenerServiceConfigBuilder {
        private Context appContext = null;
        @Nullable
        private RemoteConfiguration remoteConfig = null;
        private IGNCSAppCallback appCallback = null;
        /**
         * This field has no initializer, so it defaults to false like musicControlsSupported.
         * build() therefore fails unless one of the two setters is called with true.
         */
        private boolean smartNotificationsSupported;
        private boolean musicControlsSupported = false;

        @NonNull
        public GNCSListenerServiceConfigBuilder context(@NonNull final Context context) {
            // The application context is stored instead of the caller's context, so a config held
            // by the long-lived service does not keep an Activity or other short-lived context
            // alive. A null argument throws here.
            appContext = context.getApplicationContext();
            return this;
        }

        @NonNull
        public GNCSListenerServiceConfigBuilder remoteConfig(@Nullable final RemoteConfiguration remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        @NonNull
        public GNCSListenerServiceConfigBuilder appCallback(@Nullable final IGNCSAppCallback appCallback) {
            this.appCallback = appCallback;
            return this;
        }

        @NonNull
        public GNCSListenerServiceConfigBuilder musicControlsSupported(final boolean musicControlsSupported) {
            this.musicControlsSupported = musicControlsSupported;
            return this;
        }

        @NonNull
        public GNCSListenerServiceConfigBuilder smartNotificationsSupported(final boolean smartNotificationsSupported) {
            this.smartNotificationsSupported = smartNotificationsSupported;
            return this;
        }

        @NonNull
        public GNCSListenerServiceConfig build() {
            // The checks run in order: context, then callback, then features, and the first one
            // that fails chooses the exception. For example, a builder with only context() set
            // throws the callback NullPointerException.
            if (appContext == null) {
                throw new NullPointerException("missing appContext, should call 'GNCSListenerServiceConfigBuilder.context'");
            }

            if (appCallback == null) {
                throw new NullPointerException("missing appCallback, should call 'GNCSListenerServiceConfigBuilder.appCallback'");
            }

            // The build fails only when both flags are false. Smart notifications true with music
            // controls false passes.
            if (!(smartNotificationsSupported || musicControlsSupported)) {
                throw new UnsupportedOperationException("at least one of 'GNCSListenerServiceConfigBuilder.smartNotificationsSupported(true)' or 'GNCSListenerServiceConfigBuilder.musicControlsSupported(true)' must be called");
            }

            return new GNCSListenerServiceConfig(appContext,
                                                 remoteConfig,
                                                 appCallback,
                                                 smartNotificationsSupported,
                                                 musicControlsSupported);
        }
    }
}
