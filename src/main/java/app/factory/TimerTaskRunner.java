/*
 * Timer task whose run does one delayed job picked by taskType, casting payload to the type that
 * job needs. The jobs are starting a thread, refreshing a link editor's preview, starting a tsb
 * status poll, ending a handshake wait, posting a timeout message to a connection, and marking a
 * delayed action executed. Any other type logs a probe timeout and cancels it.
 */
package app.factory;

import app.clicks.LaunchVideoPreviewKt;
import app.clicks.LinkEditorView;

import app.util6.TypeUtils;

import app.dive.util3.AppLogger;
import app.dive.util3.CoroutineScopeFactory;





import app.device.HandshakeBroadcaster;
import app.device.HandshakeListener;

import app.onboarding3.Utils2;

import app.lifecycle3.DelayedAction;

import ble.connection.SingleShotConnection;

import device.connect.DiscoveryConnectionCallbacks;




import tsb.TsbSessionMonitor;
import tsb.TsbStatusFetcher;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public final class TimerTaskRunner extends TimerTask {
    public final Object payload;
    public final int taskType;

    public TimerTaskRunner(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((Thread) payload).start();
                return;
            case 2:
                // Reads the typed text and stores its scheme-normalized form. It then raises the
                // loading flag and launches the preview fetch with both the normalized and the raw
                // text.
                LinkEditorView linkEditorView = (LinkEditorView) payload;
                String readEditText = LinkEditorView.readEditText(linkEditorView);
                linkEditorView.setNormalizedUrl(TypeUtils.normalizeUrlScheme(readEditText));
                linkEditorView.getLoading().postValue(Boolean.TRUE);
                String normalizedUrl = linkEditorView.getNormalizedUrl();
                // The fetch runs in the view's own scope, as the view's bind does.
                kotlinx.coroutines.BuildersKt.launch(linkEditorView.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> LaunchVideoPreviewKt.launchVideoPreview(linkEditorView, normalizedUrl, readEditText, continuation));
                // Drops the view's reference to this task once the fetch is launched.
                linkEditorView.setTimerTaskRunner(null);
                return;
            case 7:
                // The shared lock guards sessionJob, so two firings cannot both find no active job
                // and start two polls. The finally unlocks on both the skip and the launch path.
                ReentrantLock reentrantLock = TsbSessionMonitor.sessionLock;
                reentrantLock.lock();
                try {
                    kotlinx.coroutines.Job job2 = TsbSessionMonitor.sessionJob;
                    if (job2 != null) {
                        // Only a still-active earlier poll makes this firing a no-op. A finished
                        // or cancelled job is replaced by a new launch.
                        if (job2.isActive()) {
                            AppLogger.debug2("TsbSessionMonitor", "Skipping diver status polling, previous job still running");
                            return;
                        }
                    }
                    TsbSessionMonitor.sessionJob = kotlinx.coroutines.BuildersKt.launch(TsbSessionMonitor.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TsbStatusFetcher((Tsb) payload, null));
                    return;
                } finally {
                    reentrantLock.unlock();
                }
            case 11:
                String str = (String) payload;
                Log.w("HandshakeBroadcaster", "Handshake time's up! for " + str);
                // An empty MAC cancels this TimerTask so it does not run again, and skips the
                // timer stop and the listener lookup.
                if (TextUtils.isEmpty(str)) {
                    Log.e("HandshakeBroadcaster", "Empty remote device MAC address!!! WHY?!?");
                    cancel();
                    return;
                }
                // Stops this MAC's handshake timer before any listener is notified.
                HandshakeBroadcaster.stopHandshakeTimer(str);
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("MAC address is required");
                }
                // A listener registered for this MAC wins. Otherwise the fallback is used, and
                // with neither a warning is logged.
                HandshakeListener handshakeListener = HandshakeBroadcaster.listenersByMac.get(str);
                if (handshakeListener == null) {
                    handshakeListener = HandshakeBroadcaster.fallbackListener.get();
                }
                if (handshakeListener != null) {
                    handshakeListener.onHandshakeStarted(str);
                    return;
                }
                String concat = Utils2.appendString("No listener available for handshakeTimeout ", str);
                HandshakeBroadcaster.log.warn(concat);
                return;
            case 12:
                // Message.obtain takes a Message from the shared pool. Code 1004 is handed
                // straight to handleMessage on the timer thread, not posted through a Handler
                // queue.
                Message obtain = Message.obtain();
                obtain.what = 1004;
                ((SingleShotConnection) payload).handleMessage(obtain);
                return;
            case 13:
                DelayedAction delayedAction = (DelayedAction) payload;
                // Sets executed before clearing pending.
                delayedAction.executed.set(true);
                delayedAction.pending = null;
                return;
            default:
                // Any taskType not listed above, 1 included, lands here and needs a
                // DiscoveryConnectionCallbacks payload.
                DiscoveryConnectionCallbacks connectionCallbacks = (DiscoveryConnectionCallbacks) payload;
                connectionCallbacks.manager.log.warn("probe messaging time's up for " + connectionCallbacks.macAddress);
                connectionCallbacks.cancelTimeout();
                return;
        }
    }
}
