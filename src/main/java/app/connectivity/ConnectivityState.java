/*
 * Base of the connectivity states, each carrying a strength number fixed at construction.
 */
package app.connectivity;

public abstract class ConnectivityState {
   public final double strength;

   public ConnectivityState(double strength) {
      this.strength = strength;
   }
}
