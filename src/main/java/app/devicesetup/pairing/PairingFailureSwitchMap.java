/*
 * Sets up enum-lookup tables when the class loads. It fills a local table for the six keys 3, 7,
 * 17, 19, 22 and 32, the same keys BlePairingEventHandler turns into UI events, with case numbers
 * 1 to 6. It then stores the table that maps PairingFailureType ordinals, with Device as 1 and
 * Server as 2.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingFailureType;

public abstract class PairingFailureSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$PairingFailureType;

    static {
        int[] is = new int[com.airbnb.lottie.IntEnumHelpers.b(37).length];
        try {
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[17] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[19] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[22] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[32] = 6;
        } catch (NoSuchFieldError e) {}
        // Sized by values().length, so every ordinal indexes safely. Any constant other than
        // Device or Server maps to 0.
        int[] is1 = new int[PairingFailureType.values().length];
        try {
            is1[PairingFailureType.Device.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PairingFailureType.Server.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$PairingFailureType = is1;
    }
}
