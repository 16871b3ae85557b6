/*
 * Static helpers that turn GNCS notification data into ANCS message values. One builds an
 * ANCSNotificationAction whose flag set comes from the GNCS action's input, type and dismiss
 * properties. The other finds the ANCS category whose numeric id equals a notification type's id.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.HashSet;

import app.notification.AppLog;

class ANCSUtil {
    @NonNull
    public static ANCSNotificationAction fromGncsNotificationAction(@NonNull GNCSNotificationAction action, int actionIndex) {

        HashSet<ANCSNotificationAction.ActionFlag> flags = new HashSet<>();

        if (action.requiresInput) {
            flags.add(ANCSNotificationAction.ActionFlag.REQUEST_INPUT);
        }

        // Only POSITIVE and NEGATIVE add a flag. Any other type adds neither, so the set holds at
        // most one of the two type flags.
        switch (action.actionType) {
            case POSITIVE:
                flags.add(ANCSNotificationAction.ActionFlag.POSITIVE_ACTION);
                break;
            case NEGATIVE:
                flags.add(ANCSNotificationAction.ActionFlag.NEGATIVE_ACTION);
                break;
            default:
                break;
        }

        if (action.dismissAction) {
            flags.add(ANCSNotificationAction.ActionFlag.DISMISS_ACTION);
        }

        // The action id is narrowed to a byte, and the index is passed through unchanged.
        return new ANCSNotificationAction((byte) action.id, flags, action.title, actionIndex);
    }

    @NonNull
    public static ANCSMessageBase.CategoryID getCategoryForNotificationType(@NonNull final GNCSNotificationInfo.NotificationType notificationType) {
        // This scans every category and returns the first whose id matches. If none matches, it
        // logs the type and falls back to OTHER rather than failing.
        for (ANCSMessageBase.CategoryID categoryID : ANCSMessageBase.CategoryID.values()) {
            if (categoryID.id == notificationType.id) {
                return categoryID;
            }
        }
        AppLog.logDebug("ANCSUtil.getCategoryForNotificationType -> unknown notification type: " + notificationType + ", mapped to OTHER");
        return ANCSMessageBase.CategoryID.OTHER;
    }
}
