/*
 * Steps of one sync operation: prepare, execute and cancel, plus status reporting and the action
 * names it announces.
 */
package app.sync;

import android.os.Bundle;

public abstract interface  SyncOperation {
    String getPreparedAction();

    void populateStatus(Bundle aExtrasBundle);

    String getExecutedAction();

    void cancel();

    void execute();

    void prepare();
}
