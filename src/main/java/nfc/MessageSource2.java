/*
 * Senders a transport message can have, each with an integer code. A static SparseArray, filled
 * once from all constants, maps each code back to its constant.
 */
package nfc;

import android.util.SparseArray;

public enum MessageSource2 {
 GARMIN_DEVICE(0),
 COMPANION_APPLICATION(1),
NONE(2);

    public final int code;
    public static final SparseArray<MessageSource2> sMessageSourceMap = new SparseArray<MessageSource2>(MessageSource2.values().length);
    static {
        for (MessageSource2 msgSrc : MessageSource2.values()) {
            sMessageSourceMap.put(msgSrc.code, msgSrc);
        }
    }
    private MessageSource2(int code) {
        this.code = code;
    }
}
