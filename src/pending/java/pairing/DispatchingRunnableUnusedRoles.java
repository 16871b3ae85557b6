// Kinds of DispatchingRunnable that stay out of the build: 2 to 10, which no file creates (the
// no-argument constructor gives kind 2 with no payload; ActivityAction kinds 4 and 5, which post 8
// and 9, are created nowhere), and 12, which only a library copy creates; kinds 2, 6, 7 and 12 run
// library internals. The lines are as the first commit had them.
package pairing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import ble.connection.BleConnection;
import ble.connection.ConnectionListener;
import ble.connection.GattConnection;
import ble.connection.SingleShotConnection;
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView;
import com.garmin.android.apps.dive.ui.common.RefreshableComponent;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.google.android.gms.maps.GoogleMap;
import com.simplecityapps.recyclerview_fastscroll.views.FastScroller;
import device.connect.DeviceConnectionManager;
import loading.LoaderHelper;
import app.coroutines3.OperationQueue;
import references.ReferenceHolder;
import app.device.TaskStatus;
import app.sync.DeviceGdiProxy;
import app.sync.SyncCallback;
import app.sync.TimeSyncStrategy;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class DispatchingRunnableUnusedRoles implements Runnable {

  public final int kind;
  public Object payload;

  public DispatchingRunnableUnusedRoles(Object payload, int i) {
    kind = i;
    this.payload = payload;
  }

  @Override
  public final void run() {
    int i2;
    switch (this.kind) {
      case 2:
        Sc.Y_2 timeoutTask = (Sc.Y_2) this.payload;
        if (timeoutTask != null) {
          com.google.common.util.concurrent.FluentFuture delegate = timeoutTask.n;
          if (delegate != null) {
            // The payload is cleared first, so a second run of this kind does nothing.
            this.payload = null;
            if (delegate.isDone()) {
              timeoutTask.n(delegate);
              return;
            }
            try {
              Delayed delayed = timeoutTask.o;
              timeoutTask.o = null;
              String str = "Timed out";
              try {
                if (delayed != null) {
                  long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                  // The delay note is added only beyond 10 ms in either direction. Example: a
                  // delay of -25 gives "Timed out (timeout delayed by 25 ms after scheduled
                  // time)".
                  if (abs > 10) {
                    str = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                  }
                }
                str = str + ": " + delegate;
              } finally {
                // Both finally blocks run even if building the message throws, so the delegate is
                // always cancelled here.
                timeoutTask.m(new Sc.X_2(str));
              }
            } finally {
              delegate.cancel(true);
            }
          }
        }
        return;
      case 3:
        // 10 is Process.THREAD_PRIORITY_BACKGROUND. It applies to the current thread, not only to
        // the wrapped task.
        android.os.Process.setThreadPriority(10);
        ((Runnable) this.payload).run();
        return;
      case 4:
        SettingsHelper settingsHelper = (SettingsHelper) this.payload;
        // This kind never returns. It blocks on the reference queue and hands each cleared
        // reference over in turn.
        while (true) {
          try {
            settingsHelper.onReferenceCleared((ReferenceHolder) ((ReferenceQueue) settingsHelper.third).remove());
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
          }
        }
      case 5:
        ((LoaderHelper) this.payload).reload();
        return;
      case 6:
        FastScroller fastScroller = (FastScroller) this.payload;
        if (!fastScroller.o) {
          Animator animator = fastScroller.p;
          if (animator != null) {
            animator.cancel();
          }
          if (Sc.y_2.G(fastScroller.a.getResources())) {
            i2 = -1;
          } else {
            i2 = 1;
          }
          // Slides by the larger of g and d over 200 ms, with the sign chosen just above.
          fastScroller.p = ObjectAnimator.ofInt(fastScroller, "offsetX", new int[]{Math.max(fastScroller.g, fastScroller.d) * i2});
          fastScroller.p.setInterpolator(new FastOutLinearInInterpolator());
          fastScroller.p.setDuration(200);
          fastScroller.p.start();
          return;
        }
        return;
      case 7:
        com.bumptech.glide.m requestManager = (com.bumptech.glide.m) this.payload;
        requestManager.h.c(requestManager);
        return;
      case 8:
        ((RefreshableComponent) this.payload).refresh();
        return;
      case 9:
        InlineUnitsTextFieldView inlineUnitsTextFieldView = (InlineUnitsTextFieldView) this.payload;
        inlineUnitsTextFieldView.refresh();
        kotlin.jvm.functions.Function3 onValueChanged = inlineUnitsTextFieldView.onValueChanged;
        if (onValueChanged != null) {
          onValueChanged.invoke(inlineUnitsTextFieldView.unit, inlineUnitsTextFieldView.value, inlineUnitsTextFieldView.exceedsMinMax);
          return;
        }
        return;
      case 10:
        ((ImageView) ((View) this.payload)).setVisibility(4);
        return;
      case 12:
        qd.c_2 markerManager = (qd.c_2) this.payload;
        GoogleMap googleMap = (GoogleMap) markerManager.f;
        // Listeners are registered only once the map is set.
        if (googleMap != null) {
          googleMap.setOnInfoWindowClickListener(markerManager);
          googleMap.setOnInfoWindowLongClickListener(markerManager);
          googleMap.setOnMarkerClickListener(markerManager);
          googleMap.setOnMarkerDragListener(markerManager);
          googleMap.setInfoWindowAdapter(markerManager);
          return;
        }
        return;
      default:
        return;
    }
  }
}
