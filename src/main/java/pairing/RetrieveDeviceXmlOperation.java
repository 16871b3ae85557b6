/*
 * Makes sure the pairing state holds the device's XML. It succeeds at once if the bytes are
 * already there, otherwise loads them with their ID from the database, and starts a download only
 * when nothing usable is saved. The download's outcome comes back through a ResponseDispatcher
 * bound to this operation. handleDownloadFailure() turns a failed download into
 * XML_DOWNLOAD_FAILURE.
 */
package pairing;

import android.content.Context;

import app.background.ResponseDispatcher;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import app.devicesetup.pairing.BlePairingEventHandler;
import pairing2.PairingErrorType;

import java.util.UUID;

public final class RetrieveDeviceXmlOperation extends PairingOperation {
  
  /** Database delegate */
  public final PairingDatabaseDelegate databaseDelegate;
  
  /** Queued task to execute download */
  public AlertItem downloadTask = null;
  
  /** Value handed to the download task, always 1 */
  public final int maxAttempts;
  
  public RetrieveDeviceXmlOperation(final Context context, final PairingState pairingState, final PairingMilestoneListener listener, final PairingDatabaseDelegate databaseDelegate) {
    super(context, pairingState, listener, "RetrieveDeviceXmlOperation");
    this.databaseDelegate = databaseDelegate;
    maxAttempts = 1;
  }

  @Override
  public void execute() {
    final PairingState pairingState = this.pairingState;
    final byte[] gdXml = pairingState.getGarminDeviceXMLBytes();
    final org.slf4j.Logger log = logger;
    // we already have the file loaded for whatever reason
    if (gdXml != null) {
      log.debug("GdXml was already retrieved");
      succeed();
      return;
    }
    log.debug(".retrieveDeviceXML()");
    
    if (null != milestoneListener) {
      ((BlePairingEventHandler) milestoneListener).onPairingEvent(18);
    }

    final DeviceInfoDTO deviceInfo = pairingState.getDeviceInfo();
    final kotlin.Pair savedXmlInfo = databaseDelegate.getSavedGarminDeviceXML(deviceInfo); // <XML_bytes, XML_ID>
    final byte[] savedXmlBytes = (byte[]) savedXmlInfo.getFirst();

    // An empty saved array counts as missing, like a null one, and leads to a download.
    if (savedXmlBytes != null && savedXmlBytes.length != 0) {
      pairingState.setGarminDeviceXMLBytes(savedXmlBytes);
      pairingState.setGarminDeviceXMLId((UUID) savedXmlInfo.getSecond());
      succeed();
      return;
    }
    
    // Device info must be set by this point, because the database lookup received it and its MAC
    // address is read here.
    final String macAddress = deviceInfo.getMacAddress();
    
    // A download left over from an earlier execute() is cancelled before the new one replaces it.
    if (downloadTask != null) {
      downloadTask.cancel();
    }
    
    downloadTask = new AlertItem(log, macAddress, new ResponseDispatcher(this, 1), maxAttempts);
    downloadTask.start();

  }
  
  public static void handleDownloadFailure(final RetrieveDeviceXmlOperation owner, final String logInfo) {
    
    owner.pairingState.getMacAddress();
    
    final org.slf4j.Logger log = owner.logger;
    
    log.warn(".handleDeviceXMLDownloadFailure()");
    
    final PairingErrorType errorType = PairingErrorType.XML_DOWNLOAD_FAILURE;
    // Progress event 19 goes out before the failure, which carries logInfo as its message.
    if (null != owner.milestoneListener) {
      ((BlePairingEventHandler) owner.milestoneListener).handleProgressEvent(19);
    }
    log.debug("  >> .handleDeviceXMLDownloadFailure() - sent milestone PAIRING FAILED to device.");
    owner.fail(new PairingException(owner, errorType, logInfo));

  }

}
