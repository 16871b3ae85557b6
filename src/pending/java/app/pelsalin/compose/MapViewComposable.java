/*
 * Calls TaggedPelsaLinMapView.renderTaggedPelsaLin again with the modifier, map properties,
 * position, factory, option flags and click handler stored at construction, using whatever
 * composer it is given. Only the changed flags are adjusted for the repeat call; extraFlags is
 * passed through as stored.
 */
package app.pelsalin.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.explore.model.PelsaLin2;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds every argument so that renderTaggedPelsaLin can be called again with the same inputs.
 */
public final class MapViewComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final PelsaLin2 mapProperties;
    public final LatLng position;
    public final kotlin.jvm.functions.Function1 mapViewFactory;
    public final boolean interactive;
    public final kotlin.jvm.functions.Function0 onMapClick;
    public final boolean compassEnabled;
    public final boolean scaleEnabled;
    /**
     * changedFlags and extraFlags are the flag words from the first render call, stored so the
     * repeat call can reuse them.
     */
    public final int changedFlags;
    public final int extraFlags;

    public MapViewComposable(Modifier modifier, PelsaLin2 pelsaLin, LatLng latLng, kotlin.jvm.functions.Function1 mapViewFactory, boolean interactive, kotlin.jvm.functions.Function0 onMapClick, boolean compassEnabled, boolean scaleEnabled, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.mapProperties = pelsaLin;
        this.position = latLng;
        this.mapViewFactory = mapViewFactory;
        this.interactive = interactive;
        this.onMapClick = onMapClick;
        this.compassEnabled = compassEnabled;
        this.scaleEnabled = scaleEnabled;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is always set before updateChangedFlags processes the stored flags. For
        // example, stored flags 0 are passed in as 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TaggedPelsaLinMapView.renderTaggedPelsaLin(this.modifier, this.mapProperties, this.position, this.mapViewFactory, this.interactive, this.onMapClick, this.compassEnabled, this.scaleEnabled, composer, updatedFlags, this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
