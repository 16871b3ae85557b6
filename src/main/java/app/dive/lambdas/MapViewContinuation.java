/*
 * Continuation state for BaseMapView.awaitOptionsEnabled, holding the last result and the resume
 * label.
 */
package app.dive.lambdas;

public final class MapViewContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final BaseMapView mapView;

   public MapViewContinuation(BaseMapView mapView, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.mapView = mapView;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label as a flag before re-entering awaitOptionsEnabled with this same
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return BaseMapView.awaitOptionsEnabled(this.mapView, this);
   }
}
