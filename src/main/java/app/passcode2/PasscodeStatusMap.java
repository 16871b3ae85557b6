package app.passcode2;

import com.garmin.proto.generated.GDIDeviceStatus;

/** Switch lookup table from PasscodeResponseStatus ordinals to case numbers. */
public abstract class PasscodeStatusMap {
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIDeviceStatus$PasscodeResponseStatus;

    static {
        // Sized by values() so every ordinal indexes safely; ordinals left at 0 fall to the
        // switch's default branch.
        int[] ordinals = new int[GDIDeviceStatus.PasscodeResponseStatus.values().length];
        try {
            // If the constant is absent at runtime, its slot stays 0.
            ordinals[GDIDeviceStatus.PasscodeResponseStatus.PASSCODE_STATUS_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$com$garmin$proto$generated$GDIDeviceStatus$PasscodeResponseStatus = ordinals;
    }
}
