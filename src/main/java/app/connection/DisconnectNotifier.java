package app.connection;

import com.garmin.device.datatypes.DeviceProfile;

import app.adapters.MultiAdapter;

/**
 * Helper task class for calling the onDeviceDisconnected callback.
 */
public final class DisconnectNotifier implements Runnable {

    public final DeviceConnectionListener listener;

    public final MultiAdapter holder;

    public final DeviceProfile profile;
    
    public final int connectionType;
    
    public final Long unitId;
    
    public final String macAddress;

    /**
     * macAddress is used only in the error log, while the event itself carries the profile, the
     * connection type and the unit ID.
     */
    public DisconnectNotifier(MultiAdapter holder,
                       DeviceConnectionListener listener,
                       DeviceProfile profile,
                       int connectionType,
                       Long unitId,
                       String macAddress) {
        this.holder = holder;
        this.listener = listener;
        this.profile = profile;
        this.connectionType = connectionType;
        this.unitId = unitId;
        this.macAddress = macAddress;
    }

    @Override
    public void run() {
        // Any Throwable from the listener is caught and logged with the MAC address, so the thread
        // running this task is not interrupted. holder.delegate must be a ConnectionManager, or the
        // cast in the catch block throws.
        try {
            listener.onDeviceDisconnected(new DisconnectionEvent(profile, connectionType, unitId));
        } catch (Throwable e) {
            ((ConnectionManager) holder.delegate).logger.error(
                    "onDeviceDisconnected callback failed: " + macAddress, e);
        }
    }
}
