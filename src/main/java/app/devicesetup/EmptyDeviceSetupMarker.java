/*
 * Declares a final class with no members, so its instances carry no state and differ only by
 * identity.
 */
package app.devicesetup;

public final class EmptyDeviceSetupMarker {

}
