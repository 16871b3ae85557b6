/*
 * Holds an abstract pairing flow for shared devices, plus a companion of static helpers for views,
 * number parsing, the phone alert, locations and per-device setup choices. Subclasses supply the
 * unpair, prepare and pair steps. The open replaceDevice and removeDevice methods, and the
 * companion's pairAndNotify and swapAndPair, chain those steps in fixed orders. The companion's
 * alarm helpers share one lazily created PhoneUtil instance; its flash task and media player are
 * cleared by the stop methods. The remaining helpers hold no state of their own and can be called
 * in any order.
 */
package app.helpers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.location.Location
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garmin.android.apps.dive.DiveApp
import app.adapter.ViewBindingProvider
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.BleSetupStrategy
import com.garmin.device.pairing.setup.HandshakeOptions
import com.garmin.device.pairing.setup.HandshakeOptionsBuilder
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.device.pairing.GarminDeviceType
import discovery.DeviceDiscovery
import logging.LogUtil
import findMyPhone.PhoneUtil
import kotlinx.serialization.DeserializationStrategy
import logging.ConversionLog
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.dive.util3.AppLogger
import app.flow.Providers
import theme.ThemeColors
import app.dive.util3.DeepCopyCache
import app.dive.util3.DiveUtil
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * The variant value changes identity behaviour: with 19, toString gives the simple class name and
 * hashCode hashes that string; any other value keeps Any's defaults.
 */
abstract class PairingHelper(@JvmField val variant: Int) {

    /**
     * Called by replaceDevice, removeDevice and swapAndPair, and only when the device reports
     * itself paired; by removeDevice, before its database row is deleted.
     */
    abstract fun unpairDevice(sharedDeviceInfo: SharedDeviceInfo)

    /**
     * replaceDevice calls this after any unpairing of the old device and before pairDevice;
     * swapAndPair and pairAndNotify skip it.
     */
    abstract fun prepareDevice(sharedDeviceInfo: SharedDeviceInfo)

    /**
     * Suspends, so every flow that ends in pairing must run in a coroutine; callbacks in the
     * companion flows run only after this returns normally.
     */
    abstract suspend fun pairDevice(sharedDeviceInfo: SharedDeviceInfo)

    /**
     * Unpair the old device, then prepare the new one, then pair it, in that order.
     */
    open suspend fun replaceDevice(
        device: SharedDeviceInfo,
        currentPairedDevice: SharedDeviceInfo
    ) {

        // The old device is unpaired only if it is paired and has a different MAC. For example,
        // old AA:01 paired and new AA:02 gives an unpair; the same MAC on both skips it and goes
        // straight to prepare and pair.
        if (currentPairedDevice.isPaired() && device.macAddress != currentPairedDevice.macAddress) {
            unpairDevice(currentPairedDevice)
        }
        prepareDevice(device)
        currentPairedDevice.isPaired()

        pairDevice(device)
    }

    /**
     * Unpairing is conditional, but the database delete below runs in every case, so an unpaired
     * device is still removed from the app database.
     */
    open fun removeDevice(device: SharedDeviceInfo) {
        if (device.isPaired()) {
            unpairDevice(device)
        }
        // The context and the database delegate both come from PairingInitializer, so it must be
        // set up before this runs.
        val appContext = PairingInitializer.getDataCallback().appContext
        // The row is found by unitID and productNumber; the last argument is passed as null.
        PairingInitializer.getDatabaseDelegate()
            .deleteFromAppDatabase(appContext, device.unitID, device.productNumber, null)

    }

    /**
     * With variant 19, two instances of the same subclass get equal hash codes, because the hash
     * comes from the class name alone.
     */
    override fun hashCode(): Int {
        return when (variant) {
            19 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            // simpleName is null for anonymous classes, so the !! makes variant 19 throw for an
            // anonymous subclass.
            19 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun singletonSet(obj: Any?): Set<Any?> {
            return java.util.Collections.singleton(obj)
        }

        @JvmStatic
        fun copyColors(colors: ThemeColors, other: ThemeColors) {
            val text = colors.textColors
            val otherText = other.textColors
            text.primary = otherText.primary
            text.secondary = otherText.secondary
            text.tertiary = otherText.tertiary
            text.disabled = otherText.disabled
            text.inverse = otherText.inverse
            text.link = otherText.link
            val background = colors.backgroundColors
            val otherBackground = other.backgroundColors
            background.primary = otherBackground.primary
            background.secondary = otherBackground.secondary
            background.tertiary = otherBackground.tertiary
            background.elevated = otherBackground.elevated
            background.inverse = otherBackground.inverse
            background.overlay = otherBackground.overlay
            val icons = colors.iconColors
            val otherIcons = other.iconColors
            icons.primary = otherIcons.primary
            icons.secondary = otherIcons.secondary
            icons.tertiary = otherIcons.tertiary
            icons.disabled = otherIcons.disabled
            icons.inverse = otherIcons.inverse
            icons.accent = otherIcons.accent
            icons.warning = otherIcons.warning
            val borders = colors.borderColors
            val otherBorders = other.borderColors
            borders.primary = otherBorders.primary
            borders.secondary = otherBorders.secondary
            borders.tertiary = otherBorders.tertiary
            borders.focused = otherBorders.focused
            borders.disabled = otherBorders.disabled
            borders.inverse = otherBorders.inverse
            borders.error = otherBorders.error
            val buttons = colors.buttonColors
            val otherButtons = other.buttonColors
            buttons.primary = otherButtons.primary
            buttons.onPrimary = otherButtons.onPrimary
            buttons.secondary = otherButtons.secondary
            buttons.onSecondary = otherButtons.onSecondary
            buttons.tertiary = otherButtons.tertiary
            buttons.onTertiary = otherButtons.onTertiary
            buttons.disabled = otherButtons.disabled
            buttons.onDisabled = otherButtons.onDisabled
            val charts = colors.chartColors
            val otherCharts = other.chartColors
            // Chart colors are nested two deep, series and axis, so each level is fetched from
            // both sides before the fields are copied.
            val series = charts.series
            val otherSeries = otherCharts.series
            series.depth = otherSeries.depth
            series.depthFill = otherSeries.depthFill
            series.temperature = otherSeries.temperature
            series.temperatureFill = otherSeries.temperatureFill
            series.ascentRate = otherSeries.ascentRate
            series.descentRate = otherSeries.descentRate
            series.heartRate = otherSeries.heartRate
            series.tankPressure = otherSeries.tankPressure
            series.gasSwitch = otherSeries.gasSwitch
            series.safetyStop = otherSeries.safetyStop
            series.decoStop = otherSeries.decoStop
            series.ceiling = otherSeries.ceiling
            series.warning = otherSeries.warning
            series.alarm = otherSeries.alarm
            series.grid = otherSeries.grid
            series.label = otherSeries.label
            series.selection = otherSeries.selection
            series.background = otherSeries.background
            val axis = charts.axis
            val otherAxis = otherCharts.axis
            axis.line = otherAxis.line
            axis.label = otherAxis.label
            axis.gridLine = otherAxis.gridLine
            // Map colors also nest: route and marker each have their own group object.
            val map = colors.mapColors
            val otherMap = other.mapColors
            val route = map.route
            val otherRoute = otherMap.route
            route.line = otherRoute.line
            route.outline = otherRoute.outline
            val marker = map.marker
            val otherMarker = otherMap.marker
            marker.fill = otherMarker.fill
            // Gauge and status colors split into sub-groups the same way: fill and track, and fill
            // and text.
            val gauges = colors.gaugeColors
            val otherGauges = other.gaugeColors
            val gaugeFill = gauges.fill
            val otherGaugeFill = otherGauges.fill
            gaugeFill.low = otherGaugeFill.low
            gaugeFill.medium = otherGaugeFill.medium
            gaugeFill.high = otherGaugeFill.high
            gaugeFill.critical = otherGaugeFill.critical
            gaugeFill.neutral = otherGaugeFill.neutral
            gaugeFill.background = otherGaugeFill.background
            gaugeFill.indicator = otherGaugeFill.indicator
            val gaugeTrack = gauges.track
            val otherGaugeTrack = otherGauges.track
            gaugeTrack.background = otherGaugeTrack.background
            gaugeTrack.tick = otherGaugeTrack.tick
            val status = colors.statusColors
            val otherStatus = other.statusColors
            val statusFill = status.fill
            val otherStatusFill = otherStatus.fill
            statusFill.success = otherStatusFill.success
            statusFill.warning = otherStatusFill.warning
            statusFill.error = otherStatusFill.error
            val statusText = status.text
            val otherStatusText = otherStatus.text
            statusText.success = otherStatusText.success
            statusText.warning = otherStatusText.warning
            statusText.error = otherStatusText.error
            val controls = colors.controlColors
            val otherControls = other.controlColors
            controls.checked = otherControls.checked
            controls.unchecked = otherControls.unchecked
            controls.thumb = otherControls.thumb
            controls.track = otherControls.track
            controls.disabledThumb = otherControls.disabledThumb
            controls.disabledTrack = otherControls.disabledTrack
            controls.indicator = otherControls.indicator
            controls.ripple = otherControls.ripple
            controls.selected = otherControls.selected
            controls.focus = otherControls.focus
            val dividers = colors.dividerColors
            val otherDividers = other.dividerColors
            dividers.primary = otherDividers.primary
            dividers.secondary = otherDividers.secondary
            dividers.strong = otherDividers.strong

        }

        @JvmStatic
        fun setMargins(
            view: View,
            start: Int?,
            top: Int?,
            end: Int?,
            bottom: Int?
        ) {
            view.apply {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.marginStart = start?.toInt() ?: marginParams.marginStart
                    marginParams.topMargin = top?.toInt() ?: marginParams.topMargin
                    marginParams.marginEnd = end?.toInt() ?: marginParams.marginEnd
                    marginParams.bottomMargin = bottom?.toInt() ?: marginParams.bottomMargin
                    // Assigning the params back through the property setter makes the view request
                    // a new layout, so the changed margins take effect.
                    layoutParams = marginParams
                }
            }
        }

        @JvmStatic
        fun parseIntSafe(value: String?): Int {
            var number = -1
            try {
                value?.takeIf { it.isNotEmpty() }?.let {
                    number = it.toDouble().toInt()
                }
            } catch (e: NumberFormatException) {
                ConversionLog.LOGGER.warn("Number format exception $value", null)
            }
            return number
        }

        /** A settings row id from its string form; -1 when missing or not a number ([parseIntSafe]). */
        @JvmStatic
        fun parseRowId(value: String?): Int = parseIntSafe(value)

        @JvmStatic
        fun parseDoubleSafe(value: String): Double {
            var number = -1.0
            try {
                value.takeIf { it.isNotEmpty() }?.let {
                    number = it.toDouble()
                }
            } catch (e: NumberFormatException) {
                ConversionLog.LOGGER.warn("Number format exception $value", null)
            }
            return number
        }

        @JvmStatic
        fun getPhoneUtil(): PhoneUtil {
            if (PhoneUtil.instance == null) {
                PhoneUtil.instance = PhoneUtil()
            }
            return PhoneUtil.instance as PhoneUtil
        }

        @JvmStatic
        fun getRootView(holder: ViewBindingProvider): View {
            return holder.getBinding().root
        }

        @JvmStatic
        fun selectGearIntent(
            context: Context,
            list: List<GearSummary>?,
            detail: DiveDetail?
        ): BlockedByGDPRDeleteIntent<SelectGearActivity> {
            if (detail != null) {
                DeepCopyCache.put("selectGearDetailKey", detail)
            }
            val baseActivityIntent =
                BlockedByGDPRDeleteIntent(context, SelectGearActivity::class.java, true)
            baseActivityIntent.putExtra(
                "SelectedGearKey",
                (if (list != null) list.toTypedArray() else null) as Array<Parcelable>?
            )
            baseActivityIntent.putExtra(
                "hasDetailToPatchKey", null != detail
            )
            return baseActivityIntent
        }

        @JvmStatic
        fun setViewSize(view: View, width: Int, height: Int) {
            view.getLayoutParams().width = width
            view.getLayoutParams().height = height
            view.setLayoutParams(view.getLayoutParams())
        }

        @JvmStatic
        fun cancelAndWait() {
            val alarmTask = getPhoneUtil().flashTask
            if (alarmTask != null) {
                alarmTask.cancel(false)
                var remaining = 2000L
                while (true) {
                    if (remaining <= 0L || alarmTask.finished) {
                        break
                    }
                    try {
                        Thread.sleep(500L)
                        remaining -= 500
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        break
                    }
                }
            }
        }

        @JvmStatic
        fun firstValidAddressPart(address: Address): String? {
            val parts = listOf(*arrayOf<String?>(
                    address.featureName,
                    address.locality,
                    address.adminArea
                )) as Iterable<String?>
            for (part in parts) {
                if (part == null) {
                    continue
                }
                // The word list is fetched, decoded and logged again for each non-null part, not
                // once per call.
                val invalidLocationWordsJson = DiveUtil.getRemoteConfigString("invalid_location_words")
                val json = Providers.json
                val decoded = try {
                    json.decodeFromString(
                        ListSerializer(String.serializer()).nullable as DeserializationStrategy<List<String>>,
                        invalidLocationWordsJson
                    )
                } catch (e: Exception) {
                    LogUtil.logError("Decode failed. ", e.message, "Serialization", null)
                    // A failed decode, or a JSON null, leaves an empty word list, so only the
                    // digit test can reject a part.
                    null
                }
                val invalidLocationWords: List<String> = decoded ?: emptyList()
                val source = ConfigHolder.INSTANCE.version
                AppLogger.debug(
                    "RemoteConfigManager",
                    "Fetch invalid_location_words:$invalidLocationWords from ${ConstantMappers.sourceName(source)}"
                )
                // The part is lowercased, but words are matched case-sensitively, so only
                // lowercase entries in the config list can ever match.
                val lowerCase = part.lowercase(Locale.getDefault())
                // Any ASCII digit anywhere in the part rejects it, so house numbers and postcodes
                // are never returned.
                if (Pattern.compile("[0-9]").matcher(part).find()) {
                    continue
                }
                if (invalidLocationWords.any { word -> lowerCase.contains(word, ignoreCase = false) }) {
                    continue
                }
                return part
            }
            return null
        }

        @JvmStatic
        fun animateAlpha(view: View, alpha: Float?, alpha2: Float?, duration: Long) {
            view.setAlpha(alpha?.toFloat() ?: 0f)
            view.clearAnimation()
            view.animate().alpha(alpha2!!).setDuration(duration).start()

        }

        @Composable
        @JvmStatic
        fun pxToDp(px: Int): Dp {
            val dp: Dp
            dp = with(LocalDensity.current) { px.toDp() }
            return dp
        }

        @Composable
        @JvmStatic
        fun TextUnit.spToDp(referenceSp: TextUnit = this): Dp {
            val density = LocalDensity.current
            val dp: Dp =
                if (referenceSp != this) {
                    val referenceRatio: Float =
                        with(density) { referenceSp.toDp() }.value / referenceSp.value
                    Dp(value * referenceRatio)
                } else {
                    with(density) { toDp() }
                }
            return dp
        }

        @JvmField
        var defaultTimeout: Int = 1000

        @JvmStatic
        fun setupStrategyClassName(supportedDevices: SupportedDevices): String? {
            return when (supportedDevices) {
                SupportedDevices.Mk1APAC, SupportedDevices.Mk1 -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Mk2iAPAC, SupportedDevices.Mk2i -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Mk2sAPAC, SupportedDevices.Mk2s -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.G1, SupportedDevices.G1APAC -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Kemp -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Perkins -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Cuttlefish -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Parker -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Ginobili -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Nessie -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.NessieAPAC -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Spinner -> {
                    // Spinner ignores GarminDeviceType and always uses BleSetupStrategy.
                    BleSetupStrategy::class.java.name
                }

                SupportedDevices.Concha -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.S1 -> {
                    null
                }

                SupportedDevices.Leviathan -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.LeviathanAPAC -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Tenrec -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Allen -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Helios -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Kenon -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

                SupportedDevices.Nimoy -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.setupStrategyClassName ?: BleSetupStrategy::class.java.name
                }

            }

        }


        @JvmStatic
        fun parseLongSafe(value: String): Long {
            return try {
                value.toDouble().toLong()
            } catch (e: NumberFormatException) {
                ConversionLog.LOGGER.warn("$value cannot be converted to Long", null)
                -1L
            }
        }

        @JvmStatic
        fun handshakeOptionsFor(supportedDevices: SupportedDevices): HandshakeOptions? {
            return when (supportedDevices) {
                SupportedDevices.Mk1, SupportedDevices.Mk1APAC, SupportedDevices.Mk2i, SupportedDevices.Mk2iAPAC, SupportedDevices.Mk2s, SupportedDevices.Mk2sAPAC, SupportedDevices.G1, SupportedDevices.G1APAC, SupportedDevices.Nessie, SupportedDevices.NessieAPAC, SupportedDevices.Leviathan, SupportedDevices.LeviathanAPAC, SupportedDevices.Tenrec, SupportedDevices.Cuttlefish, SupportedDevices.Concha, SupportedDevices.Kemp, SupportedDevices.Perkins, SupportedDevices.Parker, SupportedDevices.Ginobili, SupportedDevices.Helios, SupportedDevices.Kenon, SupportedDevices.Allen, SupportedDevices.Nimoy -> {
                    GarminDeviceType.lookupByProductNumber[supportedDevices.partNumber.toString()]?.handshakeOptions?.let { options ->
                        HandshakeOptionsBuilder.fromOptions(options).apply {
                            maxRetries = 3
                        } .build()
                    }
                }
                // Spinner's options are built from scratch rather than from GarminDeviceType.
                SupportedDevices.Spinner -> HandshakeOptionsBuilder.createDefault().apply { maxRetries = 3 } .apply { bondingMode = 2 } .build()
                SupportedDevices.S1 -> null
            }


        }


        @JvmStatic
        fun stopPhoneAlarm() {
            val phoneUtil: PhoneUtil = getPhoneUtil()
            val audioManager =
                DiveApp.appContext.getSystemService("audio") as AudioManager
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                phoneUtil.previousVolume,
                0
            )
            val mediaPlayer: MediaPlayer? = phoneUtil.mediaPlayer as MediaPlayer?
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                mediaPlayer.reset()
                mediaPlayer.release()
            }
            phoneUtil.mediaPlayer = null


        }

        /** Ends the torch blinking of the find-my-phone alert; the blink task leaves the torch off. */
        @JvmStatic
        fun stopPhoneFlashing() {
            val phoneUtil: PhoneUtil = getPhoneUtil()
            // cancel(true) may interrupt the running blink task; the reference is cleared
            // afterwards, so cancelAndWait then finds no task.
            phoneUtil.flashTask?.cancel(true)
            phoneUtil.flashTask = null
        }

        @JvmStatic
        fun isPartiallyVisible(view: View?): Boolean {
            if (view != null) {
                val rect1 = Rect()
                view.getGlobalVisibleRect(rect1)
                val rect2 = Rect()
                view.getLocalVisibleRect(rect2)
                if (rect1 != rect2) {
                    return true
                }
            }
            return false

        }

        @JvmStatic
        fun resolveSingleEnum(
            enumSet: Set<*>,
            enum1: Enum<*>,
            enum2: Enum<*>,
            enum3: Enum<*>?,
            useBounds: Boolean
        ): Any? {
            var secondEnum = enum3
            if (useBounds) {
                val first = if (enumSet.contains(enum1)) enum1 else if (enumSet.contains(enum2)) enum2 else null
                if (first == enum1 && secondEnum == enum2) {
                    secondEnum = null
                } else if (secondEnum == null) {
                    secondEnum = first
                }
                return secondEnum
            }
            return (if (secondEnum != null) (enumSet - secondEnum).toSet() else enumSet).singleOrNull()
        }

        @JvmStatic
        fun newestLocation(locations: ConcurrentHashMap<*, Location>): Location? {
            var best: Location? = null
            for (location in locations.values) {
                if (isBetterLocation(location, best)) {
                    best = location
                }
            }
            return best
        }

        // A fix more than 11 seconds newer always wins; otherwise the more accurate one does.
        @JvmStatic
        fun isBetterLocation(location: Location, currentBest: Location?): Boolean {
            if (currentBest == null) {
                return true
            }
            // 11,000,000,000 ns is 11 s. A best fix at 100 s with 5 m accuracy loses to a new one
            // at 112 s with 50 m accuracy; within the window, accuracy decides, so an older but
            // more accurate fix can win.
            if (location.elapsedRealtimeNanos > currentBest.elapsedRealtimeNanos + 11000000000L) {
                return true
            }
            // A fix without accuracy never wins inside the window; one with accuracy beats a best
            // fix that has none.
            if (!location.hasAccuracy()) {
                return false
            }
            if (!currentBest.hasAccuracy()) {
                return true
            }
            return location.accuracy < currentBest.accuracy
        }

        @JvmStatic
        fun devicesByRssi(discovery: DeviceDiscovery, flag: Boolean): List<*> {
            return discovery.getDevices(flag, DiscoveredDevice.RSSI_COMPARATOR)
        }

        @JvmStatic
        suspend fun pairAndNotify(
            manager: PairingHelper,
            device: SharedDeviceInfo,
            previousDevice: SharedDeviceInfo?,
            onPaired: (() -> Boolean)?
        ) {
            previousDevice?.isPaired()
            manager.pairDevice(device)
            onPaired?.invoke()
        }

        @JvmStatic
        suspend fun swapAndPair(
            manager: PairingHelper,
            device: SharedDeviceInfo,
            previousDevice: SharedDeviceInfo,
            onPaired: (() -> Boolean)?
        ) {
            if (previousDevice.isPaired() && !device.isPaired()) {
                manager.unpairDevice(previousDevice)
            }
            previousDevice.isPaired()
            manager.pairDevice(device)
            onPaired?.invoke()
        }
    }
}
