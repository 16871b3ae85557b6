/*
 * Suspend lambda that moves a map camera to a location and zoom, and receives the map's delegate
 * as its argument. create makes a fresh instance with the same captured values and stores the
 * delegate. invoke builds one such instance and runs its body straight away, which animates or
 * jumps depending on the animate flag.
 */
package app.dive.lambdas;

import com.garmin.android.apps.dive.util.data.Location;

import app.geo.MapDelegate;
import app.googlemap.GeoConversionsKt;

public final class MoveCameraCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set only by create; invokeSuspend casts it to MapDelegate, so it must be one.
    */
   public Object delegate;
   public final boolean animate;
   public final Location location;
   public final float zoom;

   public MoveCameraCoroutine(boolean animate, Location location, float zoom, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.animate = animate;
      this.location = location;
      this.zoom = zoom;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      MoveCameraCoroutine coroutine = new MoveCameraCoroutine(this.animate, this.location, this.zoom, completion);
      coroutine.delegate = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      MoveCameraCoroutine coroutine = (MoveCameraCoroutine) create((MapDelegate) value, (kotlin.coroutines.Continuation) completion);
      coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume value carries a failure; invoke always passes Unit.
      kotlin.ResultKt.throwOnFailure(result);
      MapDelegate mapDelegate = (MapDelegate) this.delegate;
      if (this.animate) {
         mapDelegate.animateTo(GeoConversionsKt.toGeoPoint(this.location), this.zoom, -1);
      } else {
         mapDelegate.setCenter(GeoConversionsKt.toGeoPoint(this.location), this.zoom);
      }

      return kotlin.Unit.INSTANCE;
   }
}
