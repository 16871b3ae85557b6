/*
 * Implements one function object whose integer kind, fixed at construction, picks which of several
 * unrelated bodies invoke runs on its single argument. The largest body routes an incoming push
 * message: it parses the raw JSON into a map, matches its notification key to a NotificationType,
 * checks the fields that type needs, and launches the matching work on a coroutine scope. Other
 * kinds store a refreshed push token, configure kotlinx JSON builders for polymorphic message
 * variables, supply a tick label and tank-sensor sort keys, or hide Compose semantics nodes and a
 * TextView. Nothing is kept between calls except the kind.
 */
package androidx.navigation.internal

import app.dive.util3.SsoUtil
import kotlinx.serialization.builtins.nullable
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.network.gcs.dto.gear.DeletedGearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.services.notifications.ChangeType
import com.garmin.android.apps.dive.services.notifications.EntityType
import com.garmin.android.apps.dive.services.notifications.NotificationType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageLocation
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageStatus
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTarget
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTask
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTime
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.lib.pushnotification.PushNotificationMessageWrapper
import com.google.gson.GsonBuilder
import app.dive.util3.AppLogger
import app.dive.util3.PushNotificationUtil
import app.database.queries.DiveActivitySyncJob
import app.database.queries.FenveTixNotifier
import app.gear.reminder.GearReminderManager
import app.gear.reminder.gearChangeNotificationHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.modules.SerializersModule
import weather.api.logFormatted
import app.preferences.PreferencesUtil
import app.notification2.createNotificationTask
import app.notification2.updateNotificationTask
import pushhandlers.DiveNotificationHandler
import app.notification2.StringMapTypeToken
import app.flow.Providers
import app.flow.WrappedEnumSerializer
import views.ViewVisibility
import java.text.NumberFormat
import kotlin.reflect.KClass

// Shared function object; `kind` selects which body runs.
class DispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type its kind expects, so an argument of the wrong type throws
     * ClassCastException. Kind 15 returns a String, kinds 21 and 22 return sort keys, and the
     * other kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            11 -> {
                // Kinds 11, 18, 19, 26, 27, 28 and any unlisted kind only cast the argument and
                // return Unit, so the cast is their whole effect.
                p1 as SemanticsPropertyReceiver
                Unit
            }
            12 -> {
                val wrapper = p1 as PushNotificationMessageWrapper
                var parsed: Any? = null
                try {
                    // Gson parses the raw message into a map. Malformed JSON is swallowed and
                    // leaves parsed null, which ends this branch with Unit and without any log
                    // line.
                    parsed = GsonBuilder().create().fromJson<Any?>(wrapper.rawMessage, StringMapTypeToken().type)
                } catch (ignored: Exception) {
                }
                val messageMap = parsed as Map<*, *>?
                if (messageMap != null) {
                    // A message without notification-key skips the routing below and reaches the
                    // notificationKey-not-found warning after this block.
                    val notificationKey = messageMap["notification-key"] as String?
                    if (notificationKey != null) {
                        AppLogger.debug("DiveFirebaseMessagingService", "Notification found with key: $notificationKey")
                        var knownNotificationType: NotificationType? = null
                        // Each NotificationType is mapped to its wire key, and the loop stops at
                        // the first match. For example, pn_dive_log_renumber selects
                        // FenveTixNumberUpdate. A key that matches none leaves the type null,
                        // which the when below logs as unknown. Because this when is exhaustive, a
                        // new enum entry needs its key added here.
                        for (possibleNotificationType in NotificationType.entries) {
                            val possibleNotificationTypeString: String
                            when (possibleNotificationType) {
                                NotificationType.GearServiceReminder -> {
                                    possibleNotificationTypeString = "pn_dive_gear_service_reminder"
                                }
                                NotificationType.DiveDetail -> {
                                    possibleNotificationTypeString = "pn_dive_entity_crud"
                                }
                                NotificationType.CertificationRenewalReminder -> {
                                    possibleNotificationTypeString =
                                        "pn_dive_certification_renewal_reminder"
                                }
                                NotificationType.FenveTixNumberUpdate -> {
                                    possibleNotificationTypeString = "pn_dive_log_renumber"
                                }
                            }
                            if (possibleNotificationTypeString == notificationKey) {
                                knownNotificationType = possibleNotificationType
                                break
                            }
                        }
                        when (knownNotificationType) {
                            NotificationType.DiveDetail -> {
                                val entityType = messageMap["entityType"]
                                val diveActivity = EntityType.DiveActivity
                                // The expected value comes from EntityType.DiveActivity, so only a
                                // message whose entityType equals DIVE_ACTIVITY gets past this
                                // check. Messages carrying GEAR, POI or no entityType are rejected
                                // with a warning.
                                val expectedEntityType = when (diveActivity) {
                                    EntityType.DiveActivity -> "DIVE_ACTIVITY"
                                    EntityType.Gear -> "GEAR"
                                    EntityType.POI -> "POI"
                                }
                                if (entityType != expectedEntityType) {
                                    AppLogger.warn("DiveNotificationHandler", "entityType not found or is not Dive Activity", null)
                                    return Unit
                                }
                                val changeTypeValue = messageMap["changeType"] as String?
                                if (changeTypeValue == null) {
                                    AppLogger.warn("DiveNotificationHandler", "changeType not found", null)
                                    return Unit
                                }
                                var changeType: ChangeType? = null
                                // The change type is matched by its key string. An unrecognized
                                // value ends the branch with a warning rather than an exception.
                                for (candidate in ChangeType.entries) {
                                    if (candidate.key == changeTypeValue) {
                                        changeType = candidate
                                        break
                                    }
                                }
                                if (changeType == null) {
                                    AppLogger.warn("DiveNotificationHandler", "Unknown changeType found: $changeTypeValue", null)
                                    return Unit
                                }
                                val entityId = messageMap["entityId"] as String?
                                if (entityId != null) {
                                    // toLongOrNull rejects ids that are not numeric or do not fit
                                    // in a Long, such as "12a". These fall through to the same
                                    // entityId-not-found warning as a missing id.
                                    val parsedId = entityId.toLongOrNull()
                                    if (parsedId != null) {
                                        val diveId: Long = parsedId
                                        // Dispatch is by ordinal: 0 launches
                                        // createNotificationTask, 1 launches
                                        // updateNotificationTask, and 2 calls notifyDiveDeleted.
                                        // Reordering the ChangeType entries therefore changes
                                        // which action runs. Create and update run later on
                                        // DiveNotificationHandler.scope, while delete runs at once
                                        // on the calling thread. Any further ordinal throws
                                        // NoWhenBranchMatchedException.
                                        when (changeType.ordinal) {
                                            0 -> {
                                                DiveNotificationHandler.scope.launch { createNotificationTask(diveId) }
                                                return Unit
                                            }
                                            1 -> {
                                                DiveNotificationHandler.scope.launch { updateNotificationTask(diveId) }
                                                return Unit
                                            }
                                            2 -> {
                                                FenveTixNotifier.notifyDiveDeleted(diveId)
                                                return Unit
                                            }
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                    }
                                }
                                AppLogger.warn("DiveNotificationHandler", "entityId not found", null)
                                return Unit
                            }
                            NotificationType.GearServiceReminder,
                            NotificationType.CertificationRenewalReminder -> {
                                // Gear service reminders and certification renewal reminders share
                                // this path. It needs a known changeType and a summary JSON string
                                // before any decoding happens.
                                val changeTypeValue = messageMap["changeType"] as String?
                                if (changeTypeValue == null) {
                                    AppLogger.warn("GearNotificationHandler", "changeType not found", null)
                                    return Unit
                                }
                                var changeType: ChangeType? = null
                                for (candidate in ChangeType.values()) {
                                    if (candidate.key == changeTypeValue) {
                                        changeType = candidate
                                        break
                                    }
                                }
                                if (changeType == null) {
                                    AppLogger.warn("GearNotificationHandler", "Unknown changeType found: $changeTypeValue", null)
                                    return Unit
                                }
                                val summaryJson = messageMap["summary"] as String?
                                if (summaryJson == null) {
                                    AppLogger.warn("GearNotificationHandler", "summary not found", null)
                                    return Unit
                                }
                                // For a Delete change, only the gear id from DeletedGearSummary is
                                // kept, and summary stays null. Every other change decodes a full
                                // GearSummary and passes it on. Either decode failure is logged,
                                // becomes null, and ends the branch with a warning.
                                val gearId: Long?
                                val summary: GearSummary?
                                if (changeType == ChangeType.Delete) {
                                    var decoded: Any?
                                    try {
                                        decoded = Providers.json.decodeFromString(
                                            DeletedGearSummary.serializer().nullable as DeserializationStrategy<Any?>,
                                            summaryJson
                                        )
                                    } catch (e: Exception) {
                                        logFormatted("Decode failed. ", e.message, "Serialization")
                                        decoded = null
                                    }
                                    val deletedSummary = decoded as DeletedGearSummary?
                                    if (deletedSummary == null) {
                                        AppLogger.warn("GearNotificationHandler", "Unabled to parse deleted gear summary", null)
                                        return Unit
                                    }
                                    gearId = deletedSummary.gearId
                                    summary = null
                                } else {
                                    var decoded: Any?
                                    try {
                                        decoded = Providers.json.decodeFromString(
                                            GearSummary.serializer().nullable as DeserializationStrategy<Any?>,
                                            summaryJson
                                        )
                                    } catch (e: Exception) {
                                        logFormatted("Decode failed. ", e.message, "Serialization")
                                        decoded = null
                                    }
                                    summary = decoded as GearSummary?
                                    if (summary == null) {
                                        AppLogger.warn("GearNotificationHandler", "Unable to parse $changeType gear summary", null)
                                        return Unit
                                    }
                                    gearId = summary.gearId
                                }
                                // A summary that decodes but carries no gear id is rejected here
                                // too, so the handler never receives a null id.
                                if (gearId == null) {
                                    AppLogger.warn("GearNotificationHandler", "Null gear id", null)
                                    return Unit
                                }
                                // The application context is fetched on the calling thread and
                                // captured, together with the change type, id and summary, by the
                                // launched coroutine. The method returns before
                                // gearChangeNotificationHandler runs.
                                val context = AppHelpers.getAppContext()
                                val gearIdValue: Long = gearId
                                AppLogger.debug("GearReminderManager", "Handling gear update")
                                GearReminderManager.scope.launch {
                                    gearChangeNotificationHandler(changeType, context, gearIdValue, summary)
                                }
                                return Unit
                            }
                            NotificationType.FenveTixNumberUpdate -> {
                                // The whole message map is handed to DiveActivitySyncJob, whose
                                // run executes inside a coroutine on FenveTixNotifier.scope. This
                                // branch checks none of the map's fields.
                                FenveTixNotifier.scope.launch { with(DiveActivitySyncJob(messageMap as Map<String, String>)) { run() } }
                                return Unit
                            }
                            null -> {
                                AppLogger.warn("DiveFirebaseMessagingService", "Unknown notification entity type found: $notificationKey", null)
                                return Unit
                            }
                        }
                    }
                    // This is reached only when notification-key is absent, because every matched
                    // type returns earlier.
                    AppLogger.warn("DiveFirebaseMessagingService", "notificationKey not found", null)
                }
                Unit
            }
            13 -> {
                val token = p1 as String?
                if (token != null) {
                    // Work happens only for a non-null token that differs from the stored one, so
                    // delivering the same token again does nothing. The new token is stored and
                    // the registered flag is set to false first. Registration follows only for a
                    // signed-in user; otherwise the token waits with the flag false.
                    if (PreferencesUtil.getStringPreference("FirebaseInstanceIdTokenKey", true) != token) {
                        PreferencesUtil.putStringPreference("FirebaseInstanceIdTokenKey", token, true)
                        PreferencesUtil.putBooleanPreference(false, "NotificationTokenRegisteredKey", true)
                        if (SsoUtil.isUserSignedIn(false)) {
                            PushNotificationUtil.registerPushNotifications()
                        }
                    }
                }
                Unit
            }
            // Kinds 14, 16, 23 and 24 mark the semantics node invisibleToUser, which hides it from
            // accessibility services.
            14 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            15 -> {
                // The tick is formatted with the default-locale number format, and a plus is
                // appended for the value 6, so 6 becomes "6+" and 1234 may become "1,234"
                // depending on locale. The comparison is against the Int 6, so a Long or Double
                // six gets no plus.
                var tick = NumberFormat.getNumberInstance().format(p1)
                if (p1 == 6) {
                    tick = tick + "+"
                }
                tick
            }
            16 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            17 -> {
                val json = p1 as JsonBuilder
                // Five TsbMessage enum types are registered as polymorphic subclasses of
                // TsbMessageVariable, each wrapped in WrappedEnumSerializer. The pairs are
                // collected first and then registered in one new SerializersModule, which replaces
                // any module already set on the builder.
                val baseClass = TsbMessageVariable::class
                val list = ArrayList<Pair<KClass<*>, KSerializer<*>>>()
                list.add(Pair(TsbMessageLocation::class, WrappedEnumSerializer(TsbMessageLocation.serializer() as KSerializer<Enum<*>>)))
                list.add(Pair(TsbMessageStatus::class, WrappedEnumSerializer(TsbMessageStatus.serializer() as KSerializer<Enum<*>>)))
                list.add(Pair(TsbMessageTarget::class, WrappedEnumSerializer(TsbMessageTarget.serializer() as KSerializer<Enum<*>>)))
                list.add(Pair(TsbMessageTask::class, WrappedEnumSerializer(TsbMessageTask.serializer() as KSerializer<Enum<*>>)))
                list.add(Pair(TsbMessageTime::class, WrappedEnumSerializer(TsbMessageTime.serializer() as KSerializer<Enum<*>>)))
                json.serializersModule = SerializersModule {
                    for (pair in list) {
                        polymorphic(
                            baseClass,
                            pair.first as KClass<TsbMessageVariable>,
                            pair.second as KSerializer<TsbMessageVariable>
                        )
                    }
                }
                Unit
            }
            18 -> {
                p1 as ClassSerialDescriptorBuilder
                Unit
            }
            19 -> {
                p1 as ClassSerialDescriptorBuilder
                Unit
            }
            // The JSON key that carries the polymorphic type name becomes taskKey instead of the
            // library default of type, so encoded polymorphic payloads name their subclass under
            // taskKey.
            20 -> {
                (p1 as JsonBuilder).classDiscriminator = "taskKey"
                Unit
            }
            // Kinds 21 and 22 are the sort keys of DiveDetail.sortedTankSensors: gas-rate sensors first, then
            // by name.
            21 -> !(p1 as TankSensorLite).usedForGasRate
            // Boolean keys sort false first. Kind 21 turns a gas-rate sensor into false so it
            // sorts ahead, and kind 22 then orders sensors with equal flags by name.
            22 -> (p1 as TankSensorLite).name
            23 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            24 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            25 -> {
                // The argument must be a TextView; ViewVisibility hides it.
                ViewVisibility.setVisible(p1 as TextView, false)
                Unit
            }
            26 -> {
                p1 as String
                Unit
            }
            27 -> {
                p1 as String
                Unit
            }
            28 -> {
                p1 as Boolean
                Unit
            }
            else -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
        }
    }
}
