package app.multilink;

import Nc.q_2;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Pairs a response filter with the future it completes. There is one per key.
 */
public final class PendingHandler
{
    public final q_2 predicate;

    public final SettableFuture future = SettableFuture.create();

    public PendingHandler(q_2 predicate)
    {
        this.predicate = predicate;
    }
}
