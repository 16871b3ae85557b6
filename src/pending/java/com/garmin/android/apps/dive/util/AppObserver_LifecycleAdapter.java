/*
 * Forwards lifecycle events to an AppObserver, calling onAppStart on ON_START and onAppStop on
 * ON_STOP; every other event is ignored.
 */
package com.garmin.android.apps.dive.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppObserver_LifecycleAdapter implements GeneratedAdapter {
  public final AppObserver observer;

  public AppObserver_LifecycleAdapter(AppObserver observer) {
    this.observer = observer;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The on-any pass has no observer methods to call, so it returns before any event is checked.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always runs; with one, approveCall for this method name and type
      // 1 decides whether it runs.
      if (!hasLogger || logger.approveCall("onAppStart", 1)) {
        observer.onAppStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppStop", 1)) {
        observer.onAppStop();
      }
    }
  }
}
