/*
 * Replaces the simple-action mapping only for incoming calls whose no-reply action list has
 * exactly two entries. Entry 0 becomes the positive action and entry 1 the negative one, and each
 * action's own actionType is set to match. Every other notification type, and incoming calls with
 * any other number of actions, are handled by DialerDataMapper's mapSimpleActions.
 */
package com.garmin.android.gncs.datamappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.List;

public class ShouldIAnswerDataMapper extends DialerDataMapper {

    // For incoming calls, map the call's own actions to the positive and negative simple actions.
    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo) {

        if (notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL) {
            super.mapSimpleActions(context, notificationInfo);
            return;
        }
        List<GNCSNotificationAction> noReply = notificationInfo.getNoReplyActions();

        /*
         * If there are 2 dialer actions (accept/decline) then treat them as simple actions.
         */
        if (noReply.size() == 2) {
            notificationInfo.positiveActionIndex = 0;
            notificationInfo.positiveAction = noReply.get(notificationInfo.positiveActionIndex).title;
            noReply.get(notificationInfo.positiveActionIndex).actionType = GNCSNotificationAction.ActionType.POSITIVE;

            notificationInfo.negativeActionIndex = 1;
            notificationInfo.negativeAction = noReply.get(notificationInfo.negativeActionIndex).title;
            noReply.get(notificationInfo.negativeActionIndex).actionType = GNCSNotificationAction.ActionType.NEGATIVE;
        } else {
            super.mapSimpleActions(context, notificationInfo);
        }
    }
}
