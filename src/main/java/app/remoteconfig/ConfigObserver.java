/*
 * Relays notifications into a DelegatingConfiguration: each update marks the target changed, then
 * notifies the target's observers with the same argument.
 */
package app.remoteconfig;

import java.util.Observable;
import java.util.Observer;

public final class ConfigObserver implements Observer {
    public final DelegatingConfiguration target;

    public ConfigObserver(DelegatingConfiguration delegatingConfiguration) {
        this.target = delegatingConfiguration;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        DelegatingConfiguration delegatingConfiguration = this.target;
        // Observable.notifyObservers does nothing unless setChanged was called first.
        DelegatingConfiguration.markChanged(delegatingConfiguration);
        delegatingConfiguration.notifyObservers(obj);
    }
}
