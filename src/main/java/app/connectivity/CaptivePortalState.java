/*
 * Connectivity state whose shared CAPTIVE_PORTAL instance has strength 100. That places it above
 * disconnected at 0 and below metered states, which start at 300 plus their level.
 */
package app.connectivity;

public final class CaptivePortalState extends ConnectivityState {
   public static final CaptivePortalState CAPTIVE_PORTAL = new CaptivePortalState(100.0D);

   public CaptivePortalState(double strength) {
      super(strength);
   }

   @Override
   public final String toString() {
      return "CaptivePortal";
   }
}
