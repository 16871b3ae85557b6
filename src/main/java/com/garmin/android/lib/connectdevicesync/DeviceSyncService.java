/*
 * Android service that moves start intents onto a background handler thread and gives binding
 * clients a SyncServiceStub. onCreate starts the thread, may start the GDI service through the
 * library's config callback, installs a DeviceGdiProxy as the sync manager's device registry when
 * no session is active, and registers the manager for connection events. isUidAllowed judges a
 * caller by its single package and a feature flag.
 */
package com.garmin.android.lib.connectdevicesync;

import app.view.ServiceMessageHandler;

import app.sync.DeviceGdiProxy;
import app.sync.DeviceSyncManager;
import app.sync.SyncCallback;
import app.sync.SyncServiceStub;

import app.device.GdiClient;

import app.filetransfer5.SyncServiceConfigCallback;

import sync.SyncInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class DeviceSyncService extends Service {

    public static final Logger LOG = LoggerFactory.getLogger("SYNC#DeviceSyncService");

    /**
     * Background-priority thread whose looper runs handler; started in onCreate and quit in
     * onDestroy.
     */
    public final HandlerThread dispatchThread = new HandlerThread(
            "SYNC_SyncDispatchThread", Process.THREAD_PRIORITY_BACKGROUND);
    /**
     * Null until onCreate, so onStartCommand relies on the service lifecycle calling onCreate
     * first.
     */
    public ServiceMessageHandler handler      = null;
    public final SyncServiceStub binder       = new SyncServiceStub(this);

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        LOG.info("Creating DeviceSyncService...");
        super.onCreate();
        // The thread must be started before getLooper, which waits until its looper is ready.
        dispatchThread.start();
        final Looper backgroundLooper = dispatchThread.getLooper();
        handler = new ServiceMessageHandler(this, backgroundLooper);
        final Context applicationContext = getApplicationContext();

        try {
            if (SyncInitializer.isInitialized()) {
                SyncServiceConfigCallback serviceConfig = null;
                if (SyncInitializer.isInitialized()) {
                    serviceConfig = SyncInitializer.getDataCallback();
                } else {
                    LOG.warn("Attempting to getServiceConfig without initializing library");
                }
                // The GDI service is started only when the library is initialized, supplies a
                // config callback, and the GdiClient has no dive device delegate yet.
                if (serviceConfig != null && GdiClient.createInstance(applicationContext).diveDeviceDelegate == null) {
                    serviceConfig.startGdiService(applicationContext);
                }
            }
            SyncCallback proxy = resolveGdiProxy();
            if (proxy instanceof DeviceGdiProxy) {
                ((DeviceGdiProxy)proxy).context = getApplicationContext();
                DeviceSyncManager manager  = DeviceSyncManager.getInstance();
                // An active session keeps its registry; the proxy replaces it only when none
                // exists, under stateLock.
                if (manager.getSessionOrNull() == null) {
                    DeviceSyncManager.logger.info("Updating gdi proxy " + proxy);
                    synchronized (DeviceSyncManager.stateLock) {
                        manager.deviceRegistry = (DeviceGdiProxy) proxy;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so the connection listener below is still registered.
            LOG.error("Failed to initialize gdi proxy", e);
        }
        final GdiClient gdiClient = GdiClient.createInstance(getApplicationContext());
        gdiClient.connectionManager.addListener(DeviceSyncManager.getInstance());
    }

    @Override
    public final void onDestroy() {
        LOG.info("Destroying DeviceSyncService...");
        dispatchThread.quit();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent paramIntent, int flags, int startId) {
        // Each non-null intent becomes message what 0 with the intent as obj, handled on the
        // dispatch thread; null intents are dropped.
        if (paramIntent != null) {
            Message msg = handler.obtainMessage(0, paramIntent);
            handler.sendMessage(msg);
        }
        return START_NOT_STICKY;
    }

    public static SyncCallback resolveGdiProxy() {
        SyncCallback proxy = DeviceSyncManager.getInstance().getSessionOrNull();
        if (proxy == null) {
            proxy = DeviceGdiProxy.getInstance();
        }
        return proxy;
    }

    /**
     * True when the uid's only package is this app's own, or when the config callback enables the
     * feature for that uid; if the library is not initialized, other uids get false. A null
     * package list throws AssertionError and more than one package throws IllegalStateException.
     */
    public static boolean isUidAllowed(final DeviceSyncService service, final int uid) {
        final PackageManager packageManager = service.getApplicationContext().getPackageManager();
        final String[] packages = packageManager.getPackagesForUid(uid);
        if (packages == null) {
            throw new AssertionError("PackageManager.getPackagesForUid should not return null here!");
        }
        if (packages.length > 1) {
            throw new IllegalStateException("Shared UID is not allowed!");
        }
        boolean forceStub = service.getApplicationContext().getPackageName().equals(packages[0]);
        SyncServiceConfigCallback config = null;
        if (SyncInitializer.isInitialized()) {
            config = SyncInitializer.getDataCallback();
        } else {
            LOG.warn("Attempting to getServiceConfig without initializing library");
        }
        boolean allow = forceStub || (config != null && config.isFeatureEnabled(uid));
        return allow;
    }
}
