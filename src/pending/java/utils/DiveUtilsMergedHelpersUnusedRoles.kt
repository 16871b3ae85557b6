// Members of DiveUtilsMergedHelpers that no file calls and whose classes stand nowhere in the tree; kept out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package utils

import android.content.Context
import android.location.Address
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import com.garmin.android.apps.dive.type.DiveReadinessFeedbackPhrase
import com.garmin.android.apps.dive.type.DiveReadinessJetlagSeverity
import com.garmin.android.apps.dive.type.DiveReadinessSleepQuality
import com.garmin.android.apps.dive.type.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.states.SleepState
import com.garmin.android.apps.dive.ui.logs.chart.TooltipEntry
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.renrilio.from
import com.garmin.android.framework.util.location.Place
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.github.mikephil.charting.data.Entry
import common.CameraPosition
import common.MapCamera
import common.MapCameraImpl
import connection.ConnectionRegistry
import doublelabel.DoubleLabelClickListener
import doublelabel.DoubleLabelLog
import filesystem.FilePath
import filesystem.FileStore
import formatting.PlaceholderTransform
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.LinkedList
import kotlin.math.abs
import logsupport.LogSink
import logutil.LogHelpers
import misc.MapValues
import monkeyc.MonkeyArray
import monkeyc.MonkeyBoolean
import monkeyc.MonkeyCharValue
import monkeyc.MonkeyContainer
import monkeyc.MonkeyDictionary
import monkeyc.MonkeyDouble
import monkeyc.MonkeyFloat
import monkeyc.MonkeyInt
import monkeyc.MonkeyLong
import monkeyc.MonkeyNull
import monkeyc.MonkeyObjectList
import monkeyc.MonkeyString
import monkeyc.MonkeyStringTable
import monkeyc.MonkeyValue
import networkinterceptors.SuspendingInterceptor
import okhttp3.OkHttpClient
import parsing.NumberParsing
import passcode.PasscodeMode
import app.readiness2.ReadinessDayData
import readinessmappings.ReadinessCases
import readinessmodel.DiveReadinessDay
import rtsutils.RtsLog
import rtsutils.RtsStrings
import serialization.MonkeySerializer
import services.DisabledHandler
import services.ServiceCapability
import settingsconfig.ItemConfig
import transfer.TransferRecord
import transferlog.TransferLogDetail

internal object DiveUtilsMergedHelpersUnusedRoles {
        @JvmStatic
        fun LogSink.logAtSeverity(tag: String, transfer: TransferRecord) {
            val status = transfer.status
            val message = tag + "(" + status + "): " + transfer
            val ordinal = status.ordinal
            // Ordinals 2, 4 and 5 log as warnings. Every other status goes through logWithError,
            // with the flag set when the status is not terminal. This depends on the enum's
            // declaration order.
            if (ordinal != 2 && ordinal != 4 && ordinal != 5) {
                LogHelpers.logWithError(this, message, TransferLogDetail(transfer, 4), !status.isTerminal)
            } else {
                warn(message)
            }
        }

        @JvmStatic
        fun PasscodeMode.mapPasscodeMode(): PasscodeMode? =
            when (ordinal) {
                0 -> PasscodeMode.CHANGE_PASSCODE
                1 -> PasscodeMode.REENTER_PASSCODE
                2 -> PasscodeMode.REENTER_PASSCODE
                else -> null
            }

        /**
         * Layout: optional string section (marker 0xABCDABCD, length, entries),
         * then the object section (marker 0xDA7ADA7A, length, objects).
         */
        @JvmStatic
        fun serializeMonkeyC(value: Any?): ByteArray {
            val serializer = MonkeySerializer(27, false)
            val strings = MonkeyStringTable()
            serializer.strings = strings
            val objects = MonkeyObjectList()
            objects.writeQueue = LinkedList()
            serializer.objects = objects
            // The root is appended and its strings collected before any buffer is allocated, so
            // both byte sizes are known up front.
            val root = MonkeyValue.of(value)
            objects.append(root)
            serializer.collectStrings(root)
            // strings.byteSize must equal the sum of the entries written below (text length + 3
            // each), or put() overflows.
            val stringBuffer = ByteBuffer.allocate(strings.byteSize)
            for (index in 0 until strings.size) {
                val entry = strings[index] as MonkeyString
                // Entry layout: a 2-byte length that counts the terminator, the UTF-8 text, then a
                // zero byte. "abc" gives 00 04 61 62 63 00, six bytes.
                val entryBuffer = ByteBuffer.allocate(entry.text.toByteArray(Charsets.UTF_8).size + 3)
                entryBuffer.putShort((entry.text.toByteArray(Charsets.UTF_8).size + 1).toShort())
                entryBuffer.put(entry.text.toByteArray(Charsets.UTF_8))
                entryBuffer.put(0.toByte())
                stringBuffer.put(entryBuffer.array())
            }
            val stringBytes = stringBuffer.array()
            val objectList = serializer.objects as MonkeyObjectList
            val queue = objectList.writeQueue
            // Clearing first means only the list's current contents seed the walk.
            queue.clear()
            queue.addAll(objectList)
            val objectBuffer = ByteBuffer.allocate(objectList.byteSize)
            var current: MonkeyValue?
            do {
                current = queue.poll()
                if (current != null) {
                    objectBuffer.put(current.toBytes())
                    if (current is MonkeyContainer) {
                        queue.addAll(current.children())
                    }
                }
            } while (current != null)
            val objectBytes = objectBuffer.array()
            // With strings, the total is an 8-byte string header, the strings, an 8-byte object
            // header and the objects (hence +16). Without strings, only the object header is added
            // (+8).
            val result = ByteBuffer.allocate(
                if (stringBytes.size > 0) stringBytes.size + 16 + objectBytes.size else objectBytes.size + 8,
            )
            if (stringBytes.size > 0) {
                // These ints are the signed forms of 0xABCDABCD and 0xDA7ADA7A from the layout
                // above. ByteBuffer writes them big-endian.
                result.putInt(-1412584499)
                result.putInt(stringBytes.size)
                result.put(stringBytes)
            }
            result.putInt(-629482886)
            result.putInt(objectBytes.size)
            result.put(objectBytes)
            return result.array()
        }

        /** Bit 2 of [defaultsMask] selects the default padding, bit 4 turns on animation. */
        @JvmStatic
        fun moveCameraToBounds(camera: MapCamera, bounds: MapBounds, padding: Float, defaultsMask: Int) {
            // With defaultsMask 6 the padding becomes 50 and the move animates.
            val resolvedPadding = if ((defaultsMask and 2) != 0) 50.0f else padding
            val animate = (defaultsMask and 4) != 0
            (camera as MapCameraImpl).moveToBounds(bounds, resolvedPadding, animate)
        }

        @JvmStatic
        fun setDoubleLabelClickListener(
            fragment: Fragment,
            view: View,
            title: String?,
            config: ItemConfig?,
            settingsViewModel: SettingsViewModel,
            sliceData: Map<String, Any?>?,
        ) {
            DoubleLabelLog.logger.debug("setDoubleLabelClickListener: ")
            view.setOnClickListener(DoubleLabelClickListener(fragment, settingsViewModel, sliceData, config, title, 0))
        }

        @JvmStatic
        fun ReadinessDayData.readinessDayData(): DiveReadinessDay? {
            // Without a day timestamp there is no readiness day at all.
            val day = dayLocalDateTimeSeconds ?: return null
            var jetLag = jetLagSeverity
            if (jetLag != null) {
                val factorClass = dayFactorClass
                // Jet lag survives only when the factor classification maps to case 4 or 5. A null
                // classification or cases 1 to 3 clear it, and any other case value throws.
                val caseIndex =
                    if (factorClass == null) -1 else ReadinessCases.factorClassificationCases[factorClass.ordinal]
                if (caseIndex == -1 || caseIndex == 1 || caseIndex == 2 || caseIndex == 3) {
                    jetLag = null
                } else if (caseIndex != 4 && caseIndex != 5) {
                    throw NoWhenBranchMatchedException()
                }
            }
            val time = CompDateTime(day)
            val nap = isNap ?: false
            // A missing onboarding flag counts as onboarding, so notOnboarding defaults to false.
            val notOnboarding = !(isOnboarding ?: true)
            val severity = when (jetLag) {
                null -> null
                DiveReadinessJetlagSeverity.MODERATE -> DiveReadinessJetLagSeverity.Moderate
                DiveReadinessJetlagSeverity.NONE -> DiveReadinessJetLagSeverity.None
                DiveReadinessJetlagSeverity.SEVERE -> DiveReadinessJetLagSeverity.Severe
                DiveReadinessJetlagSeverity.SIGNIFICANT -> DiveReadinessJetLagSeverity.Significant
                DiveReadinessJetlagSeverity.SLIGHT -> DiveReadinessJetLagSeverity.Slight
                DiveReadinessJetlagSeverity.UNKNOWN,
                DiveReadinessJetlagSeverity.`$UNKNOWN` -> DiveReadinessJetLagSeverity.Unknown
                else -> throw NoWhenBranchMatchedException()
            }
            val sportSpecific = isSportSpecific ?: false
            val state = when (sleepQuality) {
                null -> null
                DiveReadinessSleepQuality.EXCELLENT -> SleepState.Excellent
                DiveReadinessSleepQuality.FAIR -> SleepState.Fair
                DiveReadinessSleepQuality.GOOD -> SleepState.Good
                DiveReadinessSleepQuality.POOR -> SleepState.Poor
                DiveReadinessSleepQuality.UNKNOWN,
                DiveReadinessSleepQuality.`$UNKNOWN` -> SleepState.Unknown
                else -> throw NoWhenBranchMatchedException()
            }
            val status = when (trainingHistoryTrainingStatus) {
                null -> null
                TrainingHistoryTrainingStatus.DETRAINING ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Detraining
                TrainingHistoryTrainingStatus.INVALID,
                TrainingHistoryTrainingStatus.`$UNKNOWN` ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Invalid
                TrainingHistoryTrainingStatus.MAINTAINING ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Maintaining
                TrainingHistoryTrainingStatus.NO_STATUS ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.NoStatus
                TrainingHistoryTrainingStatus.OVERREACHING ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Overreaching
                TrainingHistoryTrainingStatus.PEAKING ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Peaking
                TrainingHistoryTrainingStatus.PRODUCTIVE ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Productive
                TrainingHistoryTrainingStatus.RECOVERY ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Recovery
                TrainingHistoryTrainingStatus.STRAINED ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Strained
                TrainingHistoryTrainingStatus.UNPRODUCTIVE ->
                    com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus.Unproductive
                else -> throw NoWhenBranchMatchedException()
            }
            val feedback = when (phrase) {
                null -> null
                DiveReadinessFeedbackPhrase.CNS_ELEVATED -> DiveReadinessFeedback.CNSElevated
                DiveReadinessFeedbackPhrase.CNS_NEAR_LIMIT -> DiveReadinessFeedback.CNSNearLimit
                DiveReadinessFeedbackPhrase.CNS_OVER_LIMIT -> DiveReadinessFeedback.CNSOverLimit
                DiveReadinessFeedbackPhrase.GOOD_100 -> DiveReadinessFeedback.Good100
                DiveReadinessFeedbackPhrase.GOOD_GENERIC -> DiveReadinessFeedback.GoodGeneric
                DiveReadinessFeedbackPhrase.GOOD_SLEEP_HISTORY -> DiveReadinessFeedback.GoodSleepHistory
                DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_OVERREACHING ->
                    DiveReadinessFeedback.GoodTrainingStatusOverreaching
                DiveReadinessFeedbackPhrase.GOOD_TRAINING_STATUS_STRAINED ->
                    DiveReadinessFeedback.GoodTrainingStatusStrained
                DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECENT_INTENSE_EXERCISE ->
                    DiveReadinessFeedback.IncreasedDcsRiskRecentIntenseExercise
                DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_RECOVERY_TIME ->
                    DiveReadinessFeedback.IncreasedDcsRiskRecoveryTime
                DiveReadinessFeedbackPhrase.INCREASED_DCS_RISK_VERY_RECENT_EXERCISE ->
                    DiveReadinessFeedback.IncreasedDcsRiskVeryRecentExercise
                DiveReadinessFeedbackPhrase.LOW_GENERIC -> DiveReadinessFeedback.LowGeneric
                DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_DAY -> DiveReadinessFeedback.LowOneBodyBatteryDay
                DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_EVENING ->
                    DiveReadinessFeedback.LowOneBodyBatteryEvening
                DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_MORNING ->
                    DiveReadinessFeedback.LowOneBodyBatteryMorning
                DiveReadinessFeedbackPhrase.LOW_ONE_BODY_BATTERY_PAST_SLEEP_TIME ->
                    DiveReadinessFeedback.LowOneBodyBatteryPastSleepTime
                DiveReadinessFeedbackPhrase.LOW_ONE_JET_LAG -> DiveReadinessFeedback.LowOneJetLag
                DiveReadinessFeedbackPhrase.LOW_ONE_RECOVERY_TIME -> DiveReadinessFeedback.LowOneRecoveryTime
                DiveReadinessFeedbackPhrase.LOW_ONE_SLEEP_SCORE -> DiveReadinessFeedback.LowOneSleepScore
                DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_JET_LAG ->
                    DiveReadinessFeedback.LowTwoBodyBatteryJetLag
                DiveReadinessFeedbackPhrase.LOW_TWO_BODY_BATTERY_RECOVERY_TIME ->
                    DiveReadinessFeedback.LowTwoBodyBatteryRecoveryTime
                DiveReadinessFeedbackPhrase.LOW_TWO_RECOVERY_TIME_JET_LAG ->
                    DiveReadinessFeedback.LowTwoRecoveryTimeJetLag
                DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_BODY_BATTERY -> DiveReadinessFeedback.LowTwoSleepBodyBattery
                DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.LowTwoSleepJetLag
                DiveReadinessFeedbackPhrase.LOW_TWO_SLEEP_RECOVERY_TIME ->
                    DiveReadinessFeedback.LowTwoSleepRecoveryTime
                DiveReadinessFeedbackPhrase.MISSED_DECO_STOP -> DiveReadinessFeedback.MissedDecoStop
                DiveReadinessFeedbackPhrase.MODERATE_GENERIC -> DiveReadinessFeedback.ModerateGeneric
                DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_DAY ->
                    DiveReadinessFeedback.ModerateOneBodyBatteryDay
                DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_EVENING ->
                    DiveReadinessFeedback.ModerateOneBodyBatteryEvening
                DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_MORNING ->
                    DiveReadinessFeedback.ModerateOneBodyBatteryMorning
                DiveReadinessFeedbackPhrase.MODERATE_ONE_BODY_BATTERY_PAST_SLEEP_TIME ->
                    DiveReadinessFeedback.ModerateOneBodyBatteryPastSleepTime
                DiveReadinessFeedbackPhrase.MODERATE_ONE_JET_LAG -> DiveReadinessFeedback.ModerateOneJetLag
                DiveReadinessFeedbackPhrase.MODERATE_ONE_RECOVERY_TIME -> DiveReadinessFeedback.ModerateOneRecoveryTime
                DiveReadinessFeedbackPhrase.MODERATE_ONE_SLEEP_SCORE -> DiveReadinessFeedback.ModerateOneSleepScore
                DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_JET_LAG ->
                    DiveReadinessFeedback.ModerateTwoBodyBatteryJetLag
                DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_RECOVERY_TIME ->
                    DiveReadinessFeedback.ModerateTwoBodyBatteryRecoveryTime
                DiveReadinessFeedbackPhrase.MODERATE_TWO_BODY_BATTERY_SLEEP_HISTORY ->
                    DiveReadinessFeedback.ModerateTwoBodyBatterySleepHistory
                DiveReadinessFeedbackPhrase.MODERATE_TWO_JET_LAG_SLEEP_HISTORY ->
                    DiveReadinessFeedback.ModerateTwoJetLagSleepHistory
                DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_JET_LAG ->
                    DiveReadinessFeedback.ModerateTwoRecoveryTimeJetLag
                DiveReadinessFeedbackPhrase.MODERATE_TWO_RECOVERY_TIME_SLEEP_HISTORY ->
                    DiveReadinessFeedback.ModerateTwoRecoveryTimeSleepHistory
                DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_BODY_BATTERY ->
                    DiveReadinessFeedback.ModerateTwoSleepBodyBattery
                DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.ModerateTwoSleepJetLag
                DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_RECOVERY_TIME ->
                    DiveReadinessFeedback.ModerateTwoSleepRecoveryTime
                DiveReadinessFeedbackPhrase.MODERATE_TWO_SLEEP_SLEEP_HISTORY ->
                    DiveReadinessFeedback.ModerateTwoSleepHistory
                // INVALID, NO_DATA and the catch-all value all become NoData, so they cannot be
                // told apart afterwards.
                DiveReadinessFeedbackPhrase.INVALID,
                DiveReadinessFeedbackPhrase.NO_DATA,
                DiveReadinessFeedbackPhrase.`$UNKNOWN` -> DiveReadinessFeedback.NoData
                DiveReadinessFeedbackPhrase.NO_SLEEP_DATA -> DiveReadinessFeedback.NoSleepData
                DiveReadinessFeedbackPhrase.OTU_NEAR_LIMIT -> DiveReadinessFeedback.OTUNearLimit
                DiveReadinessFeedbackPhrase.OTU_OVER_LIMIT -> DiveReadinessFeedback.OTUOverLimit
                DiveReadinessFeedbackPhrase.POOR_GENERIC -> DiveReadinessFeedback.PoorGeneric
                DiveReadinessFeedbackPhrase.POOR_ONE_BODY_BATTERY -> DiveReadinessFeedback.PoorOneBodyBattery
                DiveReadinessFeedbackPhrase.POOR_ONE_JET_LAG -> DiveReadinessFeedback.PoorOneJetLag
                DiveReadinessFeedbackPhrase.POOR_ONE_RECOVERY_TIME -> DiveReadinessFeedback.PoorOneRecoveryTime
                DiveReadinessFeedbackPhrase.POOR_ONE_SLEEP_SCORE -> DiveReadinessFeedback.PoorOneSleepScore
                DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_JET_LAG ->
                    DiveReadinessFeedback.PoorTwoBodyBatteryJetLag
                DiveReadinessFeedbackPhrase.POOR_TWO_BODY_BATTERY_RECOVERY_TIME ->
                    DiveReadinessFeedback.PoorTwoBodyBatteryRecoveryTime
                DiveReadinessFeedbackPhrase.POOR_TWO_RECOVERY_TIME_JET_LAG ->
                    DiveReadinessFeedback.PoorTwoRecoveryTimeJetLag
                DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_BODY_BATTERY ->
                    DiveReadinessFeedback.PoorTwoSleepBodyBattery
                DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_JET_LAG -> DiveReadinessFeedback.PoorTwoSleepJetLag
                DiveReadinessFeedbackPhrase.POOR_TWO_SLEEP_RECOVERY_TIME ->
                    DiveReadinessFeedback.PoorTwoSleepRecoveryTime
                DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_10MIN -> DiveReadinessFeedback.SurfaceInterval10Min
                DiveReadinessFeedbackPhrase.SURFACE_INTERVAL_1HR -> DiveReadinessFeedback.SurfaceInterval1Hr
                DiveReadinessFeedbackPhrase.VIOLATED_DECO_CEILING -> DiveReadinessFeedback.ViolatedDecoCeiling
                else -> throw NoWhenBranchMatchedException()
            }
            // Missing flags default to false, and a missing classification defaults to
            // NOT_AVAILABLE.
            val safetyConcern = isSafetyConcern ?: false
            val factorReadiness = isFactorReadiness ?: false
            val sportActivityReady = isSportActivityReady ?: false
            val classification = factorReadinessClass ?: DiveReadinessFactorClassification.NOT_AVAILABLE
            // Arguments are positional, so this order must follow the DiveReadinessDay
            // constructor.
            return DiveReadinessDay(
                time,
                safetyConcernDetails,
                nap,
                notOnboarding,
                severity,
                factorReadinessRgbColor,
                sportSpecific,
                dayUid,
                dayScore,
                state,
                status,
                feedback,
                safetyConcern,
                medicalReadiness,
                logicVersionNumber,
                factorReadiness,
                sportActivityReady,
                classification,
            )
        }

        @JvmStatic
        suspend fun allInterceptorsReady(client: OkHttpClient): Boolean =
            client.interceptors.filterIsInstance<SuspendingInterceptor>().all { interceptor -> interceptor.isReady() }

        @JvmStatic
        fun hasSupportedCapability(connectionId: String): Boolean {
            var result = false
            // Returns false unless the connection exists and is connected. Capabilities are read
            // from the registry's configuration, and a ServiceCapability with a DisabledHandler
            // does not count. Any Throwable, errors included, yields false.
            try {
                val registry = ConnectionRegistry.getInstance()
                val connection = registry.findConnection(connectionId)
                if (connection != null && connection.isConnected()) {
                    result = registry.configuration.capabilities.any { capability ->
                        capability is ServiceCapability && capability.handler !is DisabledHandler
                    }
                }
            } catch (e: Throwable) {
                // Any lookup failure counts as unsupported
            }
            return result
        }

        /** Bit 2 of [defaultsMask] turns on animation, bit 4 selects the default zoom. */
        @JvmStatic
        fun setCameraToLocation(camera: MapCamera, location: Location, zoom: Float, defaultsMask: Int) {
            // Bit roles are the reverse of moveCameraToBounds. With defaultsMask 2 the move
            // animates at the given zoom; with 4 it jumps to zoom 12 without animating.
            val animate = (defaultsMask and 2) != 0
            val resolvedZoom = if ((defaultsMask and 4) != 0) 12.0f else zoom
            val cameraImpl = camera as MapCameraImpl
            cameraImpl.setCamera(CameraPosition(animate, location, resolvedZoom, null))
        }

        /** Creates an empty file at [path] when none exists yet. */
        @JvmStatic
        fun createIfMissing(path: FilePath, fileStore: FileStore) {
            if (!fileStore.exists(path)) {
                // The sink is opened only to create the file and is closed at once. Runtime
                // exceptions from close propagate; checked ones are ignored.
                val closeable: Closeable = fileStore.openSink(path, false)
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    // Ignored: the file only needs to exist
                }
            }
        }

        /** Deletes everything below [path]; [path] itself stays. */
        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(path: FilePath, fileStore: FileStore) {
            // A missing directory is not an error; the call simply returns.
            val children = try {
                fileStore.list(path)
            } catch (e: FileNotFoundException) {
                return
            }
            // Deletion carries on past failures, and only the first IOException is rethrown at the
            // end.
            var failure: IOException? = null
            for (child in children) {
                try {
                    // A directory's contents are removed before the directory entry itself.
                    if (fileStore.metadata(child).isDirectory) {
                        deleteRecursively(child, fileStore)
                    }
                    fileStore.delete(child)
                } catch (e: IOException) {
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun deserializeMonkeyC(bytes: ByteArray): MonkeyObjectList {
            val buffer = ByteBuffer.wrap(bytes)
            // A leading string-section marker (0xABCDABCD as a signed int) is followed by that
            // section's length. Any other first int means there is no string section, and the
            // object header is read from byte 0.
            val stringSectionSize = if (buffer.int == -1412584499) buffer.int else 0
            val objectSectionStart: Int
            val strings: MonkeyStringTable?
            if (stringSectionSize > 0) {
                // The string section must fit after its 8-byte header, so a size larger than
                // bytes.size - 8 fails before anything is copied.
                if (stringSectionSize > bytes.size - 8) {
                    throw BufferUnderflowException()
                }
                objectSectionStart = stringSectionSize + 8
                val stringBytes = Arrays.copyOfRange(bytes, 8, objectSectionStart)
                strings = MonkeyStringTable()
                strings.textByOffset = HashMap()
                val length = stringBytes.size
                var offset = 0
                while (offset < length) {
                    // Each entry: 2-byte length (text plus terminator), UTF-8 text, 0 terminator
                    if (offset + 2 > length) {
                        throw BufferUnderflowException()
                    }
                    // The length is a signed big-endian short, so a value above 32767 comes out
                    // negative and fails the check below.
                    val entryLength = ByteBuffer.wrap(stringBytes, offset, 2).short.toInt()
                    val textStart = offset + 2
                    // entryLength counts the terminator, so it must be at least 1 and must fit in
                    // what remains after the length field.
                    if (entryLength < 1 || entryLength > length - textStart) {
                        throw BufferUnderflowException()
                    }
                    val next = entryLength + textStart
                    // next - 1 drops the zero terminator. For "abc" the entry is 00 04 61 62 63
                    // 00, and the text spans three bytes.
                    val textBytes = Arrays.copyOfRange(stringBytes, textStart, next - 1)
                    // Keys are the byte offset of each entry's length field, counted from the
                    // start of the string data.
                    strings.textByOffset.put(offset, String(textBytes, Charsets.UTF_8))
                    offset = next
                }
            } else {
                objectSectionStart = 0
                strings = null
            }
            val objectDataStart = objectSectionStart + 8
            if (objectDataStart > bytes.size) {
                throw BufferUnderflowException()
            }
            val header = ByteBuffer.wrap(bytes, objectSectionStart, 8)
            // The object marker is read only to move past it; only the size that follows is used.
            header.int
            val objectSectionSize = header.int
            // A negative or too-large size is rejected, so copyOfRange never runs past the input.
            if (objectSectionSize < 0 || objectSectionSize > bytes.size - objectDataStart) {
                throw BufferUnderflowException()
            }
            val objectDataEnd = objectSectionSize + objectDataStart
            val objectBytes = Arrays.copyOfRange(bytes, objectDataStart, objectDataEnd)
            val objects = MonkeyObjectList()
            objects.readQueue = LinkedList()
            objects.pending = LinkedList()
            // Objects are decoded back to back. Each value's byteLength() decides where the next
            // tag is read, so a wrong length shifts every later object.
            var position = 0
            while (position < objectBytes.size) {
                val remaining = Arrays.copyOfRange(objectBytes, position, objectBytes.size)
                val type = remaining[0]
                // Tag byte: 0 null, 1 int, 2 float, 3 string offset, 5 array, 9 boolean, 11
                // dictionary, 14 long, 15 double, 19 char. Any other tag fails the whole decode.
                // Payloads are read big-endian after the tag, and a truncated payload makes
                // ByteBuffer throw BufferUnderflowException.
                val value: MonkeyValue? = when (type.toInt()) {
                    0 -> MonkeyNull(0.toByte())
                    1 -> MonkeyInt(type).also {
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).int
                    }
                    2 -> MonkeyFloat(type).also {
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).float
                    }
                    3 -> MonkeyString(type).also {
                        it.offset = ByteBuffer.wrap(remaining, 1, remaining.size - 1).int
                    }
                    5 -> MonkeyArray(type).also {
                        it.items = ArrayList()
                        it.count = ByteBuffer.wrap(remaining, 1, remaining.size - 1).int
                        // A negative element count is treated as corrupt input.
                        if (it.count < 0) {
                            throw UnsupportedEncodingException("Failed to deserialize MonkeyC objects")
                        }
                    }
                    9 -> MonkeyBoolean(type).also {
                        // Any positive byte is true. Zero and negative bytes are false, so 0x80
                        // (-128) reads as false.
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).get() > 0
                    }
                    11 -> MonkeyDictionary(type).also {
                        it.entries = HashMap()
                        it.count = ByteBuffer.wrap(remaining, 1, remaining.size - 1).int
                        if (it.count < 0) {
                            throw UnsupportedEncodingException("Failed to deserialize MonkeyC objects")
                        }
                    }
                    14 -> MonkeyLong(type).also {
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).long
                    }
                    15 -> MonkeyDouble(type).also {
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).double
                    }
                    19 -> MonkeyCharValue(type).also {
                        it.value = ByteBuffer.wrap(remaining, 1, remaining.size - 1).int
                    }
                    else -> null
                }
                if (value == null) {
                    throw UnsupportedEncodingException("Failed to deserialize MonkeyC objects")
                }
                objects.readQueue.add(value)
                if (strings != null && value is MonkeyString) {
                    // Strings are resolved only when a string section was present; without one
                    // they keep only their offset.
                    MonkeyObjectList.resolveString(value, strings)
                }
                position += value.byteLength()
            }
            // In the second pass, arrays and dictionaries go to readArray/readDictionary before
            // being appended, in the order they were decoded.
            var current: MonkeyValue?
            do {
                current = objects.readQueue.poll()
                if (current != null) {
                    if (current is MonkeyArray) {
                        objects.readArray(current)
                    } else if (current is MonkeyDictionary) {
                        objects.readDictionary(current)
                    }
                    objects.append(current)
                }
            } while (current != null)
            return objects
        }

}
