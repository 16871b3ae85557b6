/*
 * Message type for a width and height pair, each with its own presence bit in bits. Values are
 * written through the static setters, which DimensionsBuilder calls on the message it holds, and
 * read through the getters. newBuilder starts that path from the default instance.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class Dimensions extends zzeh implements zzfn {
    private static final Dimensions defaultInstance = new Dimensions();
    private byte memoizedIsInitialized = 2;
    private int bits, width, height;

    static {
        zzeh.zzV(Dimensions.class, defaultInstance);
    }

    /**
     * Casts whatever zzG returns on the default instance, so a result that is not a
     * DimensionsBuilder would throw ClassCastException.
     */
    public static DimensionsBuilder newBuilder() {
        return ((DimensionsBuilder) defaultInstance.zzG());
    }

    public static void setWidth(int i, Dimensions dimensions) {
        // Width owns bit 1 and height bit 2, so setting both leaves bits at 3; the getters ignore
        // these bits and return 0 for a side that was never set.
        dimensions.bits |= 1;
        dimensions.width = i;
    }

    public static void setHeight(int i, Dimensions dimensions) {
        dimensions.bits |= 2;
        dimensions.height = i;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new Dimensions();
            case 4:
                return new DimensionsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                // Records 0 when obj is null and 1 otherwise, replacing the starting value 2 that
                // case 0 would report before any such call.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
