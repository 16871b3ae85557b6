/*
 * Holds a single GoogleMapAdapter in a final field and has no behavior of its own.
 */
package app.dive.lambdas;

public final class MapViewWrapper {
   public final GoogleMapAdapter view;

   public MapViewWrapper(GoogleMapAdapter view) {
      this.view = view;
   }
}
