/*
 * Wraps a ScopedProvider so its value is produced at most once per wrapper and then handed back on
 * every later call. The of factory builds the wrapper with instance set to the UNINITIALIZED
 * marker and the delegate stored. get reads the volatile instance without locking and returns it
 * once it is set; only the first callers take the lock, where the value is checked again, created
 * by the delegate, stored, and the delegate dropped.
 */
package app.di;

public final class DoubleCheckProvider implements javax.inject.Provider
{
    /**
     * Marker object for "no value yet", so that a real null result can still be stored and
     * returned.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Cleared once the value is stored; from then on get never reaches it, because instance is no
     * longer the marker.
     */
    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static javax.inject.Provider of(final ScopedProvider scopedProvider)
    {
        // An argument that is already a DoubleCheckProvider comes back unchanged instead of being
        // wrapped a second time.
        if ((Object)scopedProvider instanceof DoubleCheckProvider)
        {
            return scopedProvider;
        }
        else
        {
            final Object doubleCheckProvider = new DoubleCheckProvider();
            ((DoubleCheckProvider)doubleCheckProvider).instance = DoubleCheckProvider.UNINITIALIZED;
            ((DoubleCheckProvider)doubleCheckProvider).delegate = scopedProvider;
            return (DoubleCheckProvider)doubleCheckProvider;
        }
    }

    @Override
    public final Object get()
    {
        // Reading the volatile field into a local once means the fast path costs a single volatile
        // read.
        final Object instance = this.instance;
        final Object uninitialized = DoubleCheckProvider.UNINITIALIZED;
        if (instance == uninitialized)
        {
            synchronized (this)
            {
                final Object instance2 = this.instance;
                // Checked again under the lock: a thread that waited here while another stored the
                // value returns that value and does not call the delegate again.
                if (instance2 == uninitialized)
                {
                    final Object value = this.delegate.get();
                    final Object instance3 = this.instance;
                    // The lock is reentrant, so a delegate whose get leads back into this get on
                    // the same thread can store a value first. The same value is accepted; a
                    // different one throws. If the delegate itself throws, instance stays the
                    // marker and the next get tries again.
                    if (instance3 != uninitialized && instance3 != value)
                    {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(instance3);
                        sb.append(" & ");
                        sb.append(value);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }

                    this.instance = value;
                    // Dropping the delegate lets it and anything it holds be garbage collected
                    // once the value is cached.
                    this.delegate = null;
                    return value;
                }

                return instance2;
            }
        }

        return instance;
    }
}
