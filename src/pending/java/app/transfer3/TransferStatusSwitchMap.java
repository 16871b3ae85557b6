/*
 * Builds a table from TransferEndReason ordinal to case number when the class loads:
 * DEVICE_CONNECTION_LOST gives 1, INACTIVITY_TIMEOUT 2, DEVICE_REMOVED 3, CANCELLED_BY_APP 4, and
 * any other reason 0. Each write is guarded, so a constant absent at run time only leaves its own
 * slot at 0.
 */
package app.transfer3;

import app.filetransfer.TransferEndReason;

public abstract class TransferStatusSwitchMap {
    public static final int[] $SwitchMap$app$filetransfer$TransferEndReason;

    static {
        // Constants missing at runtime are skipped.
        int[] firstSwitchMap = new int[TransferEndReason.values().length];
        try {
            firstSwitchMap[TransferEndReason.DEVICE_CONNECTION_LOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap[TransferEndReason.INACTIVITY_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap[TransferEndReason.DEVICE_REMOVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap[TransferEndReason.CANCELLED_BY_APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$filetransfer$TransferEndReason = firstSwitchMap;
    }
}
