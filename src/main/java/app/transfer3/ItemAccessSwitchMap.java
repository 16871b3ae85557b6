/*
 * Builds two lookup tables when the class loads, turning constants of two GDIFileAccess enums into
 * small case numbers indexed by ordinal. Each table is sized to its enum's full constant count, so
 * any constant not listed keeps the default 0. Each entry is written in its own try block, so a
 * constant absent at run time leaves only its own slot at 0 and class initialization carries on.
 */
package app.transfer3;

import com.garmin.proto.generated.GDIFileAccess;

public abstract class ItemAccessSwitchMap {
    /**
     * Indexed by ItemAccessResult ordinal, in the order written below: ITEM_TYPE_NOT_SUPPORTED
     * gives 1 and UNKNOWN_ITEM gives 6.
     */
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIFileAccess$ItemAccessResult;
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIFileAccess$TransferStatusRequest$FailureReason;

    static {
        // Constants missing at runtime are skipped.
        int[] firstSwitchMap2 = new int[GDIFileAccess.ItemAccessResult.values().length];
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.NO_AVAILABLE_RESOURCES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.CONFLICTING_PUSH_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.NO_SPACE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.AMBIGUOUS_DATA_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            firstSwitchMap2[GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$proto$generated$GDIFileAccess$ItemAccessResult = firstSwitchMap2;
        // The same scheme for FailureReason: for example, CANCELLED_BY_CLIENT.ordinal() indexes
        // the value 2, and an unlisted reason reads 0.
        int[] secondSwitchMap2 = new int[GDIFileAccess.TransferStatusRequest.FailureReason.values().length];
        try {
            secondSwitchMap2[GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            secondSwitchMap2[GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_CLIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            secondSwitchMap2[GDIFileAccess.TransferStatusRequest.FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            secondSwitchMap2[GDIFileAccess.TransferStatusRequest.FailureReason.ITEM_DELETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$proto$generated$GDIFileAccess$TransferStatusRequest$FailureReason = secondSwitchMap2;
    }
}
