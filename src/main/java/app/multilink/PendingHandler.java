/*
 * Pairs a reply predicate with the future that a matching reply completes; MultiLinkClient stores
 * one per pending key.
 */
package app.multilink;

import com.google.common.base.Predicate;

import com.google.common.util.concurrent.SettableFuture;

public final class PendingHandler
{
    public final Predicate predicate;

    public final SettableFuture future = SettableFuture.create();

    public PendingHandler(Predicate predicate)
    {
        this.predicate = predicate;
    }
}
