/*
 * Builder whose one setter hands an index and a Dimensions value to DimensionsList.setDimensions
 * for the list message it holds.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DimensionsListBuilder
        extends zzeb
        implements zzfn {

    public final void setDimensions(int i, Dimensions dimensions) {
        // As in DimensionsBuilder, zzm() is called before the held message is cast and changed.
        zzm();
        DimensionsList.setDimensions((DimensionsList) zza, i, dimensions);
    }

    public DimensionsListBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
