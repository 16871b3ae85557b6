/*
 * Connectivity state whose shared UNKNOWN instance has strength -100, below DISCONNECTED's 0 and
 * CAPTIVE_PORTAL's 100.
 */
package app.connectivity;

public final class UnknownState extends ConnectivityState {
   public static final UnknownState UNKNOWN = new UnknownState(-100.0D);

   public UnknownState(double strength) {
      super(strength);
   }

   @Override
   public final String toString() {
      return "Unknown";
   }
}
