package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.device.datatypes.DeviceProfile;

import analytics.SyncAnalyticsCallback;
import app.bluetooth2.BroadcastUtils;
import app.dive.lambdas.AppBroadcastReceiver;
import app.onboarding3.Utils2;
import app.proxy.AppUtils;
import app.ui.helper.DiveUtils;
import pairing.analytics.SyncAnalytics;
import pairing.analytics.SyncFinishTask;
import app.devicesync2.AnalyticsClientProvider;
import app.omt.OmtAnalyticsClient;
import sync.SyncInitializer;
import ui.threads.InvokeThread;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base for one device's sync run. Observer notifications are handed to executeTask, so the
 * observable's notifying thread never runs the handling itself.
 */
public abstract class DeviceSyncStrategy implements Observer {
    /**
     * Set once the strategy is torn down; later session updates then cancel the sync, and
     * DeviceSyncManager reuses a strategy only while this is still false.
     */
    public final AtomicBoolean syncActive = new AtomicBoolean();
    public ProgressVisibility progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
    public String statusMessage = null;
    public AppBroadcastReceiver globalReceiver = null;
    public long startTime = -1L;
    public long finishTime = -1L;
    /**
     * A SynchronousQueue holds no tasks, so a submit is rejected once all 10 threads are busy.
     * executeTask then falls back to its own thread.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 1L, TimeUnit.MINUTES, new SynchronousQueue<Runnable>());
    public final int strategyType;
    public DeviceProfile deviceProfile;
    public final Context context;
    public SyncCallback syncListener;
    public final String logTag;
    public final Logger logger;

    public DeviceSyncStrategy(int strategyType, DeviceProfile deviceProfile, Context context, SyncCallback syncListener) {
        this.strategyType = strategyType;
        this.deviceProfile = deviceProfile;
        this.context = context;
        this.syncListener = syncListener;
        // A result of 0 picks the full-sync tag and 1 the deferred-file tag. Any other value picks
        // the generic tag.
        int ordinal = com.airbnb.lottie.IntEnumHelpers.a(strategyType);
        if (ordinal != 0) {
            if (ordinal != 1) {
                logTag = "DeviceSyncStrategy";
            } else {
                logTag = "DeferredFileSyncStrategy";
            }
        } else {
            logTag = "FullSyncStrategy";
        }
        // Must run after logTag and deviceProfile are set, since getLogTag() reads both. The
        // logger keeps this tag even if deviceProfile changes later.
        logger = DiveUtils.getRollingFileLogger(getLogTag());
    }

    /**
     * A null or empty input gives "". Up to 100 chars comes back unchanged. Longer text keeps a
     * trailing "Reason=..." whole: length 150 with "Reason=" at 120 gives a 30-char tail and a
     * 70-char head, so the result is 70 + "... " + 30 = 104 chars.
     */
    public static String truncateMessage(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.length() > 100) {
                int indexOf = str.indexOf("Reason=");
                if (indexOf > 0) {
                    try {
                        // keep the trailing "Reason=..." part intact
                        return str.substring(0, 100 - str.substring(indexOf).length()) + "... " + str.substring(indexOf);
                    } catch (Throwable unused) {
                    }
                }
                // Reached when "Reason=" is absent or at index 0. Also reached when the tail alone
                // exceeds 100 chars, because the negative substring end throws and is swallowed
                // above.
                str = str.substring(0, 100) + "...";
            }
        } else {
            str = "";
        }
        return str;
    }

    /**
     * The field is cleared only after a successful unregister. If unregisterReceiver throws, the
     * reference stays and the error is only logged.
     */
    public final void unregisterReceiver() {
        try {
            AppBroadcastReceiver appBroadcastReceiver = this.globalReceiver;
            if (appBroadcastReceiver != null) {
                this.context.unregisterReceiver(appBroadcastReceiver);
                this.globalReceiver = null;
            }
        } catch (Exception e) {
            this.logger.error("Unregister global broadcast receiver error: ", e);
        }
    }

    /**
     * The incoming bundle is copied, so the extras added here never reach the caller's bundle.
     */
    public final void sendFinishedBroadcast(Bundle bundle) {
        Bundle bundle2 = new Bundle(bundle);
        bundle2.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        bundle2.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        bundle2.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        if (getProgressVisibility() != null) {
            bundle2.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        }
        bundle2.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DEVICE_SYNC_FINISH_TIME", this.finishTime);
        BroadcastUtils.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle2, getLogTag(), this.context);
        DeviceSyncManager.getInstance();
        // The global send variant depends on DeviceSyncManager.serviceAvailable. The local
        // broadcast above is always sent first.
        if (DeviceSyncManager.serviceAvailable.get()) {
            BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle2, getLogTag(), this.context);
        } else {
            BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle2, getLogTag(), this.context);
        }
    }

    /**
     * Unlike the finished broadcast, this one carries the download bitmask and has no finish time.
     */
    public final void sendStartedBroadcast() {
        Bundle bundle = new Bundle();
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BITMASK", getDownloadBitmask());
        if (getProgressVisibility() != null) {
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        }
        BroadcastUtils.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        DeviceSyncManager.getInstance();
        if (DeviceSyncManager.serviceAvailable.get()) {
            BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        } else {
            BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getLogTag(), this.context);
        }
    }

    /**
     * Does nothing unless SyncInitializer is initialized and a session store exists. A missing or
     * unknown failure-code name falls back to SyncFailureCode.DEFAULT, because valueOf throws and
     * the exception is swallowed.
     */
    public void reportAnalytics(Bundle bundle) {
        SyncAnalyticsCallback syncAnalyticsCallback = SyncInitializer.sessionStore;
        if (SyncInitializer.isInitialized()) {
            if (syncAnalyticsCallback != null) {
                String string = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "");
                SyncFailureCode syncFailureCode = SyncFailureCode.DEFAULT;
                try {
                    SyncFailureCode valueOf = SyncFailureCode.valueOf(string);
                    if (valueOf != null) {
                        syncFailureCode = valueOf;
                    }
                } catch (Exception unused) {
                }
                // which side the failure is attributed to
                String str;
                // Switches on ordinal, so reordering SyncFailureCode constants silently changes
                // which side a failure is blamed on. Every ordinal not listed counts as DEVICE.
                switch (syncFailureCode.ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 22:
                    case 26:
                    case 27:
                        str = "SERVER";
                        break;
                    case 24:
                    case 25:
                        str = "APP";
                        break;
                    default:
                        str = "DEVICE";
                        break;
                }
                byte b = (byte) getProgressVisibility().code;
                ProgressVisibility filesFoundVisibility = ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
                boolean z = false;
                // The net result is that z is true only when the visibility code is neither 0 nor
                // 1. Codes 0 and 1 give SyncReport(2), and any other code gives SyncReport(1).
                if (b != 1) {
                    if (b == 0) {
                        z = true;
                    }
                    z = !z;
                }
                getDownloadBitmask();
                SyncReport syncReport = new SyncReport(z ? 1 : 2);
                // Without a profile the report keeps SyncReport's own defaults for the device
                // fields.
                DeviceProfile deviceProfile = this.deviceProfile;
                if (deviceProfile != null) {
                    syncReport.syncTimeMillis = getUnitId();
                    syncReport.deviceName = deviceProfile.getDeviceFullName();
                    syncReport.softwareVersion = deviceProfile.getSoftwareVersion();
                    syncReport.productNumber = deviceProfile.getProductNumber();
                }
                // Status 1 records the failure details and 2 records NOT_STARTED. Any other value,
                // including the 0 that getInt returns for a missing key, records nothing.
                int i = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
                if (i != 1) {
                    if (i == 2) {
                        syncReport.update(str, Utils2.concatStrings("SYNC UPLOAD_", string), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    String string2 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE");
                    String string3 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL");
                    String string4 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE");
                    // The listener must be a DeviceGdiProxy here, or the cast throws.
                    if ("ERROR_PRIOR_TO_EXECUTE".equals(string2)) {
                        SyncCallback syncCallback = this.syncListener;
                        ((DeviceGdiProxy) syncCallback).onErrorPriorToExecute(getMacAddress());
                    }
                    syncReport.update(str, Utils2.concatStrings("SYNC UPLOAD_", string), string3, string4);
                }
                int i2 = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS");
                if (i2 != 1) {
                    if (i2 == 2) {
                        syncReport.update(str, Utils2.concatStrings("SYNC DOWNLOAD_", string), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    String string5 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE");
                    String string6 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL");
                    String string7 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE");
                    if ("ERROR_PRIOR_TO_EXECUTE".equals(string5)) {
                        SyncCallback syncCallback2 = this.syncListener;
                        ((DeviceGdiProxy) syncCallback2).onErrorPriorToExecute(getMacAddress());
                    }
                    syncReport.update(str, Utils2.concatStrings("SYNC DOWNLOAD_", string), string6, string7);
                }
                int i3 = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS");
                if (i3 != 1) {
                    if (i3 == 2) {
                        syncReport.update(str, Utils2.concatStrings("SYNC TIME_", string), "NOT_STARTED", "NOT_STARTED");
                    }
                } else {
                    bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TYPE");
                    String string8 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL");
                    String string9 = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TRACE");
                    syncReport.update(str, Utils2.concatStrings("SYNC TIME_", string), string8, string9);
                }
                String str2 = Utils2.appendTwoStrings(new StringBuilder("Analytic event:").append(syncReport.deviceName).append(" ").append(syncReport.stage).append(" [")
                        .append(syncReport.state).append("] [").append(syncReport.detail).append("] ["), syncReport.extra, "]");
                this.logger.debug(str2);
                // The session store must be a SyncAnalytics. The report is dropped when
                // OmtAnalyticsClient.clientProvider is null, and sending runs on a separate InvokeThread.
                SyncAnalytics syncAnalytics = (SyncAnalytics) syncAnalyticsCallback;
                AnalyticsClientProvider appSettings = OmtAnalyticsClient.clientProvider;
                if (appSettings != null) {
                    new InvokeThread((kotlin.jvm.functions.Function0) new SyncFinishTask(syncAnalytics, appSettings, syncReport, 0)).start();
                }
            }
        }
    }

    public final void executeTask(Runnable runnable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            // The active count can change between this check and submit, so a rejection is still
            // caught and handled by the same fallback.
            if (!threadPoolExecutor.isShutdown() && threadPoolExecutor.getActiveCount() != threadPoolExecutor.getMaximumPoolSize()) {
                threadPoolExecutor.submit(runnable);
                return;
            }
        } catch (RejectedExecutionException e) {
        }
        // pool unavailable or busy: run on a dedicated thread
        StringBuilder threadName = new StringBuilder("SYNC_");
        threadName.append(getClass().getSimpleName());
        threadName.append("_");
        threadName.append(Long.toHexString(System.currentTimeMillis()));
        new Thread(runnable, threadName.toString()).start();
    }

    public abstract void onDataChanged(Observable observable, Object obj);

    public abstract void onSyncFailed(long j, ProgressVisibility progressVisibility, String str, String str2);

    public abstract void onSyncSucceeded(long j, ProgressVisibility progressVisibility, String str);

    @Override
    public final void update(Observable observable, Object obj) {
        executeTask(new DelayedViewUpdate(this, observable, obj, 0));
    }

    /**
     * Subclasses override this. The base reports no download types.
     */
    public long getDownloadBitmask() {
        return 0L;
    }

    public abstract Bundle getResultBundle();

    public abstract DeviceSyncResult getSyncResult();

    public abstract DeviceSyncTransferProgress getTransferProgress();

    public abstract void handleIntent(Intent intent);

    public abstract boolean isSyncing();

    /**
     * Never returns null. An unset field reads as ALWAYS_SHOW_PROGRESS.
     */
    public final ProgressVisibility getProgressVisibility() {
        ProgressVisibility progressVisibility = this.progressVisibility;
        return progressVisibility == null ? ProgressVisibility.ALWAYS_SHOW_PROGRESS : progressVisibility;
    }

    public final String getDeviceName() {
        DeviceProfile deviceProfile = this.deviceProfile;
        // With no profile this yields "-1", the unit id's text form.
        return deviceProfile != null ? deviceProfile.getDeviceFullName() : String.valueOf(getUnitId());
    }

    public final long getUnitId() {
        DeviceProfile deviceProfile = this.deviceProfile;
        // -1 marks "no profile". It also appears in the device-id extra of both broadcasts.
        return deviceProfile != null ? deviceProfile.getUnitId() : -1L;
    }

    /**
     * May be null. The broadcasts then carry a null MAC extra.
     */
    public final String getMacAddress() {
        DeviceProfile deviceProfile = this.deviceProfile;
        if (deviceProfile != null) {
            return deviceProfile.getMacAddress();
        }
        return null;
    }

    public final String getLogTag() {
        // Recomputed on each call, so broadcasts follow a reassigned deviceProfile, unlike the
        // logger's tag.
        return AppUtils.buildSyncTag(getUnitId(), this.logTag, null);
    }
}
