/*
 * Declares two broadcast hooks, global and local, each taking an intent action and a parameter
 * bundle.
 */
package com.garmin.android.gfdi.framework;

import android.os.Bundle;

@Deprecated
public interface DeviceResponseBroadcastCallback {

    void sendGlobalBroadcast(final String intentAction, final Bundle parametersBundle);

    void sendLocalBroadcast(final String intentAction, final Bundle parametersBundle);
}
