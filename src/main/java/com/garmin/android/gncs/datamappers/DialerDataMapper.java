/*
 * Extends the configurable mapper for phone-call notifications from dialer packages. For an
 * incoming call from a dialer, mapAdvancedActions replaces the action list with fixed accept,
 * decline and reply actions and sets the Android-actions feature flag; for anything else it defers
 * to the parent. mapSimpleActions then reads the first two actions as the positive and negative
 * slider entries. mapStatus promotes silent-new and updated statuses to new. The static helper
 * picks the answer action index from the option count.
 */
package com.garmin.android.gncs.datamappers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.ANCSMessageBase;
import com.garmin.android.gncs.AppResources;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.gncs.telephony.TelephonyUtilKt;

import java.util.ArrayList;

/**
 * Handles dialer actions (accept/decline/reply)
 */
public class DialerDataMapper extends ConfigurableDataMapper {

    /**
     * Returns index of the answer action of an incoming call.
     *
     * @param isAnswerSupported set to {@code true} if the dialer offers an answer action.
     * @param optionCount       number of options found in the notification.
     * @return answer action index in the notification, or -1 if there is none
     */
    public static int getIncomingCallNotificationActionIndex(boolean isAnswerSupported, int optionCount) {
        // Zero or a negative count means there is no answer action to point at.
        if (optionCount <= 0) {
            return -1;
        } else if (optionCount == 1) {
            // With a single option, that option is the answer only when answering is supported, so
            // the result is 0 or -1.
            return isAnswerSupported ? 0 : -1;
        }
        // With two or more options the answer sits second when supported: 3 options with support
        // give 1, and without support the first option, 0, is returned.
        return isAnswerSupported ? 1 : 0;
    }

    @Override
    public void mapAdvancedActions(@NonNull final GNCSParsedNotification parsedNotification, @NonNull GNCSNotificationInfo notification, @NonNull Context context) {
        if (notification.type == GNCSNotificationInfo.NotificationType.INCOMING_CALL &&
                TelephonyUtilKt.isDialerPackage(context, notification.packageName)) {
            // Capacity three matches the three actions added below, and any actions the
            // notification already held are discarded.
            notification.actions = new ArrayList<>(3);
            // action ids: 96 accept, 97 decline, 95 reply
            notification.actions.add(new GNCSNotificationAction(96,
                    context.getString(AppResources.string.accept_call),
                    false,
                    GNCSNotificationAction.ActionType.POSITIVE));
            notification.actions.add(new GNCSNotificationAction(97,
                    context.getString(AppResources.string.decline_call),
                    false,
                    GNCSNotificationAction.ActionType.NEGATIVE));
            notification.actions.add(new GNCSNotificationAction(95,
                    context.getString(AppResources.string.reply_call),
                    true,
                    GNCSNotificationAction.ActionType.NEUTRAL));
            // OR-ing keeps any flags already set while marking that Android actions are present.
            notification.extraFlags |= ANCSMessageBase.FeatureFlag.HAS_ANDROID_ACTIONS.flag;
        } else {
            super.mapAdvancedActions(parsedNotification, notification, context);
        }
    }

    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notification) {
        // At least two actions are needed so indices 0 and 1 exist. When this check fails nothing
        // is mapped, since the parent method is never called.
        if (notification.actions.size() >= 2 && TelephonyUtilKt.isDialerPackage(context, notification.packageName)) {
            // dialers use actions as positive/negative slider info with 0 == positive and 1 == negative
            notification.positiveActionIndex = 0;
            notification.positiveAction = notification.actions.get(0).title;
            notification.negativeActionIndex = 1;
            notification.negativeAction = notification.actions.get(1).title;
        }
    }

    @Override
    public void mapStatus(@NonNull GNCSNotificationInfo notification, @Nullable Bundle extras, @Nullable GNCSNotificationInfo previousNotification) {
        super.mapStatus(notification, extras, previousNotification);
        // This runs after the parent computes the status, so a silent-new or updated call
        // notification is still reported as new.
        if (notification.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT ||
                notification.status == GNCSNotificationInfo.NotificationStatus.UPDATED) {
            notification.status = GNCSNotificationInfo.NotificationStatus.NEW;
        }
    }
}
