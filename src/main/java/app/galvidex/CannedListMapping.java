/*
 * Builds a table indexed by CannedListType ordinal that gives three constants the case numbers 1
 * to 3, so a switch can branch on an int. Any other constant keeps 0.
 */
package app.galvidex;

import com.garmin.proto.generated.GDISmsNotificationProto;

/** Ordinal lookup table for switches over {@link GDISmsNotificationProto.CannedListType}. */
public abstract class CannedListMapping {
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDISmsNotificationProto$CannedListType;

    static {
        int[] ordinals = new int[GDISmsNotificationProto.CannedListType.values().length];
        // If the constant is absent at run time, the NoSuchFieldError is swallowed. That slot
        // stays 0 and class initialization still succeeds.
        try {
            ordinals[GDISmsNotificationProto.CannedListType.PHONE_CALL_RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GDISmsNotificationProto.CannedListType.SMS_MESSAGE_RESPONSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GDISmsNotificationProto.CannedListType.GROUP_TRACK_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$proto$generated$GDISmsNotificationProto$CannedListType = ordinals;
    }
}
