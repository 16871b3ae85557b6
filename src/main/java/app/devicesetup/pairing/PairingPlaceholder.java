/*
 * Declares an empty final class with no fields or methods.
 */
package app.devicesetup.pairing;

public final class PairingPlaceholder {
}
