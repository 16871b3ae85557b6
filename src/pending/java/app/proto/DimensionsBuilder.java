/*
 * Builder that writes width and height into the Dimensions held in zza by way of the static
 * setters on Dimensions.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DimensionsBuilder
        extends zzeb
        implements zzfn {

    public final void setWidth(int i) {
        // zzm() runs before every write; the cast that follows throws ClassCastException if zza
        // holds anything other than a Dimensions.
        zzm();
        Dimensions.setWidth(i, (Dimensions) zza);
    }

    public final void setHeight(int i) {
        zzm();
        Dimensions.setHeight(i, (Dimensions) zza);
    }

    public DimensionsBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
