/*
 * Returns the shared ChartData2.INSTANCE serializer on each call.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlinx.serialization.KSerializer;

public final class DeviceUploadResult {
    public final KSerializer serializer() {
        return ChartData2.INSTANCE;
    }
}
