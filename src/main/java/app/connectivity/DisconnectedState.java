/*
 * Connectivity state whose shared DISCONNECTED instance has strength 0, between UNKNOWN's -100 and
 * CAPTIVE_PORTAL's 100.
 */
package app.connectivity;

public final class DisconnectedState extends ConnectivityState {
   public static final DisconnectedState DISCONNECTED = new DisconnectedState(0.0D);

   public DisconnectedState(double strength) {
      super(strength);
   }

   @Override
   public final String toString() {
      return "Disconnected";
   }
}
