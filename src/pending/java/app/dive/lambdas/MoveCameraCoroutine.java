package app.dive.lambdas;

import com.garmin.android.apps.dive.util.data.Location;

import app.dive.util.CommonUtils;
import app.geo.MapDelegate;

/**
 * A suspend block run on a MapDelegate that centres the camera on location at zoom, either
 * animated or set at once.
 */
public final class MoveCameraCoroutine extends Ze.i implements if_.n_2 {
   public Object delegate;
   public final boolean animate;
   public final Location location;
   public final float zoom;

   public MoveCameraCoroutine(boolean animate, Location location, float zoom, Xe.c_2 completion) {
      super(2, completion);
      this.animate = animate;
      this.location = location;
      this.zoom = zoom;
   }

   @Override
   public final Xe.c_2 create(Object value, Xe.c_2 completion) {
      MoveCameraCoroutine coroutine = new MoveCameraCoroutine(this.animate, this.location, this.zoom, completion);
      coroutine.delegate = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each call builds a new instance that holds the given delegate, so one instance can serve
      // several delegates without sharing state.
      MoveCameraCoroutine coroutine = (MoveCameraCoroutine) create((MapDelegate) value, (Xe.c_2) completion);
      coroutine.invokeSuspend(Se.B_2.a);
      return Se.B_2.a;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      qh.b.a0(result);
      MapDelegate mapDelegate = (MapDelegate) this.delegate;
      if (this.animate) {
         mapDelegate.animateTo(CommonUtils.toLatLng(this.location), this.zoom, -1);
      } else {
         mapDelegate.setCenter(CommonUtils.toLatLng(this.location), this.zoom);
      }

      return Se.B_2.a;
   }
}
