/*
 * Fills a GNCSNotificationInfo from a posted notification and decides how it is sent to the
 * device. mapExtras runs populateMedia first, which collects image URIs and sets HAS_MEDIA, and
 * then fills any empty title, subtitle or message from the extras through the find helpers.
 * mapSimpleActions and mapAdvancedActions pick the positive and negative labels and build the
 * action list, using ids 98 (dismiss) and 99 (block app). mapStatus compares the incoming info
 * with the stored one to choose NEW, UPDATED, NEW_SILENT, DISMISSED or DNS. The instance field
 * lastMessageIsSentByCurrentUser is written by findMessage during mapExtras and read by mapStatus,
 * so the two calls share state on the same instance.
 */
package com.garmin.android.gncs.datamappers;

import app.notification.AppLog;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.ANCSMessageBase;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationStatus;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.R;
import com.garmin.android.gncs.SmartNotificationsUtil;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.gncs.settings.GNCSSettings;
import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Data mapper that fills in the title, texts, media, actions and status of a notification
 * from the posted notification and its extras.
 */
public class GenericDataMapper extends AbstractDataMapper {
    /**
     * Cleared at the start of every findMessage call and set true only by its EXTRA_MESSAGES
     * branch. mapStatus reads it to send a changed conversation as UPDATED instead of NEW. Because
     * findMessage runs only when the extras are non-empty and the message is still empty, in any
     * other case the field keeps the value from the previous findMessage call.
     */
    private boolean lastMessageIsSentByCurrentUser = false;
    private static final String TAG = "GenericDataMapper: ";

    /**
     * Searches defined extras properties for the title of the push notification. In this order
     * <li>EXTRA_TITLE_BIG
     * <li>EXTRA_TITLE
     *
     * @param extras
     * @return String title
     */
    @NonNull
    private static String findTitle(@NonNull Bundle extras) {
        // EXTRA_TITLE_BIG takes priority even when its text is empty, since only null is checked.
        // toString flattens any styled CharSequence to plain text. The final "" means callers
        // never receive null.
        Object title = extras.get(Notification.EXTRA_TITLE_BIG);
        if (title != null) {
            return title.toString();
        }
        title = extras.get(Notification.EXTRA_TITLE);
        if (title != null) {
            return title.toString();
        }

        return "";
    }

    /**
     * Searches defined extras properties for a subTitle
     * <li>EXTRA_SUB_TEXT
     * <li>EXTRA_SUMMARY_TEXT
     *
     * @param extras
     * @return String subTitle
     */
    @NonNull
    private static String findSubTitle(@NonNull Bundle extras) {
        // Same pattern as findTitle. An empty string stored under EXTRA_SUB_TEXT is returned as is
        // and does not fall through to EXTRA_SUMMARY_TEXT.
        Object subTitle = extras.get(Notification.EXTRA_SUB_TEXT);
        if (subTitle != null) {
            return subTitle.toString();
        }

        subTitle = extras.get(Notification.EXTRA_SUMMARY_TEXT);
        if (subTitle != null) {
            return subTitle.toString();
        }

        return "";
    }

    /**
     * Searches defined extras properties for a message body using the following priority:
     * <li>EXTRA_BIG_TEXT
     * <li>EXTRA_TEXT_LINES
     * <li>EXTRA_MESSAGES
     * <li>EXTRA_TEXT
     *
     * @param extras
     * @return String message
     */
    @NonNull
    private String findMessage(@NonNull Bundle extras) {
        // Reset here so a value left by an earlier notification cannot carry over when this
        // notification takes the big-text, text-lines or EXTRA_TEXT path.
        lastMessageIsSentByCurrentUser = false;
        // Unlike findTitle, an empty big text falls through to the next source instead of being
        // returned.
        Object message = extras.get(Notification.EXTRA_BIG_TEXT);
        if (message != null){
            String text = message.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        // join the text lines, one per line
        CharSequence[] messageLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // A newline is added only once the builder already has content, so leading empty lines add
        // nothing. For example, lines ["", "a", "b"] give "a\nb", and an array of only empty lines
        // falls through to EXTRA_MESSAGES.
        if (messageLines != null && messageLines.length > 0) {
            StringBuilder fullMessage = new StringBuilder();
            for (CharSequence line : messageLines) {
                if (fullMessage.length() > 0) {
                    fullMessage.append('\n');
                }
                fullMessage.append(line);
            }
            if (fullMessage.length() > 0) {
                return fullMessage.toString();
            }
        }
        // Each entry is expected to be a Bundle with "text" and a sender under "sender_person" (a
        // Person) or "sender". Entries that are not Bundles are skipped.
        Parcelable[] messages =extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (messages != null && messages.length > 0){
            StringBuilder fullMessage = new StringBuilder();
            boolean lastMessageSnetByCU = false;
            CharSequence lastName = null;
            for (Parcelable block : messages) {
                if (block instanceof Bundle) {
                    Bundle messageBundle = (Bundle) block;
                    CharSequence name =null;
                    // The Person's name is preferred, and the plain "sender" value is used only
                    // when there is no Person or it has no name. A null result is labelled "You"
                    // below.
                    Parcelable temp = messageBundle.getParcelable("sender_person");
                    if (temp instanceof Person)
                        name = ((Person) temp).getName();
                    if (name == null)
                        name = messageBundle.getCharSequence("sender");
                    Object element = messageBundle.get("text");
                    // Entries with no text or empty text are skipped before lastName or the flag
                    // are touched, so they do not affect sender grouping.
                    if (element == null) continue;
                    String elementText =element.toString();
                    if (elementText.isEmpty()) continue;

                    // The first kept entry sets lastName to its own sender, so it never gets a
                    // prefix. Later entries get a "name: " prefix only when the sender differs
                    // from the previous kept entry. For example, (A,"hi"), (A,"yo"), (null,"ok")
                    // gives "hi\nyo\nYou: ok".
                    if (fullMessage.length() > 0) {
                        fullMessage.append('\n');
                    } else lastName = name;
                    if (!Objects.equals(lastName, name)) {
                        CharSequence toAdd = (name!=null) ? name : "You";
                        fullMessage.append(toAdd).append(": ");
                    }
                    fullMessage.append(elementText);
                    // Sticky: once any kept entry has a non-empty sender name, the flag stays true
                    // for the rest of the loop.
                    lastMessageSnetByCU = lastMessageSnetByCU || !TextUtils.isEmpty(name);
                    lastName =name;
                }
            }
            // True only when some kept entry had a named sender and the last kept entry had a null
            // or empty name. The example above gives true, because A is named and the final sender
            // is null. A thread where no entry is named stays false.
            if (lastMessageSnetByCU && TextUtils.isEmpty(lastName)) lastMessageIsSentByCurrentUser = true;
            if (fullMessage.length() > 0) {
                return fullMessage.toString();
            }

        }


        // when unable to find any of the above, search for EXTRA_TEXT as backup
        Object text = extras.get(Notification.EXTRA_TEXT);
        // Last fallback. If every source is missing or empty, the method returns "" rather than
        // null.
        if (text != null) {
            String textString = text.toString();
            if (!TextUtils.isEmpty(textString)) {
                return textString;
            }
        }

        return "";
    }

    /**
     * Only fields that are still empty are filled, so values already present are kept. Media is
     * populated before the extras check, and populateMedia handles null extras, so the HAS_MEDIA
     * flag is evaluated even when extras are null or empty.
     */
    @Override
    public void mapExtras(@NonNull Context context, @NonNull GNCSParsedNotification parsedNotification) {
        /*
         * Extract the information we need to display on the device and help formulate the notification actions
         */
        Bundle extras = parsedNotification.extras;
        GNCSNotificationInfo notificationInfo = parsedNotification.notificationInfo;

        // Passing false lets a large icon alone count as media in hasImage.
        populateMedia(context, notificationInfo, extras, false);


        if (extras != null && !extras.isEmpty()) {

            /*
             * Pull the information from the Notification.Extras properties if it hasn't
             * been set already.
             */
            if (TextUtils.isEmpty(notificationInfo.title)) {
                notificationInfo.title = findTitle(extras);
            }

            if (TextUtils.isEmpty(notificationInfo.subTitle)) {
                notificationInfo.subTitle = findSubTitle(extras);
            }

            if (TextUtils.isEmpty(notificationInfo.message)) {
                notificationInfo.message = findMessage(extras);
            }
        }
    }

    /**
     * Returns the position of the first action whose id is neither 98 nor 99, or -1 when the list
     * is empty or holds only those reserved ids. For example, ids [98, 5, 99] give 1.
     * NoActionDataMapper overrides this to always return -1.
     */
    public int getSimpleActionIndex(@NonNull List<GNCSNotificationAction> noReply) {
        int ix = 0;
        for (GNCSNotificationAction groupAction : noReply) {
            // return the index of the first action that is not the reserved dismiss (98) or block app (99) action
            if (groupAction.id != 98 &&
                    groupAction.id != 99) {
                return ix;
            }
            ++ix;
        }

        return -1;
    }


    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo) {


        /*
         * If this is configured to map to a simple action contained in the simple actions group
         * then map from there, else, map the standard ones.
         */
        boolean forceSimple = !SmartNotificationsConfig.getInstance().useSimpleActions(notificationInfo.packageName);
        // forceSimple is the negation of useSimpleActions, so this branch runs when the config
        // returns false for the package.
        if (forceSimple) {
            List<GNCSNotificationAction> noReply = notificationInfo.getNoReplyActions();
            int simpleIndex = getSimpleActionIndex(noReply);
            // An empty list skips this block and falls through to the type-based defaults below. A
            // non-empty list always returns here, even when no usable index was found, so the
            // switch never runs for it.
            if (!noReply.isEmpty()) {
                int groupSize = noReply.size();
                if (!notificationInfo.isOngoing()) {
                    notificationInfo.negativeAction = context.getString(R.string.dismiss_notification);
                }
                if (simpleIndex >= 0 && simpleIndex < groupSize) {
                    String action = noReply.get(simpleIndex).title;
                    // If the chosen action's title equals the dismiss label, it becomes the
                    // negative action's index. Otherwise it is used as the positive action, so the
                    // two never share one index.
                    if (notificationInfo.negativeAction.equals(action)) {
                        notificationInfo.negativeActionIndex = simpleIndex;
                    } else {
                        notificationInfo.positiveAction = action;
                        notificationInfo.positiveActionIndex = simpleIndex;
                    }
                }
                return;
            }
        }

        // Only clearable notifications get default labels. Types not listed in the switch are left
        // unchanged. An incoming call gets both labels regardless of whether it is ongoing.
        if (notificationInfo.isClearable()) {

            switch (notificationInfo.type) {
                case BUSINESS_AND_FINANCE:
                case EMAIL:
                case ENTERTAINMENT:
                case HEALTH_AND_FITNESS:
                case LOCATION:
                case NEWS:
                case OTHER:
                case SCHEDULE:
                case SMS:
                case SOCIAL:
                    if (!notificationInfo.isOngoing()) {
                        notificationInfo.negativeAction = context.getString(R.string.dismiss_notification);
                    }
                    break;
                case INCOMING_CALL:
                    notificationInfo.negativeAction = context.getString(R.string.reject_call);
                    notificationInfo.positiveAction = context.getString(R.string.accept_call);
                    break;
                case MISSED_CALL:
                    notificationInfo.negativeAction = context.getString(R.string.clear_missed_call);
                    break;
            }
        }


    }

    @Override
    public void populateMedia(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo, @Nullable Bundle extras, boolean forceFullBitmapLoading) {
        /*
         * Append images to uri list
         */
        StringBuilder builder = new StringBuilder("MMS#" + TAG + " -> populateMedia for [" +
                notificationInfo.notificationKey + "] ");
        // The builder collects every log line for this call, and they are emitted together in one
        // debug message at the end.
        if (extras != null) {

            // Objects.equals handles a missing template without a null check. Only the
            // MessagingStyle template looks inside EXTRA_MESSAGES. Any other template only checks
            // EXTRA_BACKGROUND_IMAGE_URI.
            if (Objects.equals(
                    extras.getString(Notification.EXTRA_TEMPLATE),
                    Notification.MessagingStyle.class.getName())) {

                builder.append("\n Extras present and Messaging style matches , Checking for Images in EXTRA_MESSAGES.");

                Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
                // A missing array is replaced by an empty one, so the loop simply does nothing.
                if (messages == null) messages = new Parcelable[0];
                for (Parcelable block : messages) {
                    if (block instanceof Bundle) {
                        Bundle message = (Bundle) block;
                        String type = message.getString("type");
                        // Only entries whose "type" starts with "image/" and that carry a "uri"
                        // are added. Each one is appended, so several images in a thread give
                        // several URIs.
                        if (type != null && type.startsWith("image/")) {
                            Object uri = message.get("uri");
                            if (uri != null) {
                                builder.append("\n Image found in EXTRA_MESSAGES. Adding image uri: ").append(uri);
                                addImagesToMMSNotification(context, notificationInfo, (Uri) uri);
                            }
                        }
                    }
                }
            } else if (extras.containsKey(Notification.EXTRA_BACKGROUND_IMAGE_URI)) {
                builder.append("\n Extras present , Checking for Image in EXTRA_BACKGROUND_IMAGE_URI.");
                Object uri = extras.get(Notification.EXTRA_BACKGROUND_IMAGE_URI);
                if (uri != null) {
                    // The background image may be stored either as a Uri or as text, and text is
                    // parsed into a Uri.
                    addImagesToMMSNotification(context, notificationInfo,
                            uri instanceof Uri ? (Uri) uri : Uri.parse(uri.toString()));
                }
            }
        } else {
            builder.append(" Parsed notification has no Extras ");
        }
        // The flag is only ever OR'ed in here and never cleared, so a HAS_MEDIA bit set earlier on
        // this info stays set.
        if (hasImage(notificationInfo, forceFullBitmapLoading, builder)) {
            notificationInfo.extraFlags |= ANCSMessageBase.FeatureFlag.HAS_MEDIA.flag;
        } else {
            builder.append("\n No Images found in notification");
        }


        AppLog.logDebug(builder.toString());

    }

    /**
     * Checks in order: stored image URIs, then the large icon (only when forceFullBitmapLoading is
     * false), then, for one package named in the code, images counted in its remote views. For
     * example, with 0 images and a large icon, the result is true when forceFullBitmapLoading is
     * false and false when it is true, unless that package reports remote-view images.
     */
    private static boolean hasImage(@NonNull GNCSNotificationInfo notificationInfo, boolean forceFullBitmapLoading, StringBuilder builder) {
        boolean hasMedia = false;

        if (notificationInfo.getMediaCount() > 0) {
            hasMedia = true;

            builder.append("\n ")
                    .append(notificationInfo.getMediaCount())
                    .append(" images found , setting 'HAS_MEDIA' flag ");

        } else if (!forceFullBitmapLoading && notificationInfo.hasLargeIcon) {
            hasMedia = true;
            builder.append("\n large icon found , setting 'HAS_MEDIA' flag");
        }
        // custom handling of notifications from com.ringapp, which carry images in remote views
        if (!hasMedia && notificationInfo.packageName.equals("com.ringapp")) {
            hasMedia = notificationInfo.numRemoteViewImages > 0;
            if (hasMedia) {
                builder.append("\n")
                        .append(notificationInfo.numRemoteViewImages)
                        .append(" RemoteView Images found , setting 'HAS_MEDIA' flag");
            }
        }
        return hasMedia;
    }

    @Override
    public void mapAdvancedActions(@NonNull GNCSParsedNotification parsedNotification, @NonNull GNCSNotificationInfo notificationInfo, @NonNull Context context) {
        // The list is rebuilt from scratch on every call. Its order is the optional dismiss action
        // (id 98) first, then the chosen app actions, then the optional block action (id 99) last.
        // These are the same reserved ids that getSimpleActionIndex skips.
        notificationInfo.actions = new ArrayList<>();

        /*
         * Map special actions for some specific notifications
         */
        // Add 'Dismiss notification' action if configured, unless the notification is ongoing or an incoming call

        if (notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL &&
                !notificationInfo.isOngoing() && SmartNotificationsConfig.getInstance().getAddDismissAppAction(notificationInfo.packageName)) {
            notificationInfo.actions.add(new GNCSNotificationAction(98,
                    context.getString(R.string.dismiss_notification),
                    false,
                    GNCSNotificationAction.ActionType.NEGATIVE, true));
        }
        /*
         * Add the wearable actions
         */
        List<GNCSNotificationAction> actions;

        // Source choice: onlyUseWearableActions takes the wearable list even when it is empty.
        // preferWearableActions takes wearable actions and falls back to regular ones when the
        // wearable list is empty. Otherwise regular actions are used, falling back to wearable
        // ones when there are none.
        if (SmartNotificationsConfig.getInstance().onlyUseWearableActions(notificationInfo.packageName)) {
            actions = parsedNotification.wearableActions;
        } else {
            if (SmartNotificationsConfig.getInstance().preferWearableActions(notificationInfo.packageName)) {
                if (!parsedNotification.wearableActions.isEmpty()) {
                    actions = parsedNotification.wearableActions;
                } else {
                    actions = parsedNotification.actions;
                }

            } else {
                if (!parsedNotification.actions.isEmpty()) {
                    actions = parsedNotification.actions;
                } else {
                    actions = parsedNotification.wearableActions;
                }
            }
        }
        if (!actions.isEmpty()) {
            notificationInfo.actions.addAll(SmartNotificationsUtil.filterEmojiActions(actions));
        }

        // if a regular or wearable action has the dismiss title, mark it as the dismiss action and drop the added one.
        if (notificationInfo.actions.size() > 1 &&
                notificationInfo.actions.get(0).id == 98) {
            String dismissTitle = context.getString(R.string.dismiss_notification);
            int ix = 1;
            while (ix < notificationInfo.actions.size()) {
                if (notificationInfo.actions.get(ix).title.equals(dismissTitle)) {
                    notificationInfo.actions.get(ix).dismissAction = true;

                    notificationInfo.actions.remove(0);
                    break;
                }
                ++ix;
            }
        }

        // Call notifications never get the block-app action.
        if (notificationInfo.type != GNCSNotificationInfo.NotificationType.MISSED_CALL && notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL) {
            // add 'block app' action if configured
            if (SmartNotificationsConfig.getInstance().getAddBlockAppAction(notificationInfo.packageName)) {
                notificationInfo.actions.add(new GNCSNotificationAction(99,
                        context.getString(R.string.block_app),
                        false,
                        GNCSNotificationAction.ActionType.NEUTRAL));
            }
        }

        // The flag is set whenever at least one action remains, including when the only one is the
        // added dismiss or block action.
        if (!notificationInfo.actions.isEmpty()) {
            notificationInfo.extraFlags |= ANCSMessageBase.FeatureFlag.HAS_ANDROID_ACTIONS.flag;
        }
    }

    /**
     * Decision order: the settings filter first, then the media-playback filter, then a comparison
     * with the stored notification according to its status. Each branch that sets a status also
     * stamps statusTimestamp with the current time.
     */
    @Override
    public void mapStatus(@NonNull GNCSNotificationInfo incomingNotification, @Nullable Bundle extras, @Nullable GNCSNotificationInfo existingNotification) {


        if (!GNCSSettings.getInstance().shouldSendToDevice(incomingNotification)) {
            // Even when the settings say not to send, a repost with matching content of a
            // notification that was sendable becomes UPDATED rather than DNS.
            if (existingNotification != null && existingNotification.shouldSend() && existingNotification.contentMatches(incomingNotification)) {
                incomingNotification.status = NotificationStatus.UPDATED;
                AppLog.logDebug(TAG+ "mapStatus -> shouldSendToDevice 'no': existing 'shouldSend' TRUE, incoming set to UPDATED, content matches");
            } else {
                // They shouldn't see it on the device
                incomingNotification.status = NotificationStatus.DNS;
                AppLog.logDebug(TAG+ "mapStatus -> shouldSendToDevice 'no': incoming set to 'DNS'");
            }
            incomingNotification.statusTimestamp = System.currentTimeMillis();

            return;
        }

        if (extras != null) {
            // Media playback notifications are recognised either by an EXTRA_MEDIA_SESSION key or
            // by the MediaStyle template. This runs only after the settings check has passed.
            if (extras.containsKey(Notification.EXTRA_MEDIA_SESSION) ||
                    Notification.MediaStyle.class.getName().equals(
                            extras.getString(Notification.EXTRA_TEMPLATE))) {
                // Don't send media session notifications
                AppLog.logDebug(TAG+ "mapStatus -> shouldSendToDevice 'no': notification is from media playback, set to 'DNS'");
                incomingNotification.status = NotificationStatus.DNS;
                incomingNotification.statusTimestamp = System.currentTimeMillis();
                return;
            }
        }

        if (existingNotification == null) {
            // No existing notification, so set status to new
            incomingNotification.status = NotificationStatus.NEW;
            incomingNotification.statusTimestamp = System.currentTimeMillis();
            AppLog.logDebug(TAG+ "mapStatus -> shouldSendToDevice 'yes': no existing, incoming set to NEW");

        } else {
            // look if they arrived 600ms of each other
            String existingLog = (TAG + "mapStatus -> shouldSendToDevice 'yes': existing [notificationKey: " + existingNotification.notificationKey + " ] " +
                    existingNotification.status.name() + ", ");

            if (NotificationStatus.NEW == existingNotification.status) {
                // The postTime values are compared directly. For example, existing 1000 and
                // incoming 1400 give a difference of 400, which is under 600, so the result is NEW
                // with promotedToNewFromUpdate set. An incoming postTime earlier than the existing
                // one gives a negative difference, which also counts as within the window.
                if (incomingNotification.postTime - existingNotification.postTime < 600) {
                    //  They arrived within 600 mSec , set it as NEW
                    incomingNotification.status = NotificationStatus.NEW;
                    incomingNotification.promotedToNewFromUpdate = true;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW, arrived within 600ms of each other");
                } else {
                    // Outside the window the checks run in order: matching content, then a last
                    // message from the current user, then FLAG_ONLY_ALERT_ONCE on both
                    // notifications. Only when all three fail is the result NEW.
                    if (existingNotification.contentMatches(incomingNotification)) {
                        // treat it as an update for device. they have arrived more than 600 mSec of each other
                        incomingNotification.status = NotificationStatus.UPDATED;
                        AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to UPDATED, appears as repost of same content (send silently)");
                    } else if (lastMessageIsSentByCurrentUser) {
                        // treat it as an update for device, the last message was sent by the current user
                        // and shouldn't alert.
                        incomingNotification.status = NotificationStatus.UPDATED;
                        AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to UPDATED, last message was sent by current user");

                    } else if ((existingNotification.notificationFlags & Notification.FLAG_ONLY_ALERT_ONCE) != 0 &&
                            (incomingNotification.notificationFlags & Notification.FLAG_ONLY_ALERT_ONCE) != 0 &&
                            !existingNotification.contentMatches(incomingNotification)) {
                        // more than 600 mSec apart with different content, but FLAG_ONLY_ALERT_ONCE
                        // is set for both, so send silently.
                        incomingNotification.status = NotificationStatus.UPDATED;
                        AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to UPDATED, arrived more than 600ms of each other, content mismatch, alert only once TRUE (send silently)");

                    } else {
                        // more than 600 mSec apart with different content, treat it as new
                        incomingNotification.status = NotificationStatus.NEW;
                        AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW, arrived more than 600ms of each other, content mismatch");

                    }
                }
                incomingNotification.statusTimestamp = System.currentTimeMillis();

                return;
            }

            // Unlike the NEW case there is no time window here. The only-alert-once exception also
            // requires the incoming notification to carry FLAG_ONGOING_EVENT. A DISMISSED status
            // is preserved when the content matches or the last message came from the current
            // user.
            if (NotificationStatus.UPDATED == existingNotification.status ||
                    NotificationStatus.NEW_SILENT == existingNotification.status ||
                    NotificationStatus.DISMISSED == existingNotification.status) {
                if (existingNotification.contentMatches(incomingNotification)) {
                    // The device already has this content; keep it DISMISSED if it was dismissed,
                    // otherwise send it as an update.
                    NotificationStatus theStatus = NotificationStatus.UPDATED;
                    if (NotificationStatus.DISMISSED == existingNotification.status) {
                        theStatus = NotificationStatus.DISMISSED;
                    }
                    incomingNotification.status = theStatus;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to " + incomingNotification.status.name() + ", content matches");

                } else if (lastMessageIsSentByCurrentUser) {
                    // the last message was sent by the current user and shouldn't alert;
                    // keep it DISMISSED if it was dismissed, otherwise send it as an update.
                    NotificationStatus theStatus = NotificationStatus.UPDATED;
                    if (NotificationStatus.DISMISSED == existingNotification.status) {
                        theStatus = NotificationStatus.DISMISSED;
                    }
                    incomingNotification.status = theStatus;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to UPDATED, last message was sent by current user");

                } else if (((existingNotification.notificationFlags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) &&
                        ((incomingNotification.notificationFlags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) &&
                        ((incomingNotification.notificationFlags & Notification.FLAG_ONGOING_EVENT) != 0)) {
                    // different content, but both alert only once and the incoming one is ongoing: send silently.
                    NotificationStatus theStatus = NotificationStatus.UPDATED;
                    incomingNotification.status = theStatus;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to UPDATED, content mismatch, alert only once TRUE (send silently)");

                } else {
                    // different content, set it as NEW
                    incomingNotification.status = NotificationStatus.NEW;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW, content mismatch");

                }
                incomingNotification.statusTimestamp = System.currentTimeMillis();

                return;
            }

            // A notification re-posted after removal with the same content comes back as
            // NEW_SILENT. Incoming calls, or changed content, come back as NEW.
            if (NotificationStatus.REMOVED == existingNotification.status) {
                // Same content posted again after removal (and not an incoming call): bring it back silently.

                if (existingNotification.contentMatches(incomingNotification) && incomingNotification.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL) {
                    incomingNotification.status = NotificationStatus.NEW_SILENT;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW_SILENT, content matches, type not 'INCOMING_CALL' (" + incomingNotification.type.name() + ")");

                } else {
                    incomingNotification.status = NotificationStatus.NEW;
                    AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW, incoming type " + incomingNotification.type.name());

                }
                incomingNotification.statusTimestamp = System.currentTimeMillis();

                return;
            }
            // A stored notification that was filtered out before but now passes both filters is
            // sent as NEW.
            if (NotificationStatus.DNS == existingNotification.status) {
                incomingNotification.statusTimestamp = System.currentTimeMillis();
                incomingNotification.status = NotificationStatus.NEW;
                AppLog.logDebug(existingLog + "incoming [notificationKey: " + incomingNotification.notificationKey + "] set to NEW, incoming type " + incomingNotification.type.name());

            }
        }
    }

    /**
     * The URI is appended without a duplicate check, so the same image found twice is stored
     * twice.
     */
    @Override
    public void addImagesToMMSNotification(@NonNull Context context, @NonNull GNCSNotificationInfo notification, @NonNull Uri uri) {
        /*
         * Store the URI to the image in the notification info object stored:
         */
        notification.images.add(uri);
    }

}
