/*
 * Message type for a record with id, title, subtitle, description and extra strings, plus optional
 * origin and destination Location2 values. The string getters return fields that start as
 * literals. The location getters substitute Location2's default instance for a field that was
 * never set. Registration and zzg dispatch match the other messages.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanRecord2 extends zzeh implements zzfn {
    private static final ScanRecord2 defaultInstance = new ScanRecord2();
    private String id = "";
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private String extra = "";
    /**
     * Left null until set; getOrigin and getDestination return Location2's default instance in
     * place of that null.
     */
    private Location2 origin;
    private Location2 destination;
    private int bits;

    static {
        zzeh.zzV(ScanRecord2.class, defaultInstance);
    }

    public static ScanRecord2 getDefaultInstance() {
        return defaultInstance;
    }

    public final Location2 getDestination() {
        // Reads the field once into a local, so the null test and the return see the same
        // reference.
        Location2 location2 = this.destination;
        return location2 == null ? Location2.getDefaultInstance() : location2;
    }

    public final Location2 getOrigin() {
        Location2 location2 = this.origin;
        return location2 == null ? Location2.getDefaultInstance() : location2;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                // No initialization flag is kept, so case 0 returns 1 for every instance.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", ""};
                return zzeh.zzS(defaultInstance, "", objArr);
            case 3:
                return new ScanRecord2();
            case 4:
                return new DetectorConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getId() {
        return this.id;
    }
}
