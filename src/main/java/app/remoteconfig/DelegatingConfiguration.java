/*
 * Forwards every RemoteConfiguration call to delegate, so the store behind it can be swapped
 * without its observers re-registering. Any call made before delegate is assigned throws
 * NullPointerException.
 */
package app.remoteconfig;

public final class DelegatingConfiguration extends RemoteConfiguration {
    public RemoteConfiguration delegate;
    /**
     * Holds a ConfigObserver, whose update re-notifies this object's observers.
     */
    public ConfigObserver observer;

    // Gives ConfigObserver access to the protected Observable.setChanged().
    public static void markChanged(DelegatingConfiguration configuration) {
        configuration.setChanged();
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final void fetch() {
        this.delegate.fetch();
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final boolean getBoolean(String str) {
        return this.delegate.getBoolean(str);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getConfiguration() {
        return this.delegate.getConfiguration();
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final long getLong(String str) {
        return this.delegate.getLong(str);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getString(String str) {
        return this.delegate.getString(str);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final void refresh() {
        // Calls the delegate's refresh rather than the inherited default, so any override in the
        // delegate applies.
        this.delegate.refresh();
    }
}
