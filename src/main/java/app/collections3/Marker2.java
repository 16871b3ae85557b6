/*
 * An empty interface with no methods or constants; implementing it adds only a type.
 */
package app.collections3;

public interface Marker2 {


}
