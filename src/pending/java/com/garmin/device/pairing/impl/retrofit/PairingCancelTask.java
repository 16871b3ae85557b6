/*
 * Cancellable holding a list, a scan job handle and an operation index. On cancel() it passes the
 * list and handle to one of six static cancel routines on PairingRetrofitServerDelegate, chosen by
 * the index.
 */
package com.garmin.device.pairing.impl.retrofit;

import app.pairing2.Cancellable;

import coroutines.ScanJobHandle;

import java.util.ArrayList;

public final class PairingCancelTask implements Cancellable {
    public final int operationId;
    public final ArrayList items;
    public final ScanJobHandle session;

    public PairingCancelTask(ArrayList initialItem, ScanJobHandle session, int index) {
        // The constructor's third argument becomes operationId, which alone selects the routine
        // run by cancel().
        this.operationId = index;
        this.items = initialItem;
        this.session = session;
    }

    @Override
    public final void cancel() {
        // Indices 0 through 4 each map to their own routine, and any other value, negatives
        // included, falls through to cancelOtherOperation. For example, index 2 calls
        // cancelThirdOperation and index 7 calls cancelOtherOperation, each with the same list and
        // session.
        switch (this.operationId) {
            case 0:
                PairingRetrofitServerDelegate.cancelFirstOperation(this.items, this.session);
                break;
            case 1:
                PairingRetrofitServerDelegate.cancelSecondOperation(this.items, this.session);
                break;
            case 2:
                PairingRetrofitServerDelegate.cancelThirdOperation(this.items, this.session);
                break;
            case 3:
                PairingRetrofitServerDelegate.cancelFourthOperation(this.items, this.session);
                break;
            case 4:
                PairingRetrofitServerDelegate.cancelFifthOperation(this.items, this.session);
                break;
            default:
                PairingRetrofitServerDelegate.cancelOtherOperation(this.items, this.session);
                break;
        }
    }
}
