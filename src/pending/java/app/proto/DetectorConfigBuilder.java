/*
 * Builder with no setters of its own; it only passes a message's default instance to the zzeb
 * constructor, and several messages here return it from zzg.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DetectorConfigBuilder
        extends zzeb
        implements zzfn {

    public DetectorConfigBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
