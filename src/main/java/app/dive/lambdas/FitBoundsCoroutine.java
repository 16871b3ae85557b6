/*
 * Suspend lambda that moves a map so it shows a bounds box, and receives the map's delegate as its
 * argument. create copies the captured map, padding, animate flag and bounds into a fresh instance
 * and stores the delegate; invoke builds one such instance and runs its body at once. The body
 * picks one of three camera moves. In lite mode with positive padding it then clears the delegate.
 */
package app.dive.lambdas;

import android.util.Size;
import android.util.TypedValue;

import com.garmin.android.apps.dive.ui.common.map.MapBounds;

import app.background.TileMath;
import app.dive.util.LocationConversionsKt;
import app.geo.MapDelegate;
import app.googlemap.GeoConversionsKt;

public final class FitBoundsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Argument handed to create; invokeSuspend casts it to MapDelegate.
    */
   public Object delegate;
   public final BaseMapView map;
   public final float padding;
   public final boolean animate;
   public final MapBounds bounds;

   public FitBoundsCoroutine(BaseMapView map, float padding, boolean animate, MapBounds bounds, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.map = map;
      this.padding = padding;
      this.animate = animate;
      this.bounds = bounds;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      FitBoundsCoroutine coroutine = new FitBoundsCoroutine(this.map, this.padding, this.animate, this.bounds, completion);
      coroutine.delegate = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      FitBoundsCoroutine coroutine = (FitBoundsCoroutine) create((MapDelegate) value, (kotlin.coroutines.Continuation) completion);
      coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      MapDelegate mapDelegate = (MapDelegate) this.delegate;
      BaseMapView map = this.map;
      // Lite mode uses no padding; otherwise padding is converted from dp (unit 1 is
      // TypedValue.COMPLEX_UNIT_DIP) to whole pixels, e.g. 16 at density 2.0 gives 32.
      int padding = map.getOptions().getLiteMode() ? 0 : (int) TypedValue.applyDimension(1, this.padding, map.getResources().getDisplayMetrics());
      MapBounds bounds = this.bounds;
      if (this.animate) {
         mapDelegate.zoomToBounds(GeoConversionsKt.toGeoBounds(bounds), padding, -1);
      } else if (map.getOptions().getLiteMode() && bounds.getSouthwest().getLongitude() > 0.0D && bounds.getNortheast().getLongitude() < 0.0D) {
         // bounds cross the antimeridian: center on them with a computed zoom instead
         float value = TileMath.boundsToTile(LocationConversionsKt.toLatLng(bounds.getNortheast()), LocationConversionsKt.toLatLng(bounds.getSouthwest()),
                 new Size(map.getWidth(), map.getHeight()), false).getZoom();
         // Zooms out one level when the computed zoom is above 1, e.g. 5.3 becomes 4.3; 1.0 or
         // less is used unchanged.
         float zoom = value > 1.0F ? value - 1.0F : value;
         mapDelegate.setCenter(GeoConversionsKt.toGeoPoint(bounds.getCenter()), zoom);
      } else {
         mapDelegate.animateToBounds(GeoConversionsKt.toGeoBounds(bounds), padding);
      }

      // Checked after whichever of the three camera moves above ran.
      if (map.getOptions().getLiteMode() && this.padding > 0.0F) {
         mapDelegate.clear();
      }

      return kotlin.Unit.INSTANCE;
   }
}
