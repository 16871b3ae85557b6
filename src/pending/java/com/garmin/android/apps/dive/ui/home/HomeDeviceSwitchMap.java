/*
 * Builds one table sized by the SyncStep constants, sets fixed slots 12 and 15 to case numbers 1
 * and 2, and publishes it as $SwitchMap$d6$B_2. The slots of all other steps stay 0.
 */
package com.garmin.android.apps.dive.ui.home;

import sync.SyncStep;

public abstract class HomeDeviceSwitchMap {
    public static final int[] $SwitchMap$d6$B_2;

    static {
        int[] mapping = new int[SyncStep.values().length];
        try {
            SyncStep upload = SyncStep.DI_CONNECT_UPLOAD;
            mapping[12] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SyncStep upload = SyncStep.DI_CONNECT_UPLOAD;
            mapping[15] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$d6$B_2 = mapping;
    }
}
