package app.drasatro;

import app.filetransfer.ErrorCode;

public abstract class ConnectionErrorSwitchMap {
    public static final int[] errorCodeMap;

    static {
        // Only three ErrorCode values get case numbers, 1 to 3. Every other reason stays 0 and
        // falls to a switch's default.
        int[] mapping = new int[ErrorCode.values().length];
        try {
            mapping[ErrorCode.DEVICE_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ErrorCode.DEVICE_CONNECTION_LOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ErrorCode.CANCELLED_BY_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        errorCodeMap = mapping;
    }
}
