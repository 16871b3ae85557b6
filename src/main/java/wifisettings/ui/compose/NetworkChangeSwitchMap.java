/*
 * Fills a lookup table sized to the number of NetworkEvent constants and sets slot 0 to 1 when the
 * NetworkRemoved constant resolves, so switch statements can read the table to pick a case.
 */
package wifisettings.ui.compose;

public abstract class NetworkChangeSwitchMap {
    public static final int[] $SwitchMap$wifisettings$ui$compose$NetworkChange;

    static {
        int[] is = new int[NetworkEvent.values().length];
        try {
            NetworkEvent removed = NetworkEvent.NetworkRemoved;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$wifisettings$ui$compose$NetworkChange = is;
    }
}
