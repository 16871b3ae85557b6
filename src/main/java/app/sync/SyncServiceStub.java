/*
 * Binder stub for the sync service's remote interface. onTransact reads each code's arguments from
 * the parcel and checks the caller's uid with DeviceSyncService.isUidAllowed. It then delegates to
 * the DeviceSyncManager singleton and its strategy map, and writes a no-exception header followed
 * by the result. A caller that fails the uid check gets the same reply shape with a false, zero or
 * null result instead of an error. Code 7 resets the upload and download folders and stops the
 * service; code 12 registers a remote callback binder with the shared worker.
 */
package app.sync;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncService;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.upload.FileUploader;
import app.devicesync2.SyncEventSink;
import app.filetransfer5.SyncServiceConfigCallback;
import sync.SyncInitializer;
import app.util5.GeneralUtils;
import animation.period.DeviceSyncWorker;
import app.background.ResponseDispatcher;

public final class SyncServiceStub extends Binder implements GdiServiceBinder {

	public static final int VERSION;
	public final DeviceSyncService service;

	static {
		VERSION = 0;
	}

	public SyncServiceStub(DeviceSyncService service) {
		this.service = service;
		// Registering under the descriptor makes a same-process queryLocalInterface for it return
		// this object directly.
		this.attachInterface(this, "D6.B");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes in the user transaction range, from FIRST to LAST_CALL_TRANSACTION, must carry the
		// matching interface token; enforceInterface throws SecurityException otherwise.
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("D6.B");
		}

		// This is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor string alone.
		if (code == 1598968902) {
			reply.writeString("D6.B");
			return true;
		} else {
			DeviceSyncService service = this.service;
			switch (code) {
				// Arguments are read in a fixed order (unit id, MAC, bit mask, visibility name),
				// which must match the order the caller wrote them.
				case 1:
					long unitId = data.readLong();
					String macAddress = data.readString();
					long downloadBitMask = data.readLong();
					String visibilityMode = data.readString();
					DeviceSyncManager manager;
					boolean requestStatus;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						manager = DeviceSyncManager.getInstance();
						SyncCallback callback = DeviceSyncService.resolveGdiProxy();
						ProgressVisibility visibilityMode1 = ProgressVisibility.ALWAYS_SHOW_PROGRESS;

						// valueOf throws for a null or unknown name, and the catch keeps the
						// default. For example, "INVISIBLE" selects INVISIBLE, while "bogus"
						// leaves ALWAYS_SHOW_PROGRESS.
						try {
							// if valid parameter is passed as part of the request, use it.
							// if not, default is ALWAYS_SHOW_PROGRESS
							ProgressVisibility tempVisibilityMode = ProgressVisibility.valueOf(visibilityMode);
							if (tempVisibilityMode != null) {
								visibilityMode1 = tempVisibilityMode;
							}
						} catch (Exception ignore) {
						}
						// Replies 1 only when a sync task was queued; denials travel as broadcasts
						// and are not part of the reply.
						requestStatus = DeviceSyncManager.getInstance()
								.requestDeviceSync(callback, unitId, macAddress, downloadBitMask, visibilityMode1, "requestDeviceSync", "Normal");
					} else {
						requestStatus = false;
					}

					reply.writeNoException();
					reply.writeInt(requestStatus ? 1 : 0);
					break;
				// Despite the local name, the reply reports whether a sync is in progress for the
				// MAC.
				case 2:
					String macAddress2 = data.readString();
					boolean deviceConnected;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						deviceConnected = DeviceSyncManager.getInstance().isSyncInProgress(macAddress2);
					} else {
						deviceConnected = false;
					}

					reply.writeNoException();
					reply.writeInt(deviceConnected ? 1 : 0);
					break;
				// Progress is returned only while the MAC's strategy is syncing.
				case 3:
					String macAddress3 = data.readString();
					DeviceSyncTransferProgress transferProgress = null;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager syncManager = DeviceSyncManager.getInstance();
						DeviceSyncStrategy syncStrategy = syncManager.strategyFactory.getSyncStrategy(macAddress3);
						if (syncStrategy != null) {
							if (syncStrategy.isSyncing()) {
								transferProgress = syncStrategy.getTransferProgress();
							}
						}
					}

					reply.writeNoException();
					// A leading 1 or 0 marks whether a parcelable follows, the usual encoding for
					// a nullable return; flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
					if (transferProgress != null) {
						reply.writeInt(1);
						transferProgress.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					break;
				// Unlike code 3, the result is returned whether or not the strategy is still
				// syncing.
				case 4:
					String macAddress4 = data.readString();
					DeviceSyncResult deviceSyncResult = null;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager syncManager = DeviceSyncManager.getInstance();
						DeviceSyncStrategy syncStrategy = syncManager.strategyFactory.getSyncStrategy(macAddress4);
						if (syncStrategy != null) {
							deviceSyncResult = syncStrategy.getSyncResult();
						}
					}
					reply.writeNoException();
					if (deviceSyncResult != null) {
						reply.writeInt(1);
						deviceSyncResult.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					break;
				// Replies 1 as soon as any registered strategy is syncing; the loop stops at the
				// first one.
				case 5:
					boolean isCurrentlyInSync = false;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager syncManager2 = DeviceSyncManager.getInstance();
						Iterator syncStrategyIterator = ((ConcurrentHashMap) syncManager2.strategyFactory.strategies).values().iterator();
						while (syncStrategyIterator.hasNext()) {
							if (((DeviceSyncStrategy) syncStrategyIterator.next()).isSyncing()) {
								isCurrentlyInSync = true;
								break;
							}
						}
					}
					reply.writeNoException();
					reply.writeInt(isCurrentlyInSync ? 1 : 0);
					break;
				// Collects progress from every syncing strategy.
				case 6:
					DeviceSyncTransferProgress[] transferProgressArray = null;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager syncManager3 = DeviceSyncManager.getInstance();
						Collection stratergies = ((ConcurrentHashMap) syncManager3.strategyFactory.strategies).values();
						List transferProgressList = new ArrayList();
						Iterator strategiesIter = stratergies.iterator();

						while (strategiesIter.hasNext()) {
							DeviceSyncStrategy syncStrategy = (DeviceSyncStrategy) strategiesIter.next();
							if (syncStrategy.isSyncing()) {
								transferProgressList.add(syncStrategy.getTransferProgress());
							}
						}
						// An empty list leaves the array null.
						if (transferProgressList.size() != 0) {
							transferProgressArray = (DeviceSyncTransferProgress[]) transferProgressList.toArray(new DeviceSyncTransferProgress[0]);
						}
					}

					reply.writeNoException();
					// writeTypedArray writes length -1 for a null array, so "nothing syncing" is
					// distinct from an empty array.
					reply.writeTypedArray(transferProgressArray, 1);
					break;
				case 7:
					// A reset: it clears both upload strategies' folders, deletes and recreates the
					// uploads and downloads folders, then stops the service. A caller that is not
					// allowed still gets an empty success reply.
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager.getInstance();
						Context context = DeviceSyncManager.getContext();
						// The worker is created lazily under its class lock, with this context and
						// argument 4, if no instance exists yet.
						synchronized (DeviceSyncWorker.class) {
							if (DeviceSyncWorker.instance == null) {
								DeviceSyncWorker.instance = new DeviceSyncWorker(context, 4);
							}
						}
						DeviceSyncWorker worker = DeviceSyncWorker.instance;
						((FileUploader) worker.third).clearDirectory();
						((FileUploader) worker.fourth).clearDirectory();
						// drop pending uploads and recreate their folder
						Context uploadContext = DeviceSyncManager.getContext();
						File uploadDir = new File(uploadContext.getFilesDir(), "/uploads");
						if (uploadDir.exists()) {
							GeneralUtils.deleteRecursively(uploadDir);
						}
						// The uploads folder is rebuilt through the upload helper, and the
						// downloads folder below by a plain mkdirs.
						DeviceSyncUpload.createUploadDirectories(uploadContext);
						// drop downloaded files and recreate their folder
						Context downloadContext = DeviceSyncManager.getContext();
						File downloadDir = new File(downloadContext.getFilesDir(), "/downloads");
						if (downloadDir.exists()) {
							GeneralUtils.deleteRecursively(downloadDir);
						}
						new File(downloadContext.getFilesDir(), "/downloads").mkdirs();
						// The service stops only after both folders have been recreated.
						service.stopSelf();
					}
					reply.writeNoException();
					break;
				case 8:
					long expectedRemoteDeviceId = data.readLong();
					boolean isDeviceRegistered = false;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid()) && SyncInitializer.isInitialized()) {
						SyncServiceConfigCallback dataCallback = SyncInitializer.getDataCallback();
						// true if the current unit id on the GDI side equals the requested one,
						// or if a valid id is requested while no unit id is set yet
						// and a service config already exists
						SyncEventSink eventSink = dataCallback.eventSink;

						// For example: requested 42 with a sink id of -1 and a config present
						// gives 1; requested -1 with a sink id of -1 gives 1 through the first
						// clause; requested 42 with a sink id of 7 gives 0.
						if ((eventSink.getId() == expectedRemoteDeviceId) ||
								(expectedRemoteDeviceId != -1L && eventSink.getId() == -1L
										&& dataCallback.hasServiceConfig()
								)) {
							isDeviceRegistered = true;
						}
					}

					reply.writeNoException();
					reply.writeInt(isDeviceRegistered ? 1 : 0);
					break;
				// Returns the strategy's result bundle for the MAC, with the same 1 or 0 presence
				// marker as codes 3 and 4.
				case 9:
					String macAddress5 = data.readString();
					Bundle resultBundle = null;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						DeviceSyncManager syncManager = DeviceSyncManager.getInstance();
						DeviceSyncStrategy syncStrategy = syncManager.strategyFactory.getSyncStrategy(macAddress5);
						if (syncStrategy != null) {
							resultBundle = syncStrategy.getResultBundle();
						}
					}
					reply.writeNoException();
					if (resultBundle != null) {
						reply.writeInt(1);
						resultBundle.writeToParcel(reply, 1);
					} else {
						reply.writeInt(0);
					}
					break;
				// False also when the library is not initialized, because getDataCallback is
				// reached only after isInitialized.
				case 10:
					boolean hasServiceConfig = false;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid()) && SyncInitializer.isInitialized()) {
						hasServiceConfig = SyncInitializer.getDataCallback().hasServiceConfig();
					}
					reply.writeNoException();
					reply.writeInt(hasServiceConfig ? 1 : 0);
					break;
				// Lets a caller test its own access; the reply is 1 only for an allowed uid.
				case 11:
					boolean uidAllowed = false;
					if (DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						uidAllowed = true;
					}

					reply.writeNoException();
					reply.writeInt(uidAllowed ? 1 : 0);
					break;
				case 12:
					IBinder remoteBinder = data.readStrongBinder();

					RemoteBinderHolder remoteBinderHolder = null;
					// A binder from this process that already holds a RemoteBinderHolder under
					// that descriptor is reused; any other binder is wrapped in a new holder.
					if (remoteBinder != null) {
						IInterface localInterface = remoteBinder.queryLocalInterface("D6.j");
						if (localInterface != null && localInterface instanceof RemoteBinderHolder) {
							remoteBinderHolder = (RemoteBinderHolder) localInterface;
						} else {
							remoteBinderHolder = new RemoteBinderHolder();
							remoteBinderHolder.binder = remoteBinder;
						}
					}

					// A null binder or a caller that is not allowed registers nothing, yet still
					// gets a plain success reply.
					if (remoteBinderHolder != null && DeviceSyncService.isUidAllowed(service, Binder.getCallingUid())) {
						synchronized (DeviceSyncWorker.class) {
							if (DeviceSyncWorker.instance == null) {
								DeviceSyncWorker.instance = new DeviceSyncWorker(service, 4);
							}
							// Each registration replaces the worker's previous dispatcher, so only
							// the latest callback binder receives responses.
							DeviceSyncWorker.instance.fifth = new ResponseDispatcher(remoteBinderHolder, 5);
						}
					}
					reply.writeNoException();
					break;
				// Unknown codes go to Binder.onTransact, which handles the standard system
				// transactions and returns false for the rest.
				default:
					return super.onTransact(code, data, reply, flags);
			}

			// Returning true tells the binder framework the code was handled and the reply is
			// complete.
			return true;
		}
	}
}
