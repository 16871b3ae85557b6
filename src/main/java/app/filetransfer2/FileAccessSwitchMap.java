/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements. Each array
 * has one slot per enum constant, and only the listed constant gets 1. The others stay 0 and fall
 * to the default branch. Catching NoSuchFieldError lets the class load even when that constant is
 * absent at run time.
 */
package app.filetransfer2;

import com.garmin.proto.generated.GDIFileAccess;

public abstract class FileAccessSwitchMap {
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIFileAccess$ItemAccessResult;
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIFileAccess$TransferStatusRequest$FailureReason;

    static {
        int[] accessResults = new int[GDIFileAccess.ItemAccessResult.values().length];
        try {
            accessResults[GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$proto$generated$GDIFileAccess$ItemAccessResult = accessResults;
        int[] failureReasons = new int[GDIFileAccess.TransferStatusRequest.FailureReason.values().length];
        try {
            failureReasons[GDIFileAccess.TransferStatusRequest.FailureReason.TRANSPORT_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$proto$generated$GDIFileAccess$TransferStatusRequest$FailureReason = failureReasons;
    }
}
