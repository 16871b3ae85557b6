/*
 * Lookup table from TransferStatus ordinals to case numbers, filled once at class load.
 */
package app.filetransfer;

import app.filetransfer3.TransferStatus;

public abstract class SwitchMapHolder {

    public static final int[] $SwitchMap$app$filetransfer3$TransferStatus;

    static {
        // Maps TransferStatus ordinals to switch case numbers.
        int[] ordinals = new int[TransferStatus.values().length];
        try {
            TransferStatus started = TransferStatus.STARTED;
            // Only index 4 gets case 1, and every other slot stays 0. If STARTED is missing at run
            // time, the catch leaves the table all zeros.
            ordinals[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$filetransfer3$TransferStatus = ordinals;
    }
}
