/*
 * Connectivity state tied to a MeteredLevel, with strength set to that level's strength plus 300.
 * Equality and hashing follow the level alone, so two states with the same level are equal. The
 * text form appends the level.
 */
package app.connectivity;

public final class ConnectedMeteredState extends ConnectivityState {
   public final MeteredLevel network;

   public ConnectedMeteredState(MeteredLevel network) {
      // The offset places metered states well above the captive portal's 100. For example, a level of
      // 50 gives 350.
      super(network.strength + 300.0D);
      this.network = network;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectedMeteredState)) {
         return false;
      } else {
         ConnectedMeteredState state = (ConnectedMeteredState)other;
         // The levels are compared by reference.
         return this.network == state.network;
      }
   }

   @Override
   public final int hashCode() {
      return this.network.hashCode();
   }

   @Override
   public final String toString() {
      return "Connected: metered - " + this.network;
   }
}
