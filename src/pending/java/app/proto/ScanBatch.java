/*
 * Message type with a name, bits and a repeated barcodes list initialized from zzeh.zzP(); its zzS
 * info array names Barcode as the element class. It declares no getters of its own.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanBatch extends zzeh implements zzfn {
    private static final ScanBatch defaultInstance = new ScanBatch();
    private String name = "";
    private zzeo barcodes = zzeh.zzP();
    private int bits;

    static {
        zzeh.zzV(ScanBatch.class, defaultInstance);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                // With no memoized flag field, the initialization query is answered with a
                // constant 1.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", Barcode.class};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new ScanBatch();
            case 4:
                return new DetectorConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
