package pairing;

import com.garmin.device.pairing.initializer.PairingInitializer;

/**
 * One download of a device's XML through the pairing adapter, tried up to maxAttempts times. A
 * failed try (no result) starts the next one; the last outcome goes to the listener. After cancel
 * the listener hears nothing more.
 */
public final class AlertItem implements TransferListener {
  public final org.slf4j.Logger logger;
  public final String macAddress;
  public final TransferListener listener;
  public final int maxAttempts;
  private int attempts = 0;
  private volatile boolean cancelled = false;

  public AlertItem(final org.slf4j.Logger logger, final String macAddress, final TransferListener listener, final int maxAttempts) {
    this.logger = logger;
    this.macAddress = macAddress;
    this.listener = listener;
    this.maxAttempts = maxAttempts;
  }

  public void start() {
    if (cancelled) {
      return;
    }
    attempts++;
    logger.debug("Downloading device XML for " + macAddress + ", attempt " + attempts + " of " + maxAttempts);
    PairingInitializer.getAdapter().retrieveGarminDeviceXml(macAddress, this);
  }

  public void cancel() {
    cancelled = true;
  }

  @Override
  public void onProgress(final long first, final long second) {
    if (!cancelled) {
      listener.onProgress(first, second);
    }
  }

  @Override
  public void onResult(final kotlin.Pair result, final String text) {
    if (cancelled) {
      return;
    }
    if (result == null && attempts < maxAttempts) {
      logger.warn("Device XML download failed (" + text + "), trying again");
      start();
      return;
    }
    listener.onResult(result, text);
  }
}
