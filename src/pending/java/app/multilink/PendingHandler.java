package app.multilink;

import Nc.q_2;

import Sc.W_2;

/**
 * Pairs a response filter with the future it completes. There is one per key.
 */
public final class PendingHandler
{
    public final q_2 predicate;

    public final W_2 future = new W_2();

    public PendingHandler(q_2 predicate)
    {
        this.predicate = predicate;
    }
}
