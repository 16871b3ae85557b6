/*
 * Forwards each remote configuration update to SmartNotificationsConfig, which reapplies the
 * remote values on its shared instance.
 */
package com.garmin.android.gncs.settings;

import java.util.Observable;
import java.util.Observer;

final class RemoteConfigObserver implements Observer {


    @Override
    public final void update(Observable observable, Object arg) {
        SmartNotificationsConfig.onRemoteConfigUpdated(observable, arg);
    }

}
