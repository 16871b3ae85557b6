package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/** A {@link Closeable} lifecycle observer that is closed when its lifecycle is destroyed. */
public interface LifecycleCloseable extends Closeable, LifecycleObserver, OptionalModuleApi {

  /** Called when the {@link Lifecycle.Event#ON_DESTROY} event occurs. */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
