/*
 * Relays the phone's cached notifications to subscribed devices using the ANCS message classes,
 * and answers the devices' requests about those notifications. Listener events and the replay in
 * subscribe become notification-source records that are queued in sourceQueue; a background
 * QueueThread takes them off one at a time and sends each to every active device through the
 * shared transport. Incoming device bytes enter through onMessageReceived, which dispatches on the
 * first byte to handlers that read CacheManager and either reply to the one requesting device or
 * forward action requests to the registered callbacks. subscribe must run first: it sets the
 * transport, records the device, registers the listener and starts the queue thread, while
 * unsubscribing the last device unregisters the listener and stops the thread. Every update to
 * activeDevices and deviceCapabilities is made while holding the activeDevices lock.
 */
package com.garmin.android.ancs;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.garmin.android.ancs.ANCSMessageBase.ActionID;
import com.garmin.android.ancs.ANCSMessageBase.AppAttributeID;
import com.garmin.android.ancs.ANCSMessageBase.CommandID;
import com.garmin.android.ancs.ANCSMessageBase.EventFlag;
import com.garmin.android.ancs.ANCSMessageBase.EventID;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.GNCSListenerServiceConfig;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSNotificationListener;
import com.garmin.android.gncs.GNCSNotificationManager;
import com.garmin.android.gncs.SmartNotificationsUtil;
import com.garmin.android.gncs.mms.GNCSMediaException;
import com.garmin.android.gncs.mms.GNCSMediaRequest;
import com.garmin.android.gncs.mms.GNCSMediaResponse;
import com.garmin.android.gncs.persistence.CacheManager;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.gncs.settings.SmartNotificationsConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import app.notification.AppLog;

import app.util7.CommonUtilsKt;

import app.inject.Injector;

import app.inject.Module;

public class ANCSMessageManager {
    /**
     * Format for the DATE attribute: eight date digits, a literal T, then six time digits, 15
     * characters in all, in the formatter's default time zone; Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    private static final String SIMPLE_DATE_FORMATTED_STRING = "yyyyMMdd'T'HHmmss";

    /**
     * Producers add device-independent records here and QueueThread consumes them; any per-device
     * change, such as demoting to MODIFIED, is made only when a record is sent, never in the queue
     * itself.
     */
    @VisibleForTesting final ANCSNotificationSourceQueue sourceQueue = new ANCSNotificationSourceQueue();

    /**
     * Keyed by MAC address; QueueThread sends each dequeued record to every value here. This map
     * also serves as the lock object for itself and for deviceCapabilities.
     */
    @NonNull private final Map<String, ActiveDevice> activeDevices = new HashMap<>();
    /**
     * Capabilities reported through setDeviceCapabilities, keyed by MAC; unsubscribe does not
     * remove entries, so a device that subscribes again gets these merged into its ActiveDevice.
     */
    @NonNull private final Map<String, List<DeviceCapability>> deviceCapabilities = new HashMap<>();
    /**
     * CopyOnWriteArraySet lets the action handlers loop over callbacks while other threads add or
     * remove them without a ConcurrentModificationException; adding the same callback twice keeps
     * one entry.
     */
    @NonNull private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();

    /**
     * Registered with the notification manager in subscribe. Posted and updated notifications
     * become ADDED and MODIFIED records with initialBatch false, so whether they are silent
     * depends on priority and the info's own flags; removals become REMOVED records.
     */
    @NonNull private final GNCSNotificationListener listener = new GNCSNotificationListener() {
        @Override
        public void onNotificationPosted(@NonNull GNCSNotificationInfo info) {
            sendNotificationSource(info, EventID.NOTIFICATION_ADDED, false);
        }

        @Override
        public void onNotificationUpdated(@NonNull GNCSNotificationInfo info) {
            sendNotificationSource(info, EventID.NOTIFICATION_MODIFIED, false);
        }

        @Override
        public void onNotificationRemoved(@NonNull GNCSNotificationInfo info) {
            sendNotificationRemovedSource(info.cacheId, info.packageName);
        }
    };

    /**
     * Written by subscribe and read from the queue thread and the message handlers; readers copy
     * it to a local before the null check so the value they test is the one they use.
     */
    @Nullable @VisibleForTesting volatile IANCSMessageTransport transport;

    /**
     * Created by the first subscribe while it is null and set back to null when the last device
     * unsubscribes, so a later subscribe starts a new thread.
     */
    @Nullable private QueueThread queueThread;
    /**
     * Supplies large-icon and RemoteView image bytes to handleMediaRequest; only one can be set at
     * a time.
     */
    @Nullable private MediaRequestCallback mediaRequestCallback;

    public void addCallback(@NonNull Callback callback) {
        callbacks.add(callback);
    }

    public void clearMediaRequestCallback() {
        mediaRequestCallback = null;
    }

    /**
     * Finds the cached notification by id and picks one image source: the large icon when the
     * image list is empty but an icon exists, RemoteView images for the one package checked by
     * name, otherwise the image list at the requested index. Status results: INVALID_UID when the
     * notification is missing or inactive, INVALID_INDEX when the index is out of range, UNKNOWN
     * when a source returns null or anything throws. Example: two images and index 2 gives
     * INVALID_INDEX.
     */
    @VisibleForTesting
    public GNCSMediaResponse handleMediaRequest(@NonNull Context context, @NonNull GNCSMediaRequest request, @NonNull String identifier) {
        final String logPrefix = "MMS# ANCSMessageManager.handleMediaRequest[" + identifier + "] -> ";
        AppLog.logDebug(logPrefix + "Trying to retrieve image for notification[" + request.getNotificationId() + "]" + " at index: " + request.getIndex());
        final GNCSMediaResponse response = new GNCSMediaResponse(request.getNotificationId(), request.getIndex());
        byte[] imageArray;
        // Stays UNKNOWN when a source is chosen but returns null bytes, so that case is not
        // reported as a bad index or id.
        GNCSMediaResponse.Status failureStatus = GNCSMediaResponse.Status.UNKNOWN;
        try {
            final GNCSNotificationInfo info = CacheManager.INSTANCE.getNotification(request.getNotificationId());
            // check if notification id is valid
            if(info != null && info.isActive()) {
                // The icon is used only when the image list is empty; a notification with both
                // images and an icon is answered from the list.
                if (info.images.isEmpty() && info.hasLargeIcon) {
                    AppLog.logDebug(logPrefix + " No images found for notification. LargeIcon present , fetching largeIcon.");
                    imageArray = mediaRequestCallback.onNotificationLargeIconRequested(info, request);
                } else if (info.packageName.equals("com.ringapp")) {
                    // A count of zero or less passes every index on to the callback; otherwise the
                    // index must be below the count, e.g. a count of 3 accepts 0 to 2 and rejects
                    // 3.
                    if (info.numRemoteViewImages <= 0 || request.getIndex() < info.numRemoteViewImages) {
                        imageArray = mediaRequestCallback.onNotificationRemoteViewImageRequested(info, request);
                    } else {
                        AppLog.logDebug(logPrefix + " No RemoteView images found for notification at index " + request.getIndex() + ". Responding with INVALID_INDEX");
                        imageArray = null;
                        failureStatus = GNCSMediaResponse.Status.INVALID_INDEX;
                    }
                } else if (info.getMediaCount() > 0 && request.getIndex() < info.images.size()) {
                    // Both the media count and the list size are checked before get, so the get
                    // cannot go out of range.
                    imageArray = SmartNotificationsUtil.getImageFromUri(context, info.images.get(request.getIndex()), request);
                } else {
                    AppLog.logDebug(logPrefix + " No images found for notification at index " + request.getIndex() + ". Responding with INVALID_INDEX");
                    imageArray = null;
                    failureStatus = GNCSMediaResponse.Status.INVALID_INDEX;
                }

            } else { // if notification id not found in cache
                AppLog.logDebug(logPrefix + " Notification does not exist or not active any more. Responding with INVALID_UID");
                imageArray = null;
                failureStatus = GNCSMediaResponse.Status.INVALID_UID;
            }
            // set the image data if not null
            if (imageArray != null) {
                // The type is copied from the request only on success; failure responses carry
                // only a status.
                response.setImageData(imageArray);
                // set type of response with what came in the request
                response.setType(request.getType());
                response.setStatus(GNCSMediaResponse.Status.SUCCESS);
            } else { // if image data is null
                response.setStatus(failureStatus);
            }
        } catch (Exception ex) {
            // Any exception, including one from the media callback, ends as an UNKNOWN response
            // that is still returned, not thrown.
            final String errorMsg = ex.getMessage() != null ? ex.getMessage() : "";
            response.setStatus(GNCSMediaResponse.Status.UNKNOWN);
            AppLog.logException(ex, logPrefix + errorMsg);
        }
        return response;
    }

    /**
     * Parses a get-notification-attributes request, fills each requested attribute from the cached
     * notification in place, and sends the serialized response only to the requesting device. When
     * the notification is missing or inactive, no response is sent; a REMOVED record is queued for
     * all devices instead. Parse errors and other exceptions are logged and dropped, so the device
     * gets no reply.
     */
    @VisibleForTesting
    public void handleNotificationAttributes(@NonNull byte[] bytes, String macAddress) {
        String errMsg = "";
        try {
            final ANCSGetNotificationAttributesRequest request = new ANCSGetNotificationAttributesRequest(bytes);
            final GNCSNotificationInfo info = CacheManager.INSTANCE.getNotification(request.notificationId);
            if (info == null || !info.isActive()) {
                AppLog.logDebug("ANCSMessageManager.handleNotificationAttributes -> sendNotificationRemovedSource ");
                sendNotificationRemovedSource(request.notificationId, "");
            } else {
                for (final ANCSNotificationAttribute attribute : request.attributes) {
                    AppLog.logDebug("ANCSMessageManager.handleNotificationAttributes[" + info.packageName + "] -> attribute[" + attribute.notificationAttributeId + "] ");
                    switch (attribute.notificationAttributeId) {
                        case APP_IDENTIFIER:
                            // String attributes are encoded with getBytes(), which uses the
                            // platform default charset (UTF-8 on Android).
                            attribute.setValue(info.packageName.getBytes());
                            break;
                        case TITLE:
                            attribute.setValue(info.title.getBytes());
                            break;
                        case SUBTITLE:
                            attribute.setValue(info.subTitle.getBytes());
                            break;
                        case MESSAGE:
                            attribute.setValue(info.message.getBytes());
                            break;
                        case MESSAGE_SIZE:
                            // Sent as decimal ASCII text of the message's char count, e.g. "hello"
                            // becomes "5". This counts UTF-16 chars, so for non-ASCII text it can
                            // differ from the byte length of the MESSAGE value.
                            attribute.setValue(Integer.toString(info.message.length()).getBytes());
                            break;
                        case DATE:
                            // A when of 0 is sent as an empty value instead of being formatted as
                            // the epoch.
                            if(info.when != 0) {
                                final SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_FORMATTED_STRING, Locale.US);
                                attribute.setValue(dateFormat.format(new Date(info.when)).getBytes());
                            } else {
                                attribute.setValue(new byte[0]);
                            }
                            break;
                        case POSITIVE_ACTION_LABEL:
                            attribute.setValue(info.positiveAction.getBytes());
                            break;
                        case NEGATIVE_ACTION_LABEL:
                            attribute.setValue(info.negativeAction.getBytes());
                            break;
                        case PHONE_NUMBER:
                            AppLog.logDebug("ANCSMessageManager.handleNotificationAttributes[" + info.packageName + "] -> setting 'PHONE_NUMBER' as " + SmartNotificationsUtil.obfuscateIfNeeded(info.phoneNumber));
                            attribute.setValue(info.phoneNumber.getBytes());
                            break;
                        case CONVERSATION_ID:
                            attribute.setValue(info.conversationId.getBytes());
                            break;
                        case ACTIONS:
                            // ACTIONS is a special case. We need to process separately
                            final List<ANCSNotificationAction> actions = new ArrayList<>(); // create a new ANCSActions which will hold the action data
                            // Actions that need input are skipped when the package is on the
                            // no-reply list or bit 0x1 of actionFlags is clear; the rest are
                            // converted with the attribute's maxLength and taken in list order
                            // until maxActions are collected. Example: with maxActions 2 and three
                            // eligible actions, only the first two are sent. With no actions at
                            // all, an empty list is still serialized.
                            if (info.actions != null && !info.actions.isEmpty()) {
                                int maxActions = attribute.maxActions;
                                for (GNCSNotificationAction action : info.actions) {
                                    if (action.requiresInput) { // if the action requires input the user needs to respond from the watch
                                        if (SmartNotificationsConfig.getInstance().isNoReplyActionPackage(info.packageName) // replies are not offered for these packages
                                                || (attribute.actionFlags & 1) == 0) { // 0x1 means that the device accepts actions that require input
                                            continue; // if either condition is true, we cannot send an action that requires input -> continue the loop
                                        }
                                    }
                                    // create an ANCSAction object for the attribute by the one you want to send to the watch
                                    final ANCSNotificationAction ancsAction = ANCSUtil.fromGncsNotificationAction(action, attribute.maxLength);
                                    actions.add(ancsAction);
                                    if(actions.size() >= maxActions)
                                        break;
                                }
                            }
                            // now create a new ANCSNotificationActions which will hold all the transformed actions for the notification
                            final ANCSNotificationActions notificationActions = new ANCSNotificationActions(attribute.maxActions, actions);
                            // set the data in the attribute to send to the watch
                            attribute.setValue(notificationActions.serialize());
                            break;
                        case MEDIA_OBJECT_COUNT:
                            // When the notification only has a large icon, a single media object is reported so that
                            // the watch can request it on demand.
                            int finalCount = info.getMediaCount();
                            // Decision: a non-zero media count, or no large icon, keeps the media
                            // count, except that the package checked by name reports
                            // numRemoteViewImages. A zero count with a large icon reports 1 for
                            // every package. Examples: 3 images gives "3", and no images plus an
                            // icon gives "1".
                            if (info.getMediaCount() != 0 || !info.hasLargeIcon) {
                                if (info.packageName.equals("com.ringapp")) { // this package reports its RemoteView images
                                    finalCount = info.numRemoteViewImages;
                                }
                            } else finalCount = 1;
                            AppLog.logDebug("MMS# " + "ANCSMessageManager.handleNotificationAttributes [" + info.packageName + "] -> setting 'MEDIA_OBJECT_COUNT' as " + finalCount);
                            attribute.setValue(Integer.toString(finalCount).getBytes());
                            break;
                        default:
                            break;
                    }
                }

                AppLog.logDebug("ANCSMessageManager.handleNotificationAttributes [" + info.packageName + "] -> sending attributes data source");
                // Built from the same attribute objects mutated above; attribute IDs that reach
                // the default case are sent back with whatever value the parser left in them.
                final ANCSGetNotificationAttributesResponse response = new ANCSGetNotificationAttributesResponse(request.notificationId, request.attributes);
                response.dump();
                // Replies go only to the requesting MAC, while notification sources go to every
                // active device through the queue.
                sendGncsDataSource(response.serialize(), macAddress);
            }
        } catch (Exception ex) {
            errMsg = ex.getMessage() != null ? ex.getMessage() : errMsg;
            AppLog.logException(ex, "ANCSMessageManager.handleNotificationAttributes -> " + errMsg);
        }
    }

    /**
     * Only DISPLAY_NAME is filled, using the app identifier from the request; any other requested
     * app attribute is sent back as parsed. Exceptions are logged and no reply is sent.
     */
    private void handleAppAttributes(@NonNull Context context, @NonNull byte[] data, String macAddress) {
        try {
            final ANCSGetAppAttributesRequest request = new ANCSGetAppAttributesRequest(data);
            for(final ANCSAppAttribute attribute : request.attributes) {
                // Uses the app context passed in from the service config to resolve the package's
                // display name.
                if (AppAttributeID.DISPLAY_NAME == attribute.appAttributeId)
                    attribute.setValue(SmartNotificationsUtil.getPackageDisplayName(context, request.appIdentifier).getBytes());
            }

            AppLog.logDebug("ANCSMessageManager.handleAppAttributes [" + request.appIdentifier + "] -> sending attributes data source");
            final ANCSGetAppAttributesResponse response = new ANCSGetAppAttributesResponse(request.appIdentifier, request.attributes);
            response.dump();
            sendGncsDataSource(response.serialize(), macAddress);
        } catch (Exception ex) {
            String errMsg = ex.getMessage() != null ? ex.getMessage() : "";
            AppLog.logException(ex, "ANCSMessageManager.handleAppAttributes -> " + errMsg);
        }
    }

    /**
     * Parses an action request for a notification. A missing notification queues a removal with an
     * empty package name; an inactive one queues it with the package name, which is used only in
     * the log. For an active notification, every callback is told whether the action ID equals
     * ActionID.POSITIVE, so every other ID counts as negative.
     */
    @VisibleForTesting
    public void handlePerformNotificationAction(@NonNull byte[] bytes) {
        String errMsg = "";
        try {
            final ANCSPerformNotificationAction request = new ANCSPerformNotificationAction(bytes);
            final GNCSNotificationInfo notification = CacheManager.INSTANCE.getNotification(request.notificationId);

            if (notification == null) {
                AppLog.logDebug("ANCSMessageManager.handlePerformNotificationAction -> sendNotificationRemovedSource \ninfo is null");
                sendNotificationRemovedSource(request.notificationId, "");
            } else if (!notification.isActive()) {
                AppLog.logDebug("ANCSMessageManager.handlePerformNotificationAction -> sendNotificationRemovedSource \ninfo is not active");
                sendNotificationRemovedSource(request.notificationId, notification.packageName);
            } else {
                // Each callback has its own try so one that throws does not stop the rest.
                for (Callback callback : callbacks) {
                    try {
                        callback.onNotificationActionRequested(notification, request.actionId == ActionID.POSITIVE);
                    } catch (Exception ignore) {}
                }
            }
        } catch (Exception ex) {
            errMsg = ex.getMessage() != null ? ex.getMessage() : errMsg;
            AppLog.logException(ex, "ANCSMessageManager.handlePerformNotificationAction -> " + errMsg);
        }
    }

    /**
     * Like handlePerformNotificationAction, but it forwards the raw int action ID and the
     * request's optional text. Missing and inactive notifications are both answered with a removal
     * that has an empty package name.
     */
    @VisibleForTesting
    public void handlePerformAndroidAction(@NonNull byte[] bytes) {
        String errMsg = "";
        try {
            final ANCSPerformAndroidAction request = new ANCSPerformAndroidAction(bytes);
            final GNCSNotificationInfo notification = CacheManager.INSTANCE.getNotification(request.notificationId);

            // The removal is queued for all active devices, not only the one that asked, so every
            // device drops the notification.
            if (notification == null || !notification.isActive()) {
                AppLog.logDebug("ANCSMessageManager.handlePerformAndroidAction -> sendNotificationRemovedSource ");
                sendNotificationRemovedSource(request.notificationId, "");
            } else {
                for (Callback callback : callbacks) {
                    try {
                        callback.onAndroidActionRequested(notification, request.actionId, request.text);
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception ex) {
            errMsg = ex.getMessage() != null ? ex.getMessage() : errMsg;
            AppLog.logException(ex, "ANCSMessageManager.handlePerformAndroidAction -> " + errMsg);
        }
    }

    /**
     * Entry point for bytes from a device. The message is dropped with no reply when there is no
     * transport yet, the array is empty, the service config is null, or reading the command ID
     * throws. The whole array, including the command byte, is passed to the chosen handler's
     * parser.
     */
    @WorkerThread
    public void onMessageReceived(@NonNull byte[] data, @NonNull String macAddress) {
        // The transport is set only by subscribe, so messages that arrive before any subscribe are
        // ignored.
        if (transport == null) return;
        if (data.length == 0) return;

        final GNCSListenerServiceConfig config = GNCSListenerService.getConfig();
        if (config == null) return;

        CommandID commandId;
        try {
            // The first byte selects the command; if fromId throws, the message is dropped without
            // logging.
            commandId = CommandID.fromId(data[0]);
            AppLog.logDebug("ANCSMessageManager.onMessageReceived -> " + Arrays.toString(data) + "\ncommand : " + commandId);
        } catch (Exception ignore) {
            return;
        }

        // Command IDs outside these four cases are ignored.
        switch (commandId) {
            case GET_APP_ATTRIBUTES:
                handleAppAttributes(config.getAppContext(), data, macAddress);
                break;

            case GET_NOTIFICATION_ATTRIBUTES:
                handleNotificationAttributes(data, macAddress);
                break;

            case PERFORM_NOTIFICATION_ACTION:
                AppLog.logDebug("ANCSMessageManager.handleMessage -> handling 'perform notification action' request: " + Arrays.toString(data) + " from device: [" + macAddress + "]");
                handlePerformNotificationAction(data);
                break;

            case PERFORM_ANDROID_ACTION:
                AppLog.logDebug("ANCSMessageManager.handleMessage -> handling 'perform android action' request: " + Arrays.toString(data) + " from device: [" + macAddress + "]");
                handlePerformAndroidAction(data);
                break;

            default:
                break;
        }
    }
    /**
     * Returns null, not a failure response, when there is no transport or service config, so
     * callers must check for null. The MAC address is passed on as the identifier, where it is
     * used only in the log prefix.
     */
    public GNCSMediaResponse processMediaRequest(@NonNull GNCSMediaRequest request, @NonNull String macAddress) {
        AppLog.logDebug("ANCSMessageManager.processMediaRequest [" + macAddress + "]-> {" + request + "}");
        if (transport == null) {
            AncsProtoHelper.logDebugMessage("ANCSMessageManager.processMediaRequest [", macAddress, "]-> transport is null");
            return null;
        }
        final GNCSListenerServiceConfig config = GNCSListenerService.getConfig();
        if (config == null) {
            AncsProtoHelper.logDebugMessage("ANCSMessageManager.processMediaRequest [", macAddress, "]-> GNCSListenerServiceConfig is null");
            return null;
        }
        return handleMediaRequest(config.getAppContext(), request, macAddress);
    }

    public void removeCallback(@NonNull Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Replays the whole cache after a subscribe with initialBatch true, so every replayed ADDED
     * record is SILENT. NEW, NEW_SILENT and UPDATED entries are re-sent as ADDED, REMOVED entries
     * as removals, and other statuses are skipped.
     */
    private void sendExistingNotifications() {
        AppLog.logDebug("ANCSMessageManager.sendExistingNotifications -> BEGIN");

        final List<GNCSNotificationInfo> notifications = CacheManager.INSTANCE.getNotifications();
        for (final GNCSNotificationInfo notification : notifications) {
            AppLog.logDebug("ANCSMessageManager.sendExistingNotifications -> processing notification from ["
                    + notification.packageName
                    + "] with status "
                    + notification.status);

            switch (notification.status) {
                case NEW:
                case NEW_SILENT:
                case UPDATED:
                    // Ignore group summaries if non-group summaries exist
                    if (notification.isGroupSummary()) {
                        // Example: a summary plus two children with the same group key replays
                        // only the two children, while a summary with no children is replayed.
                        // TextUtils.equals treats two null keys as equal.
                        boolean foundNonSummary = false;
                        for (final GNCSNotificationInfo info : notifications) {
                            if (!info.isGroupSummary() && TextUtils.equals(info.groupKey, notification.groupKey)) {
                                foundNonSummary = true;
                                break;
                            }
                        }
                        if (foundNonSummary)
                            continue;
                    }

                    // initialBatch true means calculateEventTypeFlag returns SILENT whatever the
                    // priority.
                    sendNotificationSource(notification, EventID.NOTIFICATION_ADDED, true);
                    break;
                case REMOVED:
                    sendNotificationRemovedSource(notification.cacheId, notification.packageName);
                    break;
                default:
                    // Ignore
            }
        }

        // The cutoff is a timestamp one minute before now; which entries count as stale is up to
        // CacheManager. This runs after the loop, so every entry read above has already been
        // queued.
        CacheManager.INSTANCE.removeStaleNotifications(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1));

        AppLog.logDebug("ANCSMessageManager.sendExistingNotifications -> END");
    }

    /**
     * If there is no transport, the reply is dropped without any log.
     */
    private void sendGncsDataSource(@NonNull byte[] data, String macAddress) {
        final IANCSMessageTransport currentTransport = transport;
        if (currentTransport != null) {
            currentTransport.sendGncsDataSource(data, macAddress);
        }
    }

    /**
     * Does not send directly: it enqueues, so QueueThread spaces sends by its dequeue rate and
     * sends to every device; packageName is used only in the log.
     */
    private void sendGncsNotificationSource(@NonNull ANCSNotificationSourceQueue.NotificationSource source,
                                              @NonNull String packageName) {
        final ANCSNotificationSource ancs = source.getAncs();
        AppLog.logDebug("ANCSMessageManager.sendGncsNotificationSource -> "
                + "queuing ID [" + ancs.notificationId + "], [" + ancs.eventId.name() + "]"
                + (source.getFlags().isEmpty() ? "" : ", [" + ANCSNotificationSourceQueue.toLog(source.getFlags()) + "]")
                + (TextUtils.isEmpty(packageName) ? "" : ", [" + packageName + "]"));
        // Records are added in call order, and QueueThread sends them in the order it takes them
        // off the queue.
        sourceQueue.add(source);
    }

    /**
     * Builds a removal record: SILENT, category OTHER, count 0, feature flags from 0, and no queue
     * flags, so QueueThread never demotes it.
     */
    private void sendNotificationRemovedSource(long notificationId, String packageName) {
        AppLog.logDebug("ANCSMessageManager.sendNotificationRemovedSource -> sending notif ID ["
                + notificationId + "] removed source msg for package [" + packageName + "]");

        // removed notifications are sent with the SILENT flag and category OTHER
        final ANCSNotificationSource ancs = new ANCSNotificationSource(ANCSMessageBase.EventID.NOTIFICATION_REMOVED, EnumSet
                .of(EventFlag.SILENT), ANCSMessageBase.CategoryID.OTHER, 0, notificationId, ANCSMessageBase.FeatureFlag.fromFlags(0));

        final ANCSNotificationSourceQueue.NotificationSource notificationSource = new ANCSNotificationSourceQueue.NotificationSource(
                ancs, Collections.<ANCSNotificationSourceQueue.NotificationSource.Flag>emptyList());
        sendGncsNotificationSource(notificationSource, packageName);
    }

    /**
     * Category comes from the notification type, the count is the number of cached events of that
     * type at the time of the call, and feature flags come from extraFlags. Only ids and flags are
     * queued; devices fetch the content later through handleNotificationAttributes.
     */
    private void sendNotificationSource(@NonNull GNCSNotificationInfo info, @NonNull EventID eventID, boolean initialBatch) {
        final StringBuilder sb = new StringBuilder("ANCSMessageManager.sendNotificationSource -> ");
        final EnumSet<EventFlag> eventFlags = calculateEventTypeFlag(info, initialBatch);
        final ANCSNotificationSource ancs = new ANCSNotificationSource(eventID,
                                                                       eventFlags,
                                                                       ANCSUtil.getCategoryForNotificationType(info.type),
                                                                       CacheManager.INSTANCE.getNumberOfEventsForType(info.type),
                                                                       info.cacheId,
                                                                       ANCSMessageBase.FeatureFlag.fromFlags(info.extraFlags));
        List<ANCSNotificationSourceQueue.NotificationSource.Flag> flags;
        // The flag lets QueueThread send MODIFIED to devices with
        // MODIFIED_NOTIFICATIONS_AFTER_ADDED while the others still get ADDED.
        if (info.promotedToNewFromUpdate){
            sb.append("Setting flag PROMOTED_TO_NEW_FROM_MODIFIED for notification with key: ").append(info.notificationKey);
            flags = Collections.singletonList(ANCSNotificationSourceQueue.NotificationSource.Flag.PROMOTED_TO_NEW_FROM_MODIFIED);
        } else {
            flags = Collections.emptyList();
        }

        final ANCSNotificationSourceQueue.NotificationSource notificationSource = new ANCSNotificationSourceQueue.NotificationSource(
                ancs, flags);
        sendGncsNotificationSource(notificationSource, info.packageName);
        AppLog.logDebug(sb.toString());
    }

    /**
     * Returns exactly one of SILENT or IMPORTANT, plus POSITIVE_ACTION or NEGATIVE_ACTION for each
     * non-empty action label. Example: initialBatch false, priority 0, eventFlags 0 and
     * positiveAction "Reply" gives IMPORTANT and POSITIVE_ACTION; the same notification with
     * Notification.PRIORITY_LOW (-1) gives SILENT and POSITIVE_ACTION.
     */
    @NonNull
    @VisibleForTesting
    public static EnumSet<EventFlag> calculateEventTypeFlag(@NonNull GNCSNotificationInfo info, boolean initialBatch) {
        EnumSet<EventFlag> eventFlags;

        boolean forceSilent = initialBatch;
        // The priority check comes first; the SILENT and PRE_EXISTING bits of info.eventFlags are
        // tested only for priority PRIORITY_DEFAULT (0) or higher.
        if (!forceSilent) {
            // notifications with a priority below default are always silent
            if (info.priority < Notification.PRIORITY_DEFAULT) {
                AppLog.logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with priority lower than DEFAULT");
                forceSilent = true;
            } else {
                if ((info.eventFlags & EventFlag.SILENT.flag) != 0) {
                    AppLog.logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagSilent flag set");
                    forceSilent = true;
                } else if ((info.eventFlags & EventFlag.PRE_EXISTING.flag) != 0) {
                    AppLog.logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagPreExisting flag set");
                    forceSilent = true;
                }
            }
        }
        if (forceSilent) {
            AppLog.logDebug("ANCSMessageManager.calculateEventTypeFlag -> setting notification event as silent because 'forceSilent' flag is true");
            // EnumSet.of returns a mutable set, which the action flags below rely on.
            eventFlags = EnumSet.of(EventFlag.SILENT);
        } else {
            eventFlags = EnumSet.of(EventFlag.IMPORTANT);
        }
        if (!TextUtils.isEmpty(info.positiveAction))
            eventFlags.add(EventFlag.POSITIVE_ACTION);
        if (!TextUtils.isEmpty(info.negativeAction))
            eventFlags.add(EventFlag.NEGATIVE_ACTION);
        AppLog.logDebug("ANCSMessageManager.calculateEventTypeFlag -> calculated flags: " + eventFlags);
        return eventFlags;
    }

    /**
     * Replaces any earlier callback; only one media callback is held.
     */
    public void setMediaRequestCallback(@NonNull MediaRequestCallback callback) {
        this.mediaRequestCallback = callback;
    }

    /**
     * Stores the list for the MAC even when the device is not active, so a later subscribe merges
     * it. For an active device the new list is unioned with the existing set, so this call can add
     * capabilities but never remove them.
     */
    @WorkerThread
    public void setDeviceCapabilities(@NonNull String macAddress, @NonNull List<DeviceCapability> capabilities) {
        synchronized (activeDevices) {
            deviceCapabilities.put(macAddress, capabilities);
            final ActiveDevice currDevice = activeDevices.get(macAddress);
            if (currDevice != null) {
                // A new ActiveDevice replaces the old one instead of changing its set in place.
                Set<DeviceCapability> allCaps = new HashSet<>(capabilities.size() + currDevice.deviceCapabilities.size());
                allCaps.addAll(capabilities);
                allCaps.addAll(currDevice.deviceCapabilities);
                activeDevices.put(macAddress, new ActiveDevice(macAddress, allCaps));
            }
        }
    }

    /**
     * Order matters: the transport is set first so handlers and the queue can send, the device is
     * recorded with the union of the given and cached capabilities, the listener is registered,
     * the queue thread is started if needed, and then existing notifications are replayed.
     */
    @WorkerThread
    public void subscribe(@NonNull String macAddress, @NonNull List<DeviceCapability> capabilities, @NonNull IANCSMessageTransport ancsMessageTransport) {
        final StringBuilder sb = new StringBuilder("ANCSMessageManager.subscribe(");
        sb.append(macAddress).append(")");

        AppLog.logDebug(sb.toString());

        // A single transport serves all devices, so each subscribe replaces it for every active
        // device.
        this.transport = ancsMessageTransport;

        synchronized (activeDevices) {
            final List<DeviceCapability> cachedCapabilities = deviceCapabilities.get(macAddress);
            final Set<DeviceCapability> allCaps = new HashSet<>(capabilities);
            if (cachedCapabilities != null) {
                allCaps.addAll(cachedCapabilities);
            }
            // put replaces any earlier entry for this MAC, so subscribing again does not add a
            // second device.
            activeDevices.put(macAddress, new ActiveDevice(macAddress, allCaps));
        }

        final GNCSNotificationManager manager = Injector.get(GNCSNotificationManager.class);
        // The listener is registered on every subscribe call, not only the first.
        manager.registerListener(listener);

        // The thread waits 100 ms after each item it sends.
        if (queueThread == null) {
            queueThread = new QueueThread(100L);
            queueThread.start();
            sb.append("\n * queueThread started w/ 100ms dequeue rate");
        }

        // The cache is replayed, and the missing-permissions broadcast is sent, only when this
        // check passes; otherwise existing notifications are not queued for this subscribe.
        if(SmartNotificationsUtil.isNotifPermissionGrantedAndServiceConnected(sb.toString())) {
            AppLog.logDebug(sb.toString());
            sendExistingNotifications();
            CommonUtilsKt.sendMissingPermissionsBroadcast(GNCSListenerService.getConfig().getAppContext());
        } else {
            AppLog.logDebug(sb.toString());
        }
    }

    /**
     * Removes the device, and when no device is left it unregisters the listener and stops the
     * queue thread. Records still in sourceQueue stay there and are sent by the next thread to the
     * devices active at that time.
     */
    public void unsubscribe(String macAddress) {
        AncsProtoHelper.logDebugMessage("ANCSMessageManager.unsubscribe(", macAddress, ")");

        synchronized (activeDevices) {
            activeDevices.remove(macAddress);
        }

        // lets see if its time to shutdown the queue thread ...
        if (activeDevices.isEmpty()) {
            // shutdown the listener
            final GNCSNotificationManager manager = Injector.get(GNCSNotificationManager.class);
            // With the listener unregistered, notification changes stop being queued until the
            // next subscribe.
            manager.unregisterListener(listener);

            // shutdown the queue thread
            if (queueThread != null) {
                try {
                    AppLog.logDebug("ANCSMessageManager -> 0 active remote devices, shutting down queue thread...");
                    // Sets the flag and interrupts without waiting for the thread to end, so a
                    // send already in progress can finish.
                    queueThread.onDeviceUnsubscribed();
                } finally {
                    // The reference is cleared in finally so the next subscribe starts a new
                    // thread even if the call above throws.
                    queueThread = null;
                }
            }
        }
    }

    /**
     * Holds a device's MAC and its merged capability set; subscribe and setDeviceCapabilities
     * replace the whole instance instead of changing its fields.
     */
    public static class ActiveDevice {
        @NonNull final String macAddress;
        @NonNull final Set<DeviceCapability> deviceCapabilities;

        public ActiveDevice(@NonNull String macAddress,
                            @NonNull Set<DeviceCapability> deviceCapabilities) {
            this.macAddress = macAddress;
            this.deviceCapabilities = deviceCapabilities;
        }
    }

    /**
     * Binds ANCSMessageManager through ANCSMessageManagerFactory using bindSingleton, for Injector
     * lookups.
     */
    public static class InjectorConfiguration extends Module {
        @Override
        public void configure() {
            bindSingleton(ANCSMessageManager.class, new ANCSMessageManagerFactory());
        }
    }

    /**
     * A background thread that takes the queued notification sources from {@link #sourceQueue} and uses
     * {@linkplain #transport} to send them to each device in {@link #activeDevices}.
     */
    public class QueueThread extends Thread {
        /**
         * The pause happens only after an item is sent, not after an empty poll or when the
         * transport is null.
         */
        private final long dequeueRateInMills;
        // set when the thread is interrupted because the last device unsubscribed
        private boolean wasInterruptDueToDeviceUnsubscribe = false;

        /**
         * The constructor of the QueueThread
         * @param timeSpaceBetweenDequeueInMills The time to wait between two dequeue operations
         */
        public QueueThread(long timeSpaceBetweenDequeueInMills) {
            this.dequeueRateInMills = timeSpaceBetweenDequeueInMills;
        }

        /**
         * Sets {@link #wasInterruptDueToDeviceUnsubscribe} flag to communicate to the thread in run() that it
         * was asked to exit because the device unsubscribed. Then it calls interrupt on the thread which
         * would unblock the sleep() or wait() or any other interruptable state the thread was in.
         */
        public void onDeviceUnsubscribed() {
            // The flag is set before interrupt so the InterruptedException handler in run reads it
            // as true.
            this.wasInterruptDueToDeviceUnsubscribe = true;
            interrupt();
        }

        /**
         * Runs the thread loop which checks for NotificationSource items in the queue and sends them to the active devices.
         */
        @Override
        public void run() {
            try {
                // An empty poll just restarts the loop. An interrupt during the sleep throws
                // InterruptedException and ends the thread; one between steps is caught by the
                // isInterrupted checks.
                while (!isInterrupted()) {
                    final ANCSNotificationSourceQueue.NotificationSource item = sourceQueue.poll(60, TimeUnit.SECONDS);
                    if (isInterrupted())
                        return;
                    else if (item == null)
                        continue;
                    // With no transport, the item already taken off the queue is dropped, not put
                    // back.
                    final IANCSMessageTransport currentTransport = transport;
                    if (currentTransport == null)
                        continue;

                    // The lock is held while sending so subscribe, unsubscribe and
                    // setDeviceCapabilities cannot change the device map during iteration.
                    synchronized (activeDevices) {
                        for (final ActiveDevice info : activeDevices.values()) {
                            // Devices that accept modified events after an added one get notifications
                            // that were promoted from modified to new sent back as modified.
                            ANCSNotificationSource source = item.getAncs();
                            // source starts again from item.getAncs() for each device, so a
                            // demotion for one device does not carry over to the next; only the
                            // event ID changes.
                            if (info.deviceCapabilities.contains(DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
                                    && item.getFlags().contains(ANCSNotificationSourceQueue.NotificationSource.Flag.PROMOTED_TO_NEW_FROM_MODIFIED)) {
                                AppLog.logDebug("ANCSMessageManager.QueueThread -> demoting notif ID[" + source.notificationId + "] back to MODIFIED");

                                final EventID eventID = EventID.NOTIFICATION_MODIFIED;
                                source = new ANCSNotificationSource(eventID,
                                                                    source.eventFlags,
                                                                    source.categoryId,
                                                                    source.categoryCount,
                                                                    source.notificationId,
                                                                    source.featureFlags);
                            }
                            AppLog.logDebug("ANCSMessageManager.QueueThread -> sending notif ID [" + source.notificationId + "] to ["
                                    + info.macAddress + "] with event [" + source.eventId.name() + "]");
                            // Serialized separately for each device because the event ID can
                            // differ between devices.
                            currentTransport.sendGncsNotificationSource(source.serialize(), info.macAddress);
                        }
                    }

                    // wait a little between each item
                    Thread.sleep(dequeueRateInMills);
                }
            } catch (final InterruptedException e) {
                // An interrupt from onDeviceUnsubscribed ends the thread quietly; any other
                // interrupt is logged. In both cases run returns.
                if (!wasInterruptDueToDeviceUnsubscribe) {
                    String errMsg = "ANCSMessageManager.QueueThread -> " + (e.getMessage() != null ? e.getMessage() : "");
                    AppLog.logException(e, errMsg);
                }
            } catch (Exception ex) {
                // Any other exception is logged and also ends run, which stops sending until a new
                // thread is started.
                String errMsg = "ANCSMessageManager.QueueThread -> " + (ex.getMessage() != null ? ex.getMessage() : "");
                AppLog.logException(ex, errMsg);
            }
        }
    }

    /**
     * Both methods return raw image bytes. A null return makes handleMediaRequest answer UNKNOWN,
     * and a GNCSMediaException from the large-icon method is caught there and also becomes
     * UNKNOWN.
     */
    public interface MediaRequestCallback {
        byte[] onNotificationLargeIconRequested(@NonNull GNCSNotificationInfo info, @NonNull GNCSMediaRequest request) throws GNCSMediaException;
        byte[] onNotificationRemoteViewImageRequested(@NonNull GNCSNotificationInfo info, @NonNull GNCSMediaRequest request);
    }

    /**
     * Called on whichever thread delivered the bytes to onMessageReceived. positive is true only
     * for ActionID.POSITIVE, action is the raw ID from the request, and text may be null.
     */
    public interface Callback {
        void onAndroidActionRequested(@NonNull GNCSNotificationInfo info, int action, @Nullable String text);
        void onNotificationActionRequested(@NonNull GNCSNotificationInfo info, boolean positive);
    }
}
