/*
 * End-response listener that forwards the boolean result, with the stored service and SessionInfo,
 * to one of three InstantInputService handlers picked by actionId: 0 the close handler, 1 the
 * confirm handler, any other id the switch handler.
 */
package com.garmin.android.instantinput;

import com.garmin.android.instantinput.biz.OnEndResponseListener;

public final class SessionResponseListener implements OnEndResponseListener
{
    public final int actionId;
    public final InstantInputService service;
    public final SessionInfo info;

    public SessionResponseListener(final InstantInputService service, final SessionInfo info, final int actionId) {
        this.actionId = actionId;
        this.service = service;
        this.info = info;
    }

    @Override
    public final void onEndResponse(final boolean b) {
        switch (this.actionId) {
            default: {
                // Ids other than 0 and 1 fall here, including any unknown one.
                InstantInputService$onUserReplySwitch$1.handleSwitchResult(this.service, this.info, b);
                return;
            }
            case 1: {
                InstantInputService$onUserConfirm$2.handleEndResult(this.service, this.info, b);
                return;
            }
            case 0: {
                InstantInputService$onUserClose$2.handleEndResult(this.service, this.info, b);
                return;
            }
        }
    }
}
