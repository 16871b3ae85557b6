/*
 * Message type holding a repeated list of configs initialized from zzeh.zzP(), with DetectorConfig
 * named in its zzS info array as the element class. Registration and zzg dispatch follow the same
 * pattern as the other messages here.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DetectorOptions extends zzeh implements zzfn {
    private static final DetectorOptions defaultInstance = new DetectorOptions();
    private zzeo configs = zzeh.zzP();

    static {
        zzeh.zzV(DetectorOptions.class, defaultInstance);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                // No initialization flag is stored, so case 0 returns a constant 1.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", DetectorConfig.class};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new DetectorOptions();
            case 4:
                return new DetectorConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
