/*
 * Declares an empty interface with no methods to implement.
 */
package app.transmitters;

public interface TransmitterListener {
}
