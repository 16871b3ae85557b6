/*
 * Collects one transfer's outcome: a list of results, an optional error and a completion flag.
 */
package app.filetransfer.sync;

import com.garmin.device.filetransfer.core.util.CoreTransferException;

import java.util.ArrayList;

public final class TransferResults {
    public CoreTransferException error;
    public final ArrayList results = new ArrayList();
    public boolean completed;
}
