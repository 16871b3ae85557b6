package app.lifecycle.closeable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/**
 * A {@link Closeable} lifecycle observer that is closed when its lifecycle is destroyed.
 */
public interface LifecycleCloseable extends
        Closeable,
        LifecycleObserver,
        OptionalModuleApi
{
    /**
     * Redeclaring close without throws drops IOException for callers. It fires only while the
     * observer is registered on a Lifecycle that reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override void close();
}
