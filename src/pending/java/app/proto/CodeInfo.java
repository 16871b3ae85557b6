/*
 * Message type holding a code's display and raw strings, a numeric type, a validity flag and bits,
 * with getters only for type, raw and display. One default instance is created and registered with
 * zzeh in the static initializer. zzg dispatches on its integer argument to return that instance,
 * a fresh instance, a builder, the initialization flag, or the result of zzeh.zzS.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class CodeInfo extends zzeh implements zzfn {
    private static final CodeInfo defaultInstance = new CodeInfo();
    private int bits, type;
    /**
     * Starts at 2; zzg's default branch overwrites it with 0 or 1, and case 0 reads it back.
     */
    private byte memoizedIsInitialized = 2;
    private boolean valid;
    private String display = "", raw = "";

    static {
        zzeh.zzV(CodeInfo.class, defaultInstance);
    }

    public static CodeInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Shifts a stored type of 0..4 up by one to 1..5; any other value maps to 0, which the return
     * turns into 1. So type 3 gives 4, while type 7 or -1 gives 1, the same as type 0.
     */
    public final int getCodeType() {

        final int v;
        switch (this.type) {
            case 0:
                v = 1;
                break;
            case 1:
                v = 2;
                break;
            case 2:
                v = 3;
                break;
            case 3:
                v = 4;
                break;
            case 4:
                v = 5;
                break;
            default:
                v = 0;
                break;
        }
        return v == 0 ? 1 : v;
    }

    public final String getRawValue() {
        return this.raw;
    }

    public final String getDisplayValue() {
        return this.display;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Cases match on i - 1, so i = 1 reads the flag and i = 6 returns the default instance; i
        // = 2 and any unlisted value fall to the default branch.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:

                return zzeh.zzS(defaultInstance,
                        "",
                        new Object[]{"", "", "", Format2.verifier,
                                "", ""});
            case 3:
                return new CodeInfo();
            case 4:
                return new DetectorConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
