/*
 * Collects shared helpers for resolving a language from text, sending logs, formatting durations
 * and dates, reading remote-config values, and opening, promoting or deep-linking into companion
 * apps. Every remote-config getter goes through getRemoteConfig, which calls initRemoteConfig when
 * ConfigHolder.INSTANCE has no source yet. Each getter then reads a key from the delegate and
 * decodes any JSON with Providers.json, falling back to an empty or null value when decoding
 * fails. The launch helpers check whether the target app is installed. If it is, they open it or
 * hand off to GatewayLauncher with data from getUserSessionInfo; if not, they show a promotion
 * screen or a store page, choosing the China or default variant with isFlagSet on the service
 * config.
 */
package app.dive.util3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.adapters.AppHelpers
import app.auth3.Environment2
import app.dialog3.ReusableAlertDialogConfig
import app.input.ActivityChecks
import app.input.ActivityType
import app.input.DeviceListItem
import app.input.GatewayLauncher
import app.input.MenuItemSwitchMap
import app.input.GcmGatewayExtras
import app.input.StoreNavigation
import app.flow.Providers
import app.preferences.PreferencesUtil
import app.remoteconfig.ConfigFactory
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.remoteconfig.DelegatingConfiguration
import app.remoteconfig.NetworkConfigFactory
import app.session.UserSessionInfo
import app.support2.TaggedHolder
import app.util3.AuthenticationHelper
import app.util6.isFlagSet
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.Language
import com.garmin.android.apps.dive.util.FeatureOnboardingFor217
import com.garmin.android.apps.dive.util.PairingDeepLinkApp
import com.garmin.android.apps.dive.video.VideoSourceConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.reusablecomponents.ui.AppPromotionActivity
import com.garmin.util.StringRetriever
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import oauth.OAuth1Credential
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Period
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import java.text.NumberFormat
import java.util.Locale

class DiveUtil {

    // Resolves the language from the identified code, falling back to the locale's language.
    suspend fun resolveLanguage(text: String, locale: Locale): Language {
        // identifyLanguage runs inside coroutineScope, and a null result falls back to the locale.
        // For example, null text identification with Locale("pt", "BR") yields "pt", which then
        // resolves to PT_BR.
        val code: String = coroutineScope { LanguageIdentifier.identifyLanguage(text) } ?: locale.language
        val lowerCase = code.lowercase(Locale.ROOT)
        // Portuguese and Chinese take their regional variant from the locale's country, not from
        // the text. For "zh", country "TW" gives ZH_TW and any other country gives ZH_CN.
        return if (lowerCase == "pt") {
            val country = locale.country.lowercase(Locale.ROOT)
            if (country == "br") Language.PT_BR else Language.PT
        } else if (lowerCase == "zh") {
            val country = locale.country.lowercase(Locale.ROOT)
            if (country == "tw") Language.ZH_TW else Language.ZH_CN
        } else {
            // Any other code is upper-cased for Language.fromCode. A code it reports as $UNKNOWN
            // becomes Language.UN, so this method never returns $UNKNOWN.
            val upperCase = code.uppercase(Locale.ROOT)
            val fromCode = Language.fromCode(upperCase)
            if (fromCode != Language.`$UNKNOWN`) fromCode else Language.UN
        }
    }

    suspend fun sendLogs(context: Context) {
        try {
            // Archiving runs on the IO dispatcher first because the email step needs the finished
            // file. The cast lets withContext run the SendLogsEmailCoroutine object as a suspend
            // block on the Main dispatcher.
            val file = withContext(Dispatchers.IO) { LogArchiver.archive(context) }
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, SendLogsEmailCoroutine(context, file, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            // A failure in either the archive step or the email step is logged with its message
            // and rethrown, so callers still receive the exception.
            AppLogger.error("LogUtil", "Failed to send logs: " + e.message)
            throw e
        }
    }

    companion object {
        /**
         * Volatile together with the second null check inside the synchronized block stops two
         * threads from each creating and storing an instance. The field is a public var, so code
         * outside this class can also replace it.
         */
        @Volatile
        @JvmField
        var instance: DiveUtil? = null

        /** The shared instance, created on first use. */
        @JvmStatic
        fun getInstance(): DiveUtil =
            instance ?: synchronized(DiveUtil::class.java) {
                instance ?: DiveUtil().also { instance = it }
            }

        /**
         * logUtil and languageUtil are created eagerly. Each is a separate object, distinct from
         * the other and from the lazily created instance.
         */
        @JvmField
        val logUtil = DiveUtil()

        @JvmField
        val languageUtil = DiveUtil()

        @JvmStatic
        fun formatDuration(durationMs: Long, showSeconds: Boolean, alwaysShowHours: Boolean): String {
            val negative = durationMs < 0L
            // Period(long) fills only hours, minutes, seconds and millis, so hours are not capped
            // at 24. For example, 30 hours prints as "30:00".
            val period = Period(Math.abs(durationMs))
            // Minutes get two digits when hours are forced, when minutes already exceed 9, or when
            // hours are non-zero. With 125_000 ms and alwaysShowHours false, zero hours are not
            // printed and the result is "2:05".
            val padMinutes = alwaysShowHours || period.minutes > 9 || period.hours > 0
            val periodFormatterBuilder = PeriodFormatterBuilder()
            if (alwaysShowHours) {
                // Forcing zero hours to print turns 125_000 ms into "0:02:05" instead of "2:05".
                periodFormatterBuilder.printZeroAlways()
            }
            periodFormatterBuilder.appendHours()
            periodFormatterBuilder.appendSeparator(":")
            periodFormatterBuilder.minimumPrintedDigits(if (padMinutes) 2 else 1)
            // printZeroAlways carries forward to the later fields, so minutes and seconds always
            // appear. For example, 5_000 ms prints "0:05".
            periodFormatterBuilder.printZeroAlways()
            periodFormatterBuilder.appendMinutes()
            // This two-digit minimum applies only to fields appended after it, which here means
            // the seconds field.
            periodFormatterBuilder.minimumPrintedDigits(2)
            if (showSeconds) {
                periodFormatterBuilder.appendSeparator(":")
                periodFormatterBuilder.appendSeconds()
            }
            // No millisecond field is appended, so leftover milliseconds are dropped rather than
            // rounded. For example, 59_999 ms prints "0:59".
            val text = periodFormatterBuilder.toFormatter().print(period)
            return if (negative) "-$text" else text
        }

        @JvmStatic
        fun formatDayTime(context: Context, dateTimeInMillis: Long, showTimeFirst: Boolean): String {
            // A time from today returns only the "h:mm a" time, whatever showTimeFirst is. These
            // patterns print in the default time zone.
            if (DateUtils.isToday(dateTimeInMillis)) {
                return DateTimeFormat.forPattern("h:mm a").print(dateTimeInMillis)
            }
            val string: String
            // Shifting the time forward one day and testing isToday is how a timestamp from
            // yesterday is detected.
            if (DateUtils.isToday(dateTimeInMillis + DateUtils.DAY_IN_MILLIS)) {
                string = context.getString(R.string.day_yesterday)
            } else if (showTimeFirst) {
                string = DateTimeFormat.forPattern("MM/dd/yy").print(dateTimeInMillis)
            } else {
                string = DateTimeFormat.forPattern("MMM d").print(dateTimeInMillis)
            }
            // With showTimeFirst the day text is returned alone. Otherwise the day and the time
            // are combined through a string resource that receives them in that order.
            if (showTimeFirst) return string
            return context.getString(R.string.explore_flow_collector2_string_02e9, string, DateTimeFormat.forPattern("h:mm a").print(dateTimeInMillis))
        }

        @JvmStatic
        fun createAppPromotionIntent(context: Context, appPromo: AppPromotionActivity.GarminApp): Intent {
            val appIconResId: Int
            val promoBackgroundResId: Int
            // The branch goes by ordinal, so reordering the AppPromotionActivity.GarminApp constants changes which
            // icon and background are sent. Ordinal 3 sends -1 in both resource extras.
            when (appPromo.ordinal) {
                0 -> {
                    appIconResId = R.drawable.app_promo_icon_gcm
                    promoBackgroundResId = R.drawable.app_promo_background_gcm
                }
                1 -> {
                    appIconResId = R.drawable.app_promo_icon_ciq
                    promoBackgroundResId = R.drawable.app_promo_background_ciq
                }
                2 -> {
                    appIconResId = R.drawable.app_promo_icon_golf
                    promoBackgroundResId = R.drawable.app_promo_background_golf
                }
                3 -> {
                    appIconResId = -1
                    promoBackgroundResId = -1
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The same China check picks both the store button image and the isChinaEnvironment
            // extra, so the two always agree.
            val isChinaEnvironment = isFlagSet(SsoUtil.getServiceConfig())
            val buttonImage = if (isChinaEnvironment) R.drawable.store_button_china else R.drawable.store_button_google
            val intent = Intent(context, AppPromotionActivity::class.java)
            // The extras are stored under plain string keys, so renaming a key changes what the
            // intent carries.
            intent.putExtra("AppPromoKey", appPromo)
            intent.putExtra("AppIconResId", appIconResId)
            intent.putExtra("PromoBackgroundResId", promoBackgroundResId)
            intent.putExtra("GoogleAndroidButtonImage", buttonImage)
            intent.putExtra("isChinaEnvironment", isChinaEnvironment)
            return intent
        }

        @JvmStatic
        fun formatDateTimeInZoneId(context: Context, dateTime: DateTime?, zone: String?, showTimeFirst: Boolean): String {
            // A null dateTime yields the value_missing string, before any zone is resolved.
            if (dateTime == null) return context.getString(R.string.value_missing)
            // Joda treats a null ID as the default zone. An unknown ID throws, and the catch also
            // falls back to the default zone; for example, "Nowhere/Place" gives the default zone.
            val forID: DateTimeZone = try {
                DateTimeZone.forID(zone)
            } catch (e: Exception) {
                DateTimeZone.getDefault()
            }
            return formatDateTimeInZone(context, dateTime, forID, showTimeFirst)
        }

        @JvmStatic
        fun formatDateTimeInZone(context: Context, dateTime: DateTime, dateTimeZone: DateTimeZone, showTimeFirst: Boolean): String {
            val now = DateTime.now()
            // dateTime2 is rebuilt from millis in the default zone. As a result, the today,
            // yesterday and same-year checks compare dates in the device zone, not in
            // dateTimeZone.
            val dateTime2 = DateTime(dateTime.millis)
            val day: String = if (dateTime2.toLocalDate() == now.toLocalDate()) {
                context.getString(R.string.day_today)
            } else if (dateTime2.toLocalDate() == now.minusDays(1).toLocalDate()) {
                context.getString(R.string.day_yesterday)
            } else if (dateTime2.year == now.year) {
                // Within the current year the date prints as "MMM d" in the target zone. Earlier
                // years use the locale's medium date style.
                DateTimeFormat.forPattern("MMM d").withZone(dateTimeZone).print(dateTime)
            } else {
                DateTimeFormat.mediumDate().withZone(dateTimeZone).print(dateTime2)
            }
            val time = DateTimeFormat.shortTime().withZone(dateTimeZone).print(dateTime)
            // Both format resources receive the day first and then the time, so the displayed
            // order depends on the resource.
            return if (!showTimeFirst) context.getString(R.string.day_time_format, day, time) else context.getString(R.string.time_day_format, day, time)
        }

        @JvmStatic
        fun getConcurrentPoiPhotoUploads(): Int {
            // The remote long is narrowed with toInt, so values outside the Int range wrap. The
            // log line names the config source using ConfigHolder's version.
            val asInt = getRemoteConfig().delegate.getLong("concurrent_poi_photo_uploads").toInt()
            AppLogger.debug("RemoteConfigManager", "Fetch concurrent_poi_photo_uploads:$asInt from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")
            return asInt
        }

        @JvmStatic
        fun getDiveOnlyDevicePartNumbers(): List<Int> {
            val s = getRemoteConfigString("dive_only_device_part_numbers")
            // A missing key reaches the decoder as an empty string, which fails like any malformed
            // input: the failure is logged and an empty list is returned. Input such as "[1,2]"
            // decodes to [1, 2].
            val partNumbers: List<Int> = try {
                Providers.json.decodeFromString<List<Int>>(s)
            } catch (e: Exception) {
                AppLogger.error("Serialization", "Decode failed. " + e.message)
                null
            } ?: emptyList()
            AppLogger.debug("RemoteConfigManager", "Fetch dive_only_device_part_numbers:$partNumbers from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")
            return partNumbers
        }

        @JvmStatic
        fun getPelsaLinDailyPhotoLimit(): Int {
            // This uses the same read, narrowing and logging pattern as
            // getConcurrentPoiPhotoUploads, with a different key.
            val asInt = getRemoteConfig().delegate.getLong("dive_site_daily_photo_limit").toInt()
            AppLogger.debug("RemoteConfigManager", "Fetch dive_site_daily_photo_limit:$asInt from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")
            return asInt
        }

        @JvmStatic
        fun getFeatureOnboarding217(): FeatureOnboardingFor217? {
            val remoteConfigString = getRemoteConfigString("feature_onboarding_2_17")
            try {
                // The scan returns the first entry whose value equals the config string. No match,
                // including an empty string, returns null.
                for (entry in FeatureOnboardingFor217.values()) {
                    if (entry.value == remoteConfigString) {
                        return entry
                    }
                }
                return null
            } catch (e: Exception) {
                AppLogger.logWarning("RemoteConfigManager", "Failed to decode feature onboarding for 2.17.", e)
            }
            return null
        }

        @JvmStatic
        fun getUserSessionInfo(): UserSessionInfo {
            // runBlocking holds the calling thread until the credential fetch finishes.
            val token: OAuth1ConnectData? = runBlocking { FetchOAuth1ConnectData.fetch() }
            val accountId = SsoUtil.getAccountId()
            val str = SsoUtil.getServiceConfig().toString()
            // With no token, the user token and secret become empty strings, and a session object
            // is still returned.
            val oauth1UserToken = token?.userToken ?: ""
            val oauth1UserSecret = token?.userSecret ?: ""
            return UserSessionInfo(str, oauth1UserToken, oauth1UserSecret, SsoUtil.getDisplayName(), accountId)
        }

        @JvmStatic
        fun getMaxHeatmapClusterSize(): Int {
            // This narrows with toInt and logs in the same way as the other numeric getters.
            val asInt = getRemoteConfig().delegate.getLong("max_heatmap_cluster_size").toInt()
            AppLogger.debug("RemoteConfigManager", "Fetch max_heatmap_cluster_size:$asInt from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")
            return asInt
        }

        @JvmStatic
        fun getNewDeviceConfigs(): ArrayList<NewDeviceRemoteConfig>? {
            val remoteConfigString = getRemoteConfigString("new_device_config")
            // Both version preferences default to "0" when unset.
            val sharedPreferenceString = PreferencesUtil.getString("PreviousVersionKey", false)
            var currentVersion = "0"
            val appVersion = AppVersion(sharedPreferenceString ?: "0")
            val sharedPreferenceString2 = PreferencesUtil.getString("CurrentVersionKey", false)
            if (sharedPreferenceString2 != null) {
                currentVersion = sharedPreferenceString2
            }
            AppVersion(currentVersion).compareTo(appVersion)
            var arrayList: ArrayList<NewDeviceRemoteConfig>? = null
            try {
                // A decode failure is logged and leaves configList null, so the method returns
                // null. A successful decode always returns a list, even when that list is empty.
                val configList: List<NewDeviceRemoteConfig>? = try {
                    Providers.json.decodeFromString<List<NewDeviceRemoteConfig>?>(remoteConfigString)
                } catch (e: Exception) {
                    AppLogger.error("Serialization", "Decode failed. " + e.message)
                    null
                }
                if (configList != null) {
                    val filtered = ArrayList<NewDeviceRemoteConfig>()
                    for (newDeviceRemoteConfig in configList) {
                        // Version comparison against the stored current version.
                        if (AppVersion(currentVersion).compareTo(AppVersion(newDeviceRemoteConfig.minAppVersionRequired)) < 0) {
                            filtered.add(newDeviceRemoteConfig)
                        }
                    }
                    arrayList = filtered
                }
            } catch (e: Exception) {
                AppLogger.logWarning("RemoteConfigManager", "Failed to decode new device config.", e)
            }
            return arrayList
        }

        @JvmStatic
        fun getRemoteConfig(): DelegatingConfiguration {
            // The first read throws when no source is bound yet. The catch then runs
            // initRemoteConfig and reads again; if the source is still null, this second throw
            // reaches the caller.
            return try {
                ConfigHolder.INSTANCE.source ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
            } catch (e: IllegalStateException) {
                initRemoteConfig()
                ConfigHolder.INSTANCE.source ?: throw IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.")
            }
        }

        @JvmStatic
        fun getRemoteConfigString(key: String): String {
            // A null value from the delegate becomes "", which the JSON getters treat as a decode
            // failure.
            return getRemoteConfig().delegate.getString(key) ?: ""
        }

        @JvmStatic
        fun getSupportedVideoPlatformProviders(): Map<String, List<VideoSourceConfig>> {
            val s = getRemoteConfigString("supported_video_platform_providers")
            // A decode failure or a null result gives an empty map, so callers never receive null.
            val providers: Map<String, List<VideoSourceConfig>> = try {
                Providers.json.decodeFromString<Map<String, List<VideoSourceConfig>>?>(s)
            } catch (e: Exception) {
                AppLogger.error("Serialization", "Decode failed. " + e.message)
                null
            } ?: emptyMap()
            AppLogger.debug("RemoteConfigManager", "Fetch supported_video_platform_providers:$providers from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")
            return providers
        }

        @JvmStatic
        fun launchJaldaRen(context: Context, preferActivity: Boolean) {
            // The order of checks is: open the app if installed, otherwise show the promotion
            // activity when preferActivity is set, otherwise open the store page.
            val app = ActivityType.CIQ
            if (ActivityChecks.isInstalled(context, app.packageName)) {
                ActivityChecks.goToMarketOrOpen(context, app)
            } else if (preferActivity) {
                context.startActivity(createAppPromotionIntent(context, AppPromotionActivity.GarminApp.CIQ))
            } else {
                StoreNavigation.openStore(context, app, isFlagSet(SsoUtil.getServiceConfig()))
            }
        }

        @JvmStatic
        fun openPairingDeepLink(pairingDeepLinkApp: PairingDeepLinkApp, context: Context, partNumber: String?, deviceId: Long) {
            // The product number is the last four characters of the second dash-separated segment.
            // For example, "006-B1234-00" gives "1234". A null part number or one without a dash
            // gives null, which the URI template prints as the text "null".
            val productNumber: String? = partNumber?.split("-")?.getOrNull(1)?.takeLast(4)
            // The China flag switches the link's domain suffix from "com" to "cn".
            val domain = if (isFlagSet(SsoUtil.getServiceConfig())) "cn" else "com"
            val path = when (pairingDeepLinkApp) {
                PairingDeepLinkApp.GCM -> "gcm"
                PairingDeepLinkApp.Golf -> "golf"
            }
            val uri = Uri.parse("https://connect.garmin.$domain/mobile-link/$path/pair-device?deviceId=$deviceId&productNumber=$productNumber")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(335675392)
            // The lookup uses the application context's package manager. An empty result means no
            // installed app handles the link, so the store page for the matching app opens
            // instead.
            val activities = AppHelpers.getAppContext().packageManager.queryIntentActivities(intent, 0)
            if (!activities.isEmpty()) {
                // Even when a handler exists, the intent is started only if this app holds the
                // permission named here.
                if (ContextCompat.checkSelfPermission(context, "com.garmin.android.apps.connectmobile.permission.RECEIVE_THIRD_PARTY_BROADCASTS") == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent)
                } else {
                    launchGolf(context, false)
                }
            } else {
                val app = when (pairingDeepLinkApp) {
                    PairingDeepLinkApp.GCM -> ActivityType.GCM
                    PairingDeepLinkApp.Golf -> ActivityType.Golf
                }
                StoreNavigation.openStore(context, app, isFlagSet(SsoUtil.getServiceConfig()))
            }
        }

        @JvmStatic
        fun launchGcm(context: Context, deviceListItem: DeviceListItem? = null, launchPayload: GcmGatewayExtras? = null, preferActivity: Boolean = false) {
            val app = ActivityType.GCM
            if (ActivityChecks.isInstalled(context, app.packageName)) {
                // Without a device list item, the app is simply opened through goToMarketOrOpen.
                if (deviceListItem != null) {
                    // The branch uses the MenuItemSwitchMap value for the item's ordinal, not the
                    // ordinal itself. Value 6 needs a device id: it launches DeviceSettings with a
                    // new GcmGatewayExtras that carries only that id. A null id launches nothing.
                    when (MenuItemSwitchMap.deviceListItemMap[deviceListItem.ordinal]) {
                        6 -> {
                            val deviceId = launchPayload?.deviceId
                            if (deviceId != null) {
                                val sessionInfo = getUserSessionInfo()
                                val isChina = isFlagSet(SsoUtil.getServiceConfig())
                                GatewayLauncher.launchWithExtras(context, DeviceListItem.DeviceSettings, sessionInfo, GcmGatewayExtras(deviceId), isChina)
                            }
                        }
                        else -> {
                            // Every other item passes launchPayload through unchanged, including
                            // null.
                            val sessionInfo = getUserSessionInfo()
                            GatewayLauncher.launchWithExtras(context, deviceListItem, sessionInfo, launchPayload, isFlagSet(SsoUtil.getServiceConfig()))
                        }
                    }
                } else {
                    ActivityChecks.goToMarketOrOpen(context, app)
                }
            } else if (preferActivity) {
                // When the app is missing, preferActivity chooses the in-app promotion screen over
                // the store page.
                context.startActivity(createAppPromotionIntent(context, AppPromotionActivity.GarminApp.GCM))
            } else {
                StoreNavigation.openStore(context, app, isFlagSet(SsoUtil.getServiceConfig()))
            }
        }

        // Shows the external link warning once for items that have a "seen" preference key.
        @JvmStatic
        fun showBadgeWarningIfNeeded(context: Context, deviceListItem: DeviceListItem, launchPayload: GcmGatewayExtras? = null) {
            var key: String? = null
            // Only mapped value 1 has a seen key. Every other item skips the warning and launches
            // directly.
            when (MenuItemSwitchMap.deviceListItemMap[deviceListItem.ordinal]) {
                1 -> key = "hasSeenBadgeExternalLinkWarning"
            }
            if (key != null) {
                // A stored value that is null or false both count as unseen.
                if (PreferencesUtil.getBoolean(key, false) != true) {
                    showExternalLinkWarning(context, deviceListItem, launchPayload, false)
                    // The flag is written right after the dialog is shown, before the user
                    // answers, so cancelling still marks the warning as seen.
                    PreferencesUtil.putBooleanPreference(true, key, false)
                    // Returning here leaves the launch to the dialog's confirm callback.
                    return
                }
            }
            launchGcm(context, deviceListItem, launchPayload)
        }

        @JvmStatic
        fun showExternalLinkWarning(context: Context, deviceListItem: DeviceListItem?, launchPayload: GcmGatewayExtras? = null, preferActivity: Boolean = false): CompletableDeferred<Unit> {
            // result is completed only inside the dialog callback, after launchGcm returns there.
            val result = CompletableDeferred<Unit>()
            val currentAppName = context.getString(R.string.external_link_current_app_name)
            // A null item maps to -1, which falls into the generic warning group below.
            val ordinal = if (deviceListItem == null) -1 else MenuItemSwitchMap.deviceListItemMap[deviceListItem.ordinal]
            // Any mapped value not listed here, such as 27, throws NoWhenBranchMatchedException
            // before any dialog is shown.
            val message: String = when (ordinal) {
                -1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> {
                    context.getString(R.string.external_link_warning_message, currentAppName)
                }
                1, 26 -> {
                    context.getString(R.string.external_link_open_gcm_message, context.getString(R.string.home_chooser_app_name), ActivityType.GCM.displayName)
                }
                2, 3 -> {
                    context.getString(R.string.external_link_companion_message, context.getString(R.string.home_chooser_app_name), currentAppName)
                }
                4 -> {
                    context.getString(R.string.external_link_wallet_message, currentAppName, context.getString(R.string.external_link_wallet_name))
                }
                20, 21, 22, 23, 24, 25 -> {
                    context.getString(R.string.external_link_settings_message, context.getString(R.string.home_chooser_app_name))
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            val title = context.getString(R.string.external_link_warning_title, context.getString(R.string.home_chooser_app_name))
            val stringOk = context.getString(R.string.editdive_log_activity_res_073e)
            val config = ReusableAlertDialogConfig(title, message, true, stringOk, context.getString(R.string.external_link_cancel))
            // The callback reuses the same arguments, so preferActivity still decides between the
            // promotion screen and the store when the app is missing.
            TaggedHolder(3, config) {
                launchGcm(context, deviceListItem, launchPayload, preferActivity)
                result.complete(Unit)
            }.showAlert(context)
            return result
        }

        @JvmStatic
        fun launchGolf(context: Context, preferActivity: Boolean) {
            val app = ActivityType.Golf
            if (ActivityChecks.isInstalled(context, app.packageName)) {
                ActivityChecks.goToMarketOrOpen(context, app)
            } else if (preferActivity) {
                context.startActivity(createAppPromotionIntent(context, AppPromotionActivity.GarminApp.Golf))
            } else {
                StoreNavigation.openStore(context, app, isFlagSet(SsoUtil.getServiceConfig()))
            }
        }

        @JvmStatic
        @Composable
        fun relativeTimeLastSyncTodayOrNull(startDateTime: DateTime, endDateTime: DateTime): String? {
            // Each threshold uses whole units truncated by Joda. For example, 59 s gives "just
            // now", 90 min gives "1" hour ago, and 25 h or more returns null. An end time before
            // the start has negative seconds and also gives "just now". stringResource requires
            // this to be called from a composition.
            return if (Seconds.secondsBetween(startDateTime, endDateTime).seconds < 60) {
                stringResource(R.string.last_sync_just_now).lowercase(Locale.ROOT)
            } else if (Minutes.minutesBetween(startDateTime, endDateTime).minutes < 60) {
                stringResource(R.string.last_sync_minutes_ago, NumberFormat.getIntegerInstance().format(Minutes.minutesBetween(startDateTime, endDateTime).minutes))
            } else if (Hours.hoursBetween(startDateTime, endDateTime).hours < 25) {
                stringResource(R.string.last_sync_hours_ago, NumberFormat.getIntegerInstance().format(Hours.hoursBetween(startDateTime, endDateTime).hours))
            } else {
                null
            }
        }

        @JvmStatic
        fun initRemoteConfig() {
            // The environment comes from the active account when signed in, and from the preferred
            // environment otherwise. A null account counts as not China.
            val isChina = if (AuthenticationHelper.isUserSignedIn(false)) {
                AuthenticationHelper.getActiveAccount()?.environment == Environment2.CHINA
            } else {
                AuthenticationHelper.getPreferredUserEnvironment() == Environment2.CHINA
            }
            if (isChina) {
                try {
                    AppLogger.info("RemoteConfigManager", "Apply GC remote config (YOUR_PROJECT_ID)")
                    val keys = listOf("android", "android-china")
                    // runBlocking holds the calling thread while the signed-in credentials are
                    // fetched. A signed-out user skips the fetch entirely.
                    var signedInAccount: OAuth1ConnectData? = null
                    if (AuthenticationHelper.isUserSignedIn(false)) {
                        signedInAccount = runBlocking { FetchOAuth1ConnectData.fetch() }
                    }
                    val factory = NetworkConfigFactory(AppHelpers.getAppContext())
                    factory.baseUrl = "https://" + SsoUtil.getServiceConfig().connectApiHost
                    factory.languageCode = "YOUR_PROJECT_ID"
                    val consumerKey = SsoUtil.getOAuth1Consumer().key
                    val consumerSecret = SsoUtil.getOAuth1Consumer().secret
                    // When there is no fetched credential, the token and secret are read through
                    // StringRetriever. Either one falls back to "" when nothing is stored.
                    val userToken = signedInAccount?.userToken
                        ?: (StringRetriever.retrieve(9, AppHelpers.getAppContext()) ?: "")
                    val userSecret = signedInAccount?.userSecret
                        ?: (StringRetriever.retrieve(10, AppHelpers.getAppContext()) ?: "")
                    // All four credential parts are trimmed before building the OAuth1Credential.
                    factory.appInfo = OAuth1Credential(userToken.trim(), userSecret.trim(), consumerKey.trim(), consumerSecret.trim())
                    factory.defaultKeys = keys
                    factory.bindStore()
                    // Performance collection is disabled only when a FirebaseApp exists, since
                    // FirebasePerformance.getInstance needs an initialized app.
                    if (FirebaseApp.getApps(AppHelpers.getAppContext()).size > 0) {
                        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false)
                    }
                } catch (e: Exception) {
                    AppLogger.logError("RemoteConfigManager", "The access of consumer key and secret were not granted. Fallback to local remote config.", e)
                    AppLogger.info("RemoteConfigManager", "Apply local remote config")
                    ConfigFactory(AppHelpers.getAppContext(), 1).bindStore()
                }
            } else {
                AppLogger.info("RemoteConfigManager", "Apply Firebase remote config")
                ConfigFactory(AppHelpers.getAppContext(), 0).bindStore()
            }
            // The refresh runs after whichever store was bound, so getRemoteConfig reads the
            // source that was just set up.
            getRemoteConfig().refresh()
        }
    }
}
