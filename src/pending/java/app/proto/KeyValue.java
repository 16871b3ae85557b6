/*
 * Message type for a name and value string pair with bits, exposing only getters and the shared
 * default instance. Both strings are initialized to literals, so a fresh instance returns non-null
 * names and values.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class KeyValue extends zzeh implements zzfn {
    private static final KeyValue defaultInstance = new KeyValue();
    /**
     * Starts at 2 and is replaced by 0 or 1 in zzg's default branch, depending on whether obj is
     * null; case 0 returns it.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String value = "";
    private int bits;

    static {
        zzeh.zzV(KeyValue.class, defaultInstance);
    }

    public static KeyValue getDefaultInstance() {
        return defaultInstance;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatch uses i - 1, so i = 4 yields a new KeyValue and i = 6 yields the shared default
        // instance.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new KeyValue();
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
