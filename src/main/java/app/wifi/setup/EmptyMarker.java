/*
 * Declares a final class with no fields or methods.
 */
package app.wifi.setup;

public final class EmptyMarker {
}
