/*
 * Message type holding a zzdf settings value, a format number and bits. Default-instance
 * registration and zzg dispatch follow the same pattern as the other messages in this package, but
 * unlike CodeInfo it keeps no initialization flag.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DetectorConfig extends zzeh implements zzfn {
    private static final DetectorConfig defaultInstance = new DetectorConfig();
    /**
     * Starts as zzdf.zzb rather than null.
     */
    private zzdf settings = zzdf.zzb;
    private int bits, format;

    static {
        zzeh.zzV(DetectorConfig.class, defaultInstance);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                // Always reports 1 for the initialization query, since there is no memoized flag
                // to read.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new DetectorConfig();
            case 4:
                return new DetectorConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
