package app.drasatro;

import app.transferfailure.FailureReason;

public abstract class ConnectionErrorSwitchMap {
    public static final int[] $SwitchMap$app$transferfailure$FailureReason;

    static {
        // Only three FailureReason values get case numbers, 1 to 3. Every other reason stays 0 and
        // falls to a switch's default.
        int[] mapping = new int[FailureReason.values().length];
        try {
            mapping[FailureReason.DEVICE_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FailureReason.DEVICE_CONNECTION_LOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FailureReason.CANCELLED_BY_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$transferfailure$FailureReason = mapping;
    }
}
