/*
 * Turns a StatusBarNotification into a GNCSParsedNotification. parseNotification copies the basic
 * fields into a fresh GNCSNotificationInfo and reuses the cache id and key from any cached entry
 * with the same key and package. It classifies the type through GNCSSettings and fills flags from
 * the extras, the template style and the bubble metadata. Each private helper inspects one aspect
 * (progress, conversation id, bubble suppression, large picture, remote view images, actions) and
 * builds a debug log string as it goes. Actions are parsed either as plain titled actions or, for
 * call-style notifications from non-dialer apps, as answer and decline actions, and the result
 * finally goes through a data mapper chosen with the posting app's version code.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import com.garmin.android.ancs.ANCSMessageBase
import com.garmin.android.gncs.datamappers.AbstractDataMapper
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.persistence.GNCSNotificationAction
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.gncs.telephony.isDialerPackage
import app.notification.AppLog
import java.util.Collections
import java.util.Objects

/**
 * Utility methods for parsing status bar notifications.
 */
internal class GNCSNotificationParser {

    companion object {
        /**
         * The result is 1 or 0, which parseNotification stores directly in isProgressUpdate.
         * Indeterminate progress counts on its own; otherwise progress must be non-zero and max
         * must not be 0, where a missing max defaults to -1 and so passes. Example: progress 40
         * with max 100 gives 1, progress 0 with max 100 gives 0, progress 40 with no max gives 1,
         * and an empty bundle gives 0.
         */
        @VisibleForTesting
        @JvmStatic
        fun isProgressUpdateNotification(bundle: Bundle): Int {
            var isProgressUpdate = false
            if (!bundle.isEmpty) {
                val indeterminate = bundle.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE,
                    false)
                // Check if progress key is set and not 0
                val progressExists = bundle.getInt(Notification.EXTRA_PROGRESS) != 0

                // Check if max progress key is set and not 0
                val maxProgressExists = bundle.getInt(Notification.EXTRA_PROGRESS_MAX, -1) != 0

                // Set progress update flag to true if indeterminate, or if progress and max progress are non-zero.
                isProgressUpdate = (indeterminate || (progressExists && maxProgressExists))
            }

            return if (isProgressUpdate) 1 else 0
        }

        /**
         * Yields the shortcut id only when the template extra names the platform MessagingStyle
         * class and the API level is 26 or higher; every other case, including a null shortcut id,
         * returns the empty string.
         */
        private fun populateConversationId(notification: Notification): String {
            // Conversation id can be extracted from Shortcut id.
            // But this method for extracting shortcut id works only for API Level >= 26.
            var conversationId = ""
            val logMessage = StringBuilder()

            logMessage.append("CONV#").append(" ").append(
                GNCSNotificationParser::class.java.simpleName).append(
                ".").append("populateConversationId ->").append("\n")
            val notificationStyle : String? = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            logMessage.append("Notification has style class : ").append(
                notificationStyle).append("\n");

            if (Objects.equals(notificationStyle, Notification.MessagingStyle::class.java.name)) {
                logMessage.append("Style class matches ").append(
                    Notification.MessagingStyle::class.java.name).append("\n");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    logMessage.append("SDK is >= Build.VERSION_CODES.O").append("\n");
                    notification.shortcutId?.let {
                        conversationId = it
                    }
                }
            }

            logMessage.append("Conversation id populated as ->").append(conversationId).append("\n");
            AppLog.logDebug(logMessage.toString());
            return conversationId;
        }

        /**
         * Checks for the boolean isSuppressed in the returned bubble metadata using
         * [Notification.getBubbleMetadata] from [Notification].
         *
         * @param notification The notification to check.
         * @return `true` if the bubble metadata marks the notification as suppressed.
         */
        private fun shouldSuppressBubbleNotification(notification: Notification): Boolean {
            var isSuppressed = false

            val logMessage = StringBuilder()
            logMessage.append("GNCSNotificationParser.").append("shouldSuppressBubbleNotification ->").append("\n")
            logMessage.append("Is Notification Suppressed : ")

            // Bubble metadata is only read on API 29 and later, so earlier devices and
            // notifications without metadata report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val data: Notification.BubbleMetadata?
                data = notification.bubbleMetadata
                if (data!= null) {
                    isSuppressed = data.isNotificationSuppressed
                }
            }

            logMessage.append(isSuppressed);
            AppLog.logDebug(logMessage.toString());
            return isSuppressed
        }

        /**
         * Parses the wearable actions from a notification.
         *
         * @param notification The notification to parse.
         * @return A list of parsed actions.
         */
        private fun parseWearableActions(notification: Notification):
                List<GNCSNotificationAction> {
            AppLog.logDebug("${GNCSNotificationParser::class.java.simpleName}." +
                    "parseWearableActions -> ")
            // Any Throwable from building the extender or parsing is logged, and an empty list is
            // returned in its place, so parseNotification still completes.
            try {
                val extender = Notification.WearableExtender(notification)
                // Wearable actions go through the same title filter and id numbering as the main
                // actions, with ids starting again at 0 for this list.
                extender.actions?.let {
                    if(!it.isEmpty()) {
                        return parseActions(it)
                    }
                }
                AppLog.logDebug("No wearable actions ".plus("\n"))
            } catch (e: Throwable) {
                AppLog.logDebug("exception handling wearable actions")
            }

            return listOf()
        }

        /**
         * Only a template naming the call style class is treated specially: on API 31 and later
         * the platform Notification.CallStyle name is compared, below that the
         * NotificationCompat.CallStyle name, and any other template falls back to normal action
         * parsing.
         */
        private fun parseActionsForIncomingCallNotifications(notification: Notification): List<GNCSNotificationAction> {
            val mainActions = notification.actions

            val logMessage = StringBuilder()
            logMessage.append("${GNCSNotificationParser::class.java.simpleName}." +
                    "parseActionsForIncomingCallNotifications->" + "\n")
            // A notification without actions returns an empty list before the template is read.
            if (mainActions == null || mainActions.isEmpty()) return Collections.emptyList()

            // Confirm if style of notification is Call Style
            var isIncomingCallNotification = false
            val notificationStyle : String? = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            if(Objects.equals(notificationStyle, if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                Notification.CallStyle::class.java.name else NotificationCompat.CallStyle::class.java.name)) {
                isIncomingCallNotification = true
                logMessage.append("Template is : ").append(notificationStyle).append(" , parsing actions for incoming" +
                        " call notification.\n");
            }

            // If not incoming call notification, parse as normal using parseActions method.
            if(!isIncomingCallNotification) {
                logMessage.append("Template is : ").append(notificationStyle).append(" , not a CALLStyle notification. " +
                        "So parsing actions normally.");
                return parseActions(listOf(*mainActions));
            }

            // Only the answer and decline actions are kept.
            val actions = ArrayList<GNCSNotificationAction>(mainActions.size)
            // Ids count only the kept actions; for actions [Mute, Answer, Decline], Answer gets id
            // 0 as POSITIVE, Decline gets id 1 as NEGATIVE, and Mute is dropped. Neither kept
            // action allows replies.
            var actionId = 0
            for (actionInfo in mainActions) {
                // An action is matched by comparing its PendingIntent with the answer and decline
                // intents in the extras; positive is checked first, so an intent equal to both is
                // counted only as positive.
                val positiveAction = actionInfo.actionIntent.equals(notification.extras.get(Notification.EXTRA_ANSWER_INTENT))
                val negativeAction = !positiveAction && actionInfo.actionIntent.equals(notification.extras.get(Notification.EXTRA_DECLINE_INTENT))

                if (positiveAction) {
                    logMessage.append("Positive Intent Action Found").append(" title: "+actionInfo.title).append("\n");
                    val action = GNCSNotificationAction(
                        actionId,
                        actionInfo.title.toString(),
                        false,
                        GNCSNotificationAction.ActionType.POSITIVE
                    );
                    actions.add(action);
                    actionId++;
                } else if (negativeAction) {
                    logMessage.append("Negative Intent Action Found").append(" title: "+actionInfo.title).append("\n");
                    val action = GNCSNotificationAction(
                        actionId,
                        actionInfo.title.toString(),
                        false,
                        GNCSNotificationAction.ActionType.NEGATIVE
                    );
                    actions.add(action);
                    actionId++;
                }
            }
            AppLog.logDebug(logMessage.toString());
            return actions
        }

        /**
         * Parses the actions from a notification.
         *
         * @param notification The notification whose actions are parsed.
         * @return A list of parsed actions.
         */
        @VisibleForTesting
        @JvmStatic
        fun parseActions(notification: Notification): List<GNCSNotificationAction> {
            val mainActions = notification.actions
            // A null or empty action array gives an empty list without any logging.
            if (mainActions == null || mainActions.isEmpty()) return Collections.emptyList()
            return parseActions(listOf(*mainActions))
        }

        /**
         * Actions with a null or empty title are skipped without using up an id, so ids run
         * consecutively over the kept actions: titles [Reply, "", Mark read] give ids 0 and 1.
         */
        private fun parseActions(actions: List<Notification.Action>): List<GNCSNotificationAction> {
            AppLog.logDebug("${GNCSNotificationParser::class.java.simpleName}." +
                    "parseActions -> \n")
            val resultActions = ArrayList<GNCSNotificationAction>(actions.size)
            var actionIdCounter = 0
            for (action in actions) {
                // Make sure we add some valid display text
                if (action.title == null || action.title.toString().isEmpty()) continue
                val actionData = StringBuilder();
                actionData.append("[ title: ").append(action.title.toString()).append(" , ");
                // Replies are allowed if any remote input accepts free form input
                var allowReplies = false
                // One free-form remote input is enough to allow replies; remote inputs that only
                // offer fixed choices leave it false.
                if (action.remoteInputs != null && action.remoteInputs.isNotEmpty()) {
                    for (remoteInput in action.remoteInputs) {
                        if (remoteInput.allowFreeFormInput) {
                            allowReplies = true
                            break
                        }
                    }
                }

                actionData.append("allowReplies: ").append(allowReplies).append(" ]");
                AppLog.logDebug(actionData.toString())
                resultActions.add(
                    GNCSNotificationAction(
                        actionIdCounter,
                        action.title.toString(),
                        allowReplies
                    )
                )
                actionIdCounter++
            }

            return resultActions
        }

        /**
         * Parses a notification and maps its data.
         *
         * @param context The context used for settings, telephony and package lookups.
         * @param sbn     The notification to parse.
         * @return The parsed notification.
         */
        @SuppressLint("ObsoleteSdkInt")
        @JvmStatic
        fun parseNotification(context: Context, sbn: StatusBarNotification) : GNCSParsedNotification {
            // The lookup uses the composite key of notification key and package, so a notification
            // already in the cache keeps its cache id and key while every other field is taken
            // fresh.
            val cachedNotification: GNCSNotificationInfo? = CacheManager.getNotification(
                GNCSNotificationInfo.createKey(
                    sbn.key,
                    sbn.packageName
                )
            )

            val notificationInfo = GNCSNotificationInfo()
            notificationInfo.packageName = sbn.packageName
            notificationInfo.postTime = sbn.postTime

            if (cachedNotification != null) {
                notificationInfo.cacheId = cachedNotification.cacheId
                notificationInfo.cacheKey = cachedNotification.cacheKey
            }

            val notification = sbn.notification
            notificationInfo.notificationFlags = notification.flags.toInt()
            notificationInfo.numEvents = notification.number
            notificationInfo.priority = notification.priority
            notificationInfo.`when` = notification.`when`
            notificationInfo.notificationKey = sbn.key
            // The group key falls back in order to the notification's own group, then the sbn
            // group key, then the override group key; each later source is used only while the
            // earlier result is null or empty.
            notificationInfo.groupKey = notification.group
            if (TextUtils.isEmpty(notificationInfo.groupKey)) {
                notificationInfo.groupKey = sbn.groupKey
            }

            if (TextUtils.isEmpty(notificationInfo.groupKey)) {
                notificationInfo.groupKey = sbn.overrideGroupKey
            }

            notificationInfo.category = notification.category
            // The type is resolved before the checks below, which branch on MISSED_CALL and
            // INCOMING_CALL.
            notificationInfo.type = GNCSSettings.getInstance().getNotificationTypeForPackage(
                context,
                notificationInfo.packageName, notification.category, notificationInfo.groupKey
            )
            notificationInfo.hasLargeIcon = isLargeIconPresent(notification)
            notificationInfo.isProgressUpdate = isProgressUpdateNotification(notification.extras)
            notificationInfo.conversationId = populateConversationId(notification)
            notificationInfo.isSuppressed = shouldSuppressBubbleNotification(notification)

            if(GNCSNotificationInfo.NotificationType.MISSED_CALL.equals(notificationInfo.type)) {
                // The missed-call number comes from PhoneCallListener's shared value at parse
                // time, not from the notification itself.
                notificationInfo.phoneNumber = PhoneCallListener.missedCallPhoneNumber

                // A number containing any non-whitespace character sets the flag, while an empty
                // or all-space string does not; the flag is assigned, not OR-ed, so it replaces
                // extraFlags on this fresh object.
                notificationInfo.phoneNumber?.let {
                    // The flag is set only if the number has at least one non-whitespace character
                    if (it.any { c -> !Character.isWhitespace(c) }) {
                        AppLog.logDebug("GNCSNotificationParser." +
                                "parseNotification: Notification Type is missed call and phone number is available. Setting PHONE_NUMBER_AVAILABLE flag.")
                        notificationInfo.extraFlags = ANCSMessageBase.FeatureFlag.PHONE_NUMBER_AVAILABLE.flag.toInt()
                    }
                }
            }

            // Remote view image counting runs for one package matched by exact name, and only when
            // the remote setting enables it; an exception is logged and leaves numRemoteViewImages
            // unchanged.
            if ("com.ringapp".equals(sbn.packageName) &&
                SmartNotificationsConfig.getInstance().isRemoteViewImageParsingEnabled()) {
                AppLog.logDebug("GNCSNotificationParser." +
                                "parseNotification: Ring App notification->  Parsing Details : Begin")
                try {
                    val ringAppParsedImages : MutableList<Bitmap>?  = checkForImagesInRingAppNotification(notification)
                    ringAppParsedImages?.let {
                        // The helper returns null rather than an empty list when it finds no
                        // images, so any count set here is at least 1.
                        notificationInfo.numRemoteViewImages = it.size
                        AppLog.logDebug(notificationInfo.numRemoteViewImages.toString() +
                                " RemoteView Images found in ring app notifications")
                    }
                } catch (e: Exception){
                    AppLog.logException(e, "Exception in checkForImagesInRingAppNotification ")
                }
                AppLog.logDebug("GNCSNotificationParser." +
                        "parseNotification: Ring App notification->  Parsing Details : End")
            }


            val actions: List<GNCSNotificationAction>

            // Incoming call notifications from non-dialer apps get their answer and decline
            // actions parsed by intent instead of the normal action parsing.
            if(GNCSNotificationInfo.NotificationType.INCOMING_CALL.equals(notificationInfo.type) &&
                !isDialerPackage(context, sbn.packageName)) {
                AppLog.logDebug("GNCSNotificationParser." +
                        "parseNotification: Incoming call notification from non-dialer app. ")
                actions = parseActionsForIncomingCallNotifications(notification);
            } else {
                // Dialer packages and all other types take the normal path, where actions are kept
                // by title only.
                actions = parseActions(notification)
            }

            // Wearable actions are parsed separately and kept alongside the main actions; the
            // mapper runs last, inside apply, so it receives the fully built parsed object.
            return GNCSParsedNotification(
                notificationInfo,
                cachedNotification,
                notification.extras,
                actions,
                parseWearableActions(notification)
            )
            .apply {
                // Version code of the posting app, or -1 if it is unknown
                val packageName = this.notificationInfo.packageName
                // An empty package name, a null package manager or a package not found leaves the
                // version code at -1; the lookup uses flags 0.
                var versionCode = -1
                if (!TextUtils.isEmpty(packageName)) {
                    val packageManager: PackageManager? = context.packageManager
                    var packageInfo: PackageInfo? = null
                    if (packageManager != null) {
                        try {
                            packageInfo = packageManager.getPackageInfo(packageName!!, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            AppLog.logException(e, "GNCSCoreUtil.getPackageInfo")
                        }
                    }
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode
                    }
                }
                // mapData is called for its effect: apply discards its result and returns the
                // parsed notification.
                AbstractDataMapper
                    .getDataMapper(context, this, versionCode)
                    .mapData(context, this)
            }
        }

        /**
         * Returns null, not an empty list, when the template is not DecoratedCustomViewStyle, when
         * there is no content or big content view, when the parcel yields no bitmaps, or when
         * reading fails.
         */
        private fun checkForImagesInRingAppNotification(
            notification: Notification
        ) : MutableList<Bitmap>?{
            var imagesFound: MutableList<Bitmap>? = null
            val logMessage = StringBuilder()
            logMessage.append("checkForImagesInRingAppNotification => Begin")
                                    .append("\n")
            val notificationStyle : String? = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            logMessage.append("TemplateClass is ").append(notificationStyle).append("\n")

            if(Objects.equals(notificationStyle, Notification.DecoratedCustomViewStyle::class.java.name)) {
                // Only decorated custom view style notifications are checked for remote view images.
                var remoteView = notification.contentView
                // The collapsed content view is preferred; the expanded view is used only when it
                // is null.
                if(remoteView == null) remoteView = notification.bigContentView

                if(remoteView != null) {
                    logMessage.append("RemoteView Found in notification ").append("\n")
                    // The RemoteViews are flattened into a parcel and the parcel is rewound; one
                    // leading int is read for the log only, then a typed Bitmap list is read from
                    // the following position. The parcel is recycled after the try, both on
                    // success and after a caught exception.
                    val parcel = Parcel.obtain()
                    try {
                        // Flatten the remote views into a parcel and read the bitmaps back from it.
                        remoteView.writeToParcel(parcel, 0)
                        parcel.setDataPosition(0)
                        val projectedResourceSize = parcel.readInt()
                        if(projectedResourceSize == 0) {
                            logMessage.append("RemoteView has Single Layout ").append("\n")
                        } else {
                            logMessage.append("RemoteView has Multiple Layouts ").append("\n")
                        }
                        val parcelImages = ArrayList<Bitmap>()
                        parcel.readTypedList(parcelImages, Bitmap.CREATOR)
                        if(parcelImages.isEmpty()) {
                            logMessage.append("Found No images in the RemoteView of notification ").append("\n")
                        } else {
                            logMessage.append("Found ").append(parcelImages.size)
                                .append(" images in the RemoteView of notification")
                                .append("\n")
                            imagesFound = parcelImages
                        }
                    } catch (e: Exception) {
                        AppLog.logException(e, "Error in accessing internalField")
                        logMessage.append("\n")
                    }
                    parcel.recycle()
                }
            }
            logMessage.append("checkForImagesInRingAppNotification => End "+"\n")
            AppLog.logDebug(logMessage.toString());
            return imagesFound;
        }

        /**
         * Returns true only for BigPictureStyle notifications whose extras hold a big large icon
         * or a picture; a plain large icon on any other style gives false.
         */
        private fun isLargeIconPresent(notification:Notification) : Boolean {
            var hasBigPictureStyle = false
            val logMessage = StringBuilder();
            logMessage.append("MMS# ").append(GNCSNotificationParser::class.java.simpleName)
                .append(".")
                .append("isLargeIconPresent ->").append("\n")
            val notificationStyle : String? = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            logMessage.append("Notification has style class : ").append(notificationStyle);
            if(Objects.equals(notificationStyle, Notification.BigPictureStyle::class.java.name)) {
                logMessage.append("Style class matches ").append(
                    Notification.BigPictureStyle::class.java.name).append("\n");
                // Either extra being non-null is enough, and the value's type is not checked.
                val bigContentViewImage = notification.extras.get(Notification.EXTRA_LARGE_ICON_BIG);
                val pictureImage= notification.extras.get(Notification.EXTRA_PICTURE);
                if(bigContentViewImage != null || pictureImage != null){
                    hasBigPictureStyle = true;
                }
            }
            logMessage.append("Notification has largeIcon: ").append(hasBigPictureStyle).append("\n");
            AppLog.logDebug(logMessage.toString());
            return hasBigPictureStyle;
        }
    }
}
