/*
 * Subclass of ProviderAvailability that only passes its context up to the parent constructor.
 */
package app.dive.lambdas;

import android.content.Context;

import app.geo.ProviderAvailability;

public final class MapContextView extends ProviderAvailability {
   public MapContextView(Context context) {
      super(context);
   }
}
