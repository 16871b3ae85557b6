/*
 * Interface for any object that can hand out its MapDisplay.
 */
package app.dive.lambdas;

public interface MapHolder {
   MapDisplay getMap();
}
