/*
 * Process-wide singleton that turns incoming sync messages and binder requests into sync work for
 * a connected device. onMessage checks the unit id and connection id and folds the requested ids
 * into a bit mask. It then either dispatches a file-ready task or calls requestDeviceSync with a
 * progress visibility chosen from the sync option. Each request must pass validateSyncRequest and
 * checkInternetConnectivity, gets a per-MAC strategy from getOrCreateStrategy and runs a task
 * through executeAsync. Rejections are reported by broadcastSyncRequestDenied, and a device's
 * strategy is removed from the shared handler's map when it disconnects.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.device.datatypes.DeviceProfile;

import app.rensalia.proto.DeviceInfo2;
import app.sync3.SyncMessageListener;
import com.garmin.gfdi.event.SyncOption;
import file.transfer.TransferHeader;
import app.connection.DeviceConnectionListener;
import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DisconnectionEvent;
import app.device.TaskStatus;
import app.proxy.AppUtils;
import app.dive.util.DispatchRunnable;
import app.bluetooth2.BroadcastUtils;
import app.ui.helper.DiveUtils;
import app.devicesync.DeviceSyncHandler2;
import app.network.ServiceAvailability;
import sync.SyncInitializer;
import com.garmin.device.ciq.http.util.JaldaRenUtil;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceSyncManager implements SyncMessageListener, DeviceConnectionListener {
	public static final Logger logger;
	/**
	 * Monitor for getSessionOrNull's read of deviceRegistry.
	 */
	public static final byte[] stateLock;
	public static DeviceSyncManager instance;
	public final ThreadPoolExecutor executor;
	public final DeviceSyncHandler2 strategyFactory;
	/**
	 * Monitor that serializes lazy creation of the singleton in getInstance.
	 */
	public static final byte[] instanceLock;
	/**
	 * When null, every caller in this class falls back to DeviceGdiProxy.getInstance().
	 */
	public DeviceGdiProxy deviceRegistry;
	/**
	 * Chooses which broadcast variant broadcastSyncRequestDenied uses; the static block starts it
	 * at true.
	 */
	public static final AtomicBoolean serviceAvailable;

	/**
	 * Ignores manager and remoteDeviceID, discards the data callback it fetches, and returns
	 * downloadBitMask unchanged.
	 */
	public static long resolveUnitId(DeviceSyncManager manager, long remoteDeviceID, long downloadBitMask) {
		SyncInitializer.getDataCallback();
		return downloadBitMask;
	}

	public static Context getContext() {
		return SyncInitializer.getDataCallback().getContext();
	}

	/**
	 * Shares the DeviceSyncHandler2 singleton, creating it with argument 6 when none exists yet,
	 * so every manager sees the same strategy map.
	 */
	public DeviceSyncManager() {
		if (DeviceSyncHandler2.instance == null) {
			DeviceSyncHandler2.instance = new DeviceSyncHandler2(6);
		}
		this.strategyFactory = DeviceSyncHandler2.instance;
		// The pool keeps 5 core threads, grows to 10 and lets extra threads idle for 1 minute. A
		// SynchronousQueue holds no tasks, so a submit must hand off to a free or new thread and
		// is rejected once all 10 are busy; executeAsync then falls back to a plain thread.
		this.executor = new ThreadPoolExecutor(5, 10, 1L, TimeUnit.MINUTES,
				new SynchronousQueue<Runnable>());
		this.deviceRegistry = null;
	}

	public static DeviceSyncManager getInstance() {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new DeviceSyncManager();
			}
			return instance;
		}
	}

	@Override
	public final void onMessage(DeviceInfo2 remoteDeviceBroadcastProtos,
									 SyncOption syncSession,
									 Set IdSet,
									 TransferHeader transferHeader) {
		// A unit id of -1 means it was never set. This and an empty connection id both end
		// processing with only an error log, and nothing is broadcast.
		long unitId = remoteDeviceBroadcastProtos.getUnitId();
		final String connectionId = remoteDeviceBroadcastProtos.getConnectionId();

		if (unitId == -1) {
			logger.error(AppUtils.formatSyncSuffix(unitId) + "Invalid remote device ID [" + unitId + "] for .processIntent(). Did you forget to set Gdi.Broadcasts.EXTRA_REMOTE_DEVICE_UNIT_ID in the intent?");
			return;
		}

		if (TextUtils.isEmpty(connectionId)) {
			logger.error(AppUtils.formatSyncSuffix(unitId) + "Empty mac address for .processIntent().");
			return;
		}

		long downloadBitMask = 0L;

		// Each id sets bit id of the mask. For example, ids {0, 3} give 1 | 8 = 9. Java masks a
		// long shift to 6 bits, so id 64 sets bit 0 again, and a null element throws when it is
		// unboxed.
		Iterator idIter = IdSet.iterator();
		while (idIter.hasNext()) {
			Integer id = (Integer) idIter.next();
			downloadBitMask |= 1L << id;
		}

		// A non-null header marks a file-ready message; without one, the message is treated as a
		// sync request and the branch below picks a visibility from syncSession.
		if (transferHeader != null) {
			// must be a data ready task
			Intent intent = null;
			logger.debug(AppUtils.formatSyncSuffix(unitId) + "ACTION_FILE_READY!");
			intent = new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY");
			Bundle fileInfoBundle = new Bundle();
			// The header's version becomes the item id text and chunkSize the file size; flags and
			// checksum are cast to byte, which keeps only their low 8 bits.
			fileInfoBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID", Integer.toString(transferHeader.version));
			fileInfoBundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE", transferHeader.chunkSize);
			fileInfoBundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", (byte) transferHeader.flags);
			fileInfoBundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", (byte) transferHeader.checksum);
			fileInfoBundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BIT_MASK", downloadBitMask);

			intent.putExtras(fileInfoBundle);
			DeviceGdiProxy deviceIntentFacade = this.deviceRegistry == null ? DeviceGdiProxy.getInstance() : this.deviceRegistry;

			DeviceSyncManager manager = getInstance();
			manager.getClass();
			DeviceProfile deviceProfile = deviceIntentFacade.findDeviceProfile(connectionId);
			boolean validRequest = manager.validateSyncRequest(deviceIntentFacade, unitId, deviceProfile);
			// Short-circuit evaluation skips the connectivity check when validation already
			// failed, so only one denial is broadcast.
			boolean internetOn = validRequest && manager.checkInternetConnectivity(unitId, connectionId);
			if (validRequest && internetOn) {
				DeviceSyncStrategy strategy = manager.getOrCreateStrategy(1, deviceProfile, deviceIntentFacade);
				Object task = null;
				// An idle strategy gets a ProgressRequestTask; a busy one receives the file-ready
				// intent through a DispatchRunnable.
				if (!strategy.isSyncing()) {
					task = new ProgressRequestTask(manager, strategy, unitId, downloadBitMask);
				} else {
					task = new DispatchRunnable(2, strategy, intent);
				}
				manager.executeAsync((Runnable) task);
			} else {
				// Unlike requestDeviceSync, this path sends FINISHED_WITH_FAILURE for a validation
				// failure as well as for missing connectivity.
				deviceIntentFacade.sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, connectionId);
			}
		} else {
			// MANUAL maps to ALWAYS_SHOW_PROGRESS, INVISIBLE to INVISIBLE and VISIBLE_AS_NEEDED to
			// SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND. Any other value, including null, gets
			// ALWAYS_SHOW_PROGRESS with a null status.
			if (SyncOption.MANUAL == syncSession) {
				logger.debug(AppUtils.formatSyncSuffix(unitId) + "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");
				ProgressVisibility syncMode = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
				String status = "5037_SYNC_REQUEST_MESSAGE__MANUAL";
				DeviceGdiProxy deviceIntentFacade = this.deviceRegistry;
				if (deviceIntentFacade == null) {
					deviceIntentFacade = DeviceGdiProxy.getInstance();
				}
				// The boolean result is ignored here; failures are reported through the broadcasts
				// and sync-state calls made inside requestDeviceSync.
				getInstance().requestDeviceSync(deviceIntentFacade, unitId, connectionId, downloadBitMask, syncMode, status, "Normal");
			} else if (SyncOption.INVISIBLE == syncSession) {
				logger.debug(AppUtils.formatSyncSuffix(unitId) + "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");
				ProgressVisibility syncMode = ProgressVisibility.INVISIBLE;
				String status = "5037_SYNC_REQUEST_MESSAGE__INVISIBLE";
				DeviceGdiProxy deviceIntentFacade = this.deviceRegistry;
				if (deviceIntentFacade == null) {
					deviceIntentFacade = DeviceGdiProxy.getInstance();
				}
				getInstance().requestDeviceSync(deviceIntentFacade, unitId, connectionId, downloadBitMask, syncMode, status, "Normal");
			} else if (SyncOption.VISIBLE_AS_NEEDED == syncSession) {
				logger.debug(AppUtils.formatSyncSuffix(unitId) + "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");
				ProgressVisibility syncMode = ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
				String status = "5037_SYNC_REQUEST_MESSAGE__VISIBLE_IF_FILES";
				DeviceGdiProxy deviceIntentFacade = this.deviceRegistry;
				if (deviceIntentFacade == null) {
					deviceIntentFacade = DeviceGdiProxy.getInstance();
				}
				getInstance().requestDeviceSync(deviceIntentFacade, unitId, connectionId, downloadBitMask, syncMode, status, "Normal");
			} else {
				logger.debug(AppUtils.formatSyncSuffix(unitId) + "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");
				ProgressVisibility syncMode = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
				String status = null;
				DeviceGdiProxy deviceIntentFacade = this.deviceRegistry;
				if (deviceIntentFacade == null) {
					deviceIntentFacade = DeviceGdiProxy.getInstance();
				}
				getInstance().requestDeviceSync(deviceIntentFacade, unitId, connectionId, downloadBitMask, syncMode, status, "Normal");
			}
		}
	}


	/**
	 * callbackFacade must be a DeviceGdiProxy, because it is cast without a check. Returns true
	 * only when a UnitSyncTask was handed to executeAsync. A failed validation returns false after
	 * validateSyncRequest has done its own reporting; no connectivity also sends
	 * FINISHED_WITH_FAILURE, and a busy strategy broadcasts DENIED_SYNC_CURRENTLY_IN_PROGRESS.
	 */
	public final boolean requestDeviceSync(SyncCallback callbackFacade, long unitId, String macAddress, long downloadBitMask, ProgressVisibility syncMode, String status, String source) {
		DeviceProfile deviceProfile = ((DeviceGdiProxy) callbackFacade).findDeviceProfile(macAddress);

		if (validateSyncRequest(callbackFacade, unitId, deviceProfile)) {
			boolean internetOn = checkInternetConnectivity(unitId, macAddress);

			if (internetOn) {
				DeviceSyncStrategy strategy = this.getOrCreateStrategy(1, deviceProfile, callbackFacade);
				if (!strategy.isSyncing()) {
					// Arguments are positional: unitId lands in fromTime, downloadBitMask in
					// toTime, status in connectionId and source in reason.
					executeAsync(new UnitSyncTask(this, strategy, unitId, downloadBitMask, syncMode, status, source));
					return true;
				} else {
					broadcastSyncRequestDenied(unitId, macAddress, "DENIED_SYNC_CURRENTLY_IN_PROGRESS");
				}
			} else {
				((DeviceGdiProxy) callbackFacade).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, macAddress);
			}
		}

		return false;
	}

	/**
	 * False when no strategy is registered for the MAC address.
	 */
	public final boolean isSyncInProgress(String macAddress) {
		DeviceSyncStrategy strategy = this.strategyFactory.getSyncStrategy(macAddress);
		return strategy != null && strategy.isSyncing();
	}

	/**
	 * Failing this check both logs and broadcasts DENIED_NO_INTERNET_CONNECTIVITY, so callers only
	 * need to react to the false result.
	 */
	public final boolean checkInternetConnectivity(long unitId, String macAddress) {
		if (!JaldaRenUtil.isNetworkAvailable(getContext())) {
			String status = "Unable to execute sync request for device [" + unitId + "]: No internet connectivity.";
			logger.warn(AppUtils.formatSyncSuffix(unitId) + status);
			broadcastSyncRequestDenied(unitId, macAddress, "DENIED_NO_INTERNET_CONNECTIVITY");
			return false;
		} else {
			return true;
		}

	}


	public final SyncCallback getSessionOrNull() {
		synchronized (stateLock) {
			return this.deviceRegistry;
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure decides the outcome: library initialized,
	 * service config present, profile found, handshake completed. For example, a missing config
	 * with a null profile broadcasts DENIED_INVALID_USER_CREDENTIAL with a null MAC. An
	 * uninitialized library only logs and broadcasts nothing.
	 */
	public final boolean validateSyncRequest(SyncCallback callbackFacade, long unitId, DeviceProfile deviceProfile) {
		String status = "Unable to execute sync request for device [" + unitId + "]: ";
		if (SyncInitializer.isInitialized()) {
			if (!SyncInitializer.getDataCallback().hasServiceConfig()) {
				status = status + "Invalid user token.";
				logger.warn(AppUtils.formatSyncSuffix(unitId) + status);
				this.broadcastSyncRequestDenied(unitId, deviceProfile == null ? null : deviceProfile.getMacAddress(), "DENIED_INVALID_USER_CREDENTIAL");
				return false;
			} else if (deviceProfile == null) {
				status = status + "Remote device not connected.";
				logger.warn(AppUtils.formatSyncSuffix(unitId) + status);
				this.broadcastSyncRequestDenied(unitId, null, "DENIED_DEVICE_NOT_CONNECTED");
				return false;
			} else {
				String mac = deviceProfile.getMacAddress();
				// The handshake counts as complete when the proxy knows the device's MAC address.
				if (!((DeviceGdiProxy) callbackFacade).hasDevice(mac)) {
					status = status + "Handshake is not completed.";
					logger.warn(AppUtils.formatSyncSuffix(unitId) + status);
					this.broadcastSyncRequestDenied(unitId, deviceProfile.getMacAddress(), "DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED");
					return false;
				} else {
					SyncInitializer.getDataCallback();
					deviceProfile.getMacAddress();
					return true;
				}
			}
		} else {
			status = status + "App has not initialized sync library.";
			logger.warn(AppUtils.formatSyncSuffix(unitId) + status);
			return false;
		}
	}


	/**
	 * Hands the task to the pool unless the pool is shut down or every thread allowed is active.
	 * The check and the submit are not atomic, so a RejectedExecutionException from a race also
	 * falls through to the plain-thread path.
	 */
	public final void executeAsync(Runnable runnable) {
		try {
			if (!this.executor.isShutdown()
					&& this.executor.getActiveCount() != this.executor.getMaximumPoolSize()) {
				this.executor.submit(runnable);
				return;
			}
		} catch (RejectedExecutionException ignored) {
		}
		// pool is shut down, saturated or rejected the task: run on a dedicated thread
		String treadname = "SYNC_" + DeviceSyncManager.class.getSimpleName() + "_" + Long.toHexString(System.currentTimeMillis());
		// The thread is named from the current time in hex; for example, 255 ms gives
		// SYNC_DeviceSyncManager_ff. Such threads are outside the pool and have no upper count.
		new Thread(runnable, treadname).start();
	}


	/**
	 * Connection events need no action; strategies are created on demand by getOrCreateStrategy.
	 */
	@Override
	public final void onDeviceConnected(ConnectionEvent connectionEvent) {
	}

	/**
	 * Removing the MAC's strategy makes the next request build a new one. Tasks already running
	 * still hold their own reference to the old strategy.
	 */
	@Override
	public final void onDeviceDisconnected(DisconnectionEvent disconnectionEvent) {
		DeviceProfile deviceProfile = disconnectionEvent.getProfile();
		logger.debug(AppUtils.formatSyncSuffix(deviceProfile.getUnitId()) + "ACTION_DEVICE_DISCONNECTED!");
		DeviceSyncManager manager = getInstance();
		String macAddress = deviceProfile.getMacAddress();
		((ConcurrentHashMap) manager.strategyFactory.strategies).remove(macAddress);
	}

	@Override
	public final void onDeviceConnectingFailure(ConnectionFailureEvent connectionFailureEvent) {
	}

	public final DeviceSyncStrategy getOrCreateStrategy(int type, DeviceProfile deviceProfile, SyncCallback callbackFacade) {
		// When the service is unavailable for the configured server environment, a new type-3
		// strategy is always created and the requested type is ignored.
		if (!ServiceAvailability.isAvailable(SyncInitializer.getDataCallback().getServerEnvironment())) {
			logger.info("SYNC Service is not available");
			logger.debug(AppUtils.formatSyncSuffix(deviceProfile.getUnitId()) + "Creating new TimeSyncStrategy");
			return this.strategyFactory.createSyncStrategy(3, deviceProfile, getContext(), callbackFacade);
		} else {
			DeviceSyncStrategy currentStrategy = this.strategyFactory.getSyncStrategy(deviceProfile.getMacAddress());
			// An existing strategy is reused only when it is not active and has the requested
			// type; its profile and listener are then replaced with the current ones.
			if (currentStrategy != null && !currentStrategy.syncActive.get() && currentStrategy.strategyType == type) {
				logger.debug(AppUtils.formatSyncSuffix(deviceProfile.getUnitId()) + "Reusing currentStrategy=" + currentStrategy);
				currentStrategy.deviceProfile = deviceProfile;
				currentStrategy.syncListener = callbackFacade;
				return currentStrategy;
			} else {
				DeviceSyncStrategy newStrategy = this.strategyFactory.createSyncStrategy(type, deviceProfile, getContext(), callbackFacade);
				logger.debug(AppUtils.formatSyncSuffix(deviceProfile.getUnitId()) + "Creating newStrategy=" + newStrategy);
				return newStrategy;
			}
		}
	}

	/**
	 * macAddress may be null, for example when no profile was found, and is placed in the extras
	 * as is.
	 */
	public final void broadcastSyncRequestDenied(long unitId, String macAddress, String status) {
		String logMsg = AppUtils.formatSyncSuffix(unitId) + "broadcastSyncRequestDenied " + status;
		logger.debug(logMsg);
		Bundle extras = new Bundle();
		extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", unitId);
		extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
		extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS", status);
		DeviceGdiProxy session = (DeviceGdiProxy) this.getSessionOrNull();
		if (session == null) {
			session = DeviceGdiProxy.getInstance();
		}
		// A download mask of exactly 256, meaning only bit 8 is set, adds an INVISIBLE
		// progress-visibility extra to the denial.
		if (session.getDownloadBitMask(macAddress) == 256L) {
			extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", "INVISIBLE");
		}

		getInstance();
		// When serviceAvailable is true the broadcast goes out without a permission; otherwise the
		// permission-requiring variant is used.
		if (serviceAvailable.get()) {
			BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED", extras, "SYNC#DeviceSyncManager[" + unitId + "]", getContext());
		} else {
			BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED", extras, "SYNC#DeviceSyncManager[" + unitId + "]", getContext());
		}
	}

	static {
		// The zero-length arrays serve only as lock monitors.
		logger = DiveUtils.getRollingFileLogger("SYNC#DeviceSyncManager");
		stateLock = new byte[0];
		instanceLock = new byte[0];
		serviceAvailable = new AtomicBoolean(true);
	}
}
