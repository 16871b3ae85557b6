package device.connect;

import app.connection.ConnectionFailureReason;

import com.garmin.device.datatypes.DeviceProfile;

/** Listener for device connection events */
public interface DeviceEventListener {

  /** Connecting to the device failed */
  void onDeviceConnectionFailed(ConnectionFailureReason reason);

  /** Event when we have connected to a Garmin device */
  void onGarminDevice(final DeviceProfile deviceProfile);

  /** Event when we have connected to a non-Garmin device */
  void onNonGarminDevice();
}
