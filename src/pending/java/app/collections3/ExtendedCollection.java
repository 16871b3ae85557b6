/*
 * An interface with no members of its own; it only extends DeviceBackUpClickHandler.
 */
package app.collections3;

public interface ExtendedCollection extends DeviceBackUpClickHandler {
}
