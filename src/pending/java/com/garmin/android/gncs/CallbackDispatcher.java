/*
 * Consumer whose action is chosen by the kind fixed at construction. Kind 0 hands a
 * GncsDataSourceSender.Failure to
 * SmartNotificationsDataHandler$sendGncsDataSource$1$1.handleFailure. Kind 1 calls onConnected on
 * a SmartNotifOSServiceLifecycleCallback, and any other kind calls onDisconnected.
 */
package com.garmin.android.gncs;

import com.garmin.android.gncs.datasource.GncsDataSourceSender;

import java.util.function.Consumer;

public final class CallbackDispatcher implements Consumer {

    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object t) {
        // Each branch casts the input to the type its kind expects, so passing a mismatched value
        // throws ClassCastException.
        switch (kind) {
            case 0:
                SmartNotificationsDataHandler$sendGncsDataSource$1$1.handleFailure((GncsDataSourceSender.Failure) t);
                return;
            case 1:
                ((SmartNotifOSServiceLifecycleCallback)t).onConnected();
                return;
            default:
                ((SmartNotifOSServiceLifecycleCallback)t).onDisconnected();
                return;
        }
    }

    public final int kind;
}
