package app.device3;

/**
 * Passed along when the app asks a device to start its software update.
 */
public interface SoftwareUpdateListener {
}
