/*
 * Callbacks that a transfer uses to ask whether an id and UUID pair is cancelled, to report status
 * changes and to look up an item's size.
 */
package app.transfer3;

import adhoc.TransferItem;
import app.filetransfer2.AgentResult;

import java.util.UUID;

import kotlin.Unit;

public interface TransferCallbacks {
    boolean isCancelled(int i, UUID uuid);

    Unit onStatusChanged(TransferItem transferItem, AgentResult agentResult);

    Integer resolveSize(TransferItem transferItem);
}
