/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

public interface DeviceCallbacks {}
