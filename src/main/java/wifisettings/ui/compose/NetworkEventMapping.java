/*
 * Lookup table indexed by NetworkEvent ordinal for switch statements: slot 0 is set to 1, and
 * every other slot stays 0.
 */
package wifisettings.ui.compose;

// Switch table for NetworkEvent ordinals.
public abstract class NetworkEventMapping {
    public static final int[] $SwitchMap$wifisettings$ui$compose$NetworkEvent;

    static {
        int[] ordinals = new int[NetworkEvent.values().length];
        // NoSuchFieldError is caught so the table still builds, with slot 0 left at 0, if the
        // NetworkRemoved constant is missing at run time.
        try {
            NetworkEvent networkRemoved = NetworkEvent.NetworkRemoved;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$wifisettings$ui$compose$NetworkEvent = ordinals;
    }
}
