/*
 * A ResultState variant offering two shared instances, idle and loading, that differ only by
 * identity.
 */
package app.diver.list;

import app.result.ResultState;

public final class PendingResult
    extends ResultState {
    public static final PendingResult idle = new PendingResult();
    public static final PendingResult loading = new PendingResult();
}
