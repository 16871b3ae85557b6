package app.dive.util;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that its producer completes by hand: onComplete with the value, onError with the
 * failure. Each returns false when the future was already done.
 */
public final class SyncListener<V> extends AbstractFuture<V> {
    public final boolean onComplete(V value) {
        return set(value);
    }

    public final boolean onError(Throwable throwable) {
        return setException(throwable);
    }
}
