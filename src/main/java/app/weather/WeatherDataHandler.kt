/*
 * Answers weather requests from a connected device: it registers for one message type, and each
 * incoming request runs as its own coroutine on the handler's scope. fetchWeather resolves a
 * location from the user's static preference, the phone or the device's own coordinates, gets an
 * OAuth2 token and a service environment, and calls the weather service on the IO dispatcher.
 * sendCurrentConditions and sendAlerts turn the results into FIT weather messages and pass them to
 * sendFitMessages, which sends them in the background. start must run before any request, because
 * it sets the lateinit logger and device info. Across requests, the last location is kept in the
 * shared WeatherHelper.
 */
package app.weather

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.auth3.Environment2
import app.dive.util3.SsoUtil
import app.fit.FitHandler
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import app.ui.helper.DiveUtils
import app.weather3.WeatherRequest
import app.weather3.WeatherResponse
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.fit.AirQualityType
import com.garmin.fit.DateTime
import com.garmin.fit.DayOfWeek
import com.garmin.fit.Factory
import com.garmin.fit.Mesg
import com.garmin.fit.WeatherAlertMesg
import com.garmin.fit.WeatherConditionsMesg
import com.garmin.fit.WeatherReport
import com.garmin.fit.WeatherSevereType
import com.garmin.fit.WeatherSeverity
import com.garmin.fit.WeatherStatus
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.gdi.WeatherRequestMessage
import gfdi.connection.GfdiConnection
import gfdi.connection.DeviceInfo2 as GfdiDeviceInfo
import gfdi.connection.ResponseChannel
import app.rensalia.proto.GfdiConnection as DataHandler
import session.FitHandlerAware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import weather.WeatherService
import weather.fetchWeather
import weather.request.DecodeContext
import weather2.AlertDto
import weather2.DayForecastDto
import weather2.HourForecastDto
import weather2.severityValue
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

/**
 * Acts as the weather data handler for one connection, with one coroutine scope. Every launched
 * job ends when close cancels that scope.
 */
class WeatherDataHandler(
    private val weatherContext: WeatherHelper
) : DataHandler, FitHandlerAware, ConnectionHandler {

    /**
     * Set only through setFitHandler, and read by the sending code rather than here.
     */
    var fitHandler: FitHandler? = null
        private set
    /**
     * Runs on the Default dispatcher under a SupervisorJob, so one failed request or send does not
     * cancel the others.
     */
    val scope = createCoroutineScope(
        "WTHR#DataHandler",
        Dispatchers.Default + SupervisorJob()
    )
    /**
     * Cast from the session's DeviceInfo2 in start. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: GfdiDeviceInfo
    /**
     * Per-instance logger created in start, so fetchWeather cannot log before start has run. The
     * companion log with the same tag is used wherever a method may run before start.
     */
    lateinit var logger: Logger

    /**
     * The messenger and device info must be the gfdi implementations, or these casts throw
     * ClassCastException. Registering the listener last means no request can arrive before the
     * logger and deviceInfo are set.
     */
    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        logger = DiveUtils.getRollingFileLogger("WTHR#DataHandler")
        val gfdi = messenger as GfdiConnection
        this.deviceInfo = deviceInfo as GfdiDeviceInfo
        gfdi.addListener(5014, this)
    }

    override fun setFitHandler(fitHandler: FitHandler) {
        this.fitHandler = fitHandler
    }

    /**
     * Cancelling the scope is permanent: later launch calls from onMessageReceived or
     * sendFitMessages produce jobs that are already cancelled and never run.
     */
    override fun close(connectionId: String) {
        scope.cancel("WTHR#DataHandler closed")
    }

    override fun getConfiguration(): Set<Int> {
        return setOf(26, 27)
    }

    override fun onMessageReceived(msgType: Int, msg: ByteArray, resp: GfdiResponseMarker) {
        // Every other message type is ignored. Each matching message starts its own coroutine, so
        // two requests can be handled at the same time and both write weatherContext.lastLocation.
        if (msgType == 5014) {
            val responseChannel = resp as ResponseChannel
            // Acknowledged with the weather response before fetching (LENGTH_ERROR for a short
            // request); the conditions and then any alerts follow.
            scope.launch { ReceiveWeatherRequest(msg, this@WeatherDataHandler, responseChannel).handle() }
        }
    }

    // send the fit data back to the device
    fun sendFitMessages(logMessageSuffix: String, defs: List<Mesg>) {
        // Uses the companion log rather than logger, but it still reads deviceInfo, so calling
        // this before start throws here, before anything is launched.
        log.info(
            "sending weather "
                .plus(logMessageSuffix)
                .plus(" FIT definition & data to ").plus(deviceInfo.deviceName)
                .plus("(SW ").plus(deviceInfo.softwareVersion).plus(")")
        )
        // With no FitHandler set, nothing is sent; a failed send is logged, not thrown.
        scope.launch { SendWeatherData(this@WeatherDataHandler, defs).send() }
    }

    /**
     * Returns null when no location can be found, when no OAuth2 token can be got, or when the
     * service call fails. On success it returns the service's response unchanged.
     */
    suspend fun fetchWeather(deviceInfo: DeviceInfo2, requestMessage: WeatherRequestMessage): WeatherResponse? {
        logger.debug("received request from ".plus(deviceInfo.deviceName).plus("(SW ").plus(deviceInfo.softwareVersion).plus(")"))

        val context = weatherContext.appContext

        // Each branch below either resumes the continuation once or hands it to a location
        // callback object. The coroutine stays suspended until that object resumes it, so every
        // new branch must end in exactly one of these.
        val location = suspendCoroutine { continuation ->

            // location source chosen by the user: 0 -> updated from phone/device, 1 -> static
            val preferredSource = LocationHelper.getPreferences(context)
                .getInt("key_user_preferred_weather_location_source", 0)
            // Any stored value other than 0 or 1 throws IllegalStateException out of the block,
            // and from there out of fetchWeather itself.
            val deviceLocationSource = when (preferredSource) {
                0 -> 1
                1 -> 2
                else -> throw IllegalStateException(
                    "preference value [$preferredSource] not recognized"
                )
            }

            val l = WeatherHelper.logger
            // user specified static device location
            if (deviceLocationSource == 2) {
                val userLastLocation: Location? = LocationHelper.getPreferences(context).let { prefs ->
                    if (prefs.contains("key_user_default_weather_latitude")
                        && prefs.contains("key_user_default_weather_longitude")
                    ) {
                        // The defaults are never used, because both keys were just checked with
                        // contains.
                        val lat = prefs.getLong("key_user_default_weather_latitude", 200)
                        val long = prefs.getLong("key_user_default_weather_longitude", 200)
                        // semicircles to degrees
                        Location("user_preference").apply {
                            // Stored values are in semicircles, where 2^31 stands for 180 degrees.
                            // For example, 1073741824 * 180 / 2147483648 gives 90.0. A location
                            // that fails isValidLocation becomes null.
                            latitude = lat * 180.0 / 2147483648L
                            longitude = long * 180.0 / 2147483648L
                        }.takeIf { loc -> WeatherService.isValidLocation(loc) }
                    } else {
                        null
                    }
                }
                if (userLastLocation == null) {
                    l.warn("getDeviceLocation: user preferred location source is STATIC but a location is not declared, returning null location...")
                }
                // In static mode the shared last location is overwritten even when the result is
                // null. This clears any location that an earlier request had stored.
                weatherContext.lastLocation = userLastLocation
                return@suspendCoroutine continuation.resume(userLastLocation)
            }

            var permissionFailures = mutableListOf<AllDiverCertificationsUpdateScope>()

            // check if location is enabled
            val locationMode = try {
                // A location_mode of 0 means location services are off. A missing setting is also
                // read as 0, so it is reported as not enabled.
                Settings.Secure.getInt(context.contentResolver, "location_mode")
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0
            }
            if (locationMode == 0) {
                permissionFailures.add(AllDiverCertificationsUpdateScope.NOT_ENABLED)
            }

            // In the foreground, either fine or coarse permission is enough. In the background on
            // API 29 and up, background location permission is also needed. Below API 29 in the
            // background, no permission is checked at all.
            val isActive = weatherContext.isActive.get()
            if (isActive) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED) {
                    permissionFailures.add(AllDiverCertificationsUpdateScope.PERMISSION_NOT_GRANTED)
                }
            } else if (!isActive && Build.VERSION.SDK_INT >= 29) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)!=PackageManager.PERMISSION_GRANTED) {
                    permissionFailures.add(AllDiverCertificationsUpdateScope.PERMISSION_NOT_GRANTED_ACCESS_BACKGROUND_LOCATION)
                }
            }

            // Any failure, including location services being off, skips the phone entirely and
            // goes to the device's coordinates.
            if (permissionFailures.isEmpty()) {
                // Seeds the shared location from the device only when nothing is stored yet. This
                // gives the final fallback a value if the phone lookups below find nothing.
                if (weatherContext.lastLocation == null) {
                    val grmnLocation: Location? = Location("").apply {
                        latitude = requestMessage.latitude * 180.0 / 2147483648L
                        longitude = requestMessage.longitude * 180.0 / 2147483648L
                    }.takeIf { loc -> WeatherService.isValidLocation(loc) }

                    // if we pass in a valid location, store
                    if (grmnLocation != null) {
                        weatherContext.lastLocation = grmnLocation
                    }
                }

                try {
                    // Only latitude and longitude of the phone's last known fix are copied, into a
                    // Location with an empty provider name. This phone location takes priority
                    // over the device's coordinates and replaces the stored one.
                    val bestProvider = LocationHelper.findLastKnownLocation(context)
                    bestProvider?.let {
                        val phoneLocation = Location("").apply {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                        weatherContext.lastLocation = phoneLocation
                        l.debug(
                            "getDeviceLocation(phone all providers): lat["
                                .plus(phoneLocation.latitude)
                                .plus("], long[")
                                .plus(phoneLocation.longitude)
                                .plus("]")
                        )
                        return@suspendCoroutine continuation.resume(phoneLocation)
                    }
                    l.warn("getDeviceLocation(phone all providers): no location")
                } catch (e: Exception) {
                    l.error("getDeviceLocation(phone all providers): failed to get phone location", e)
                }
                try {
                    // "location" is the value of Context.LOCATION_SERVICE. The safe cast yields
                    // null instead of throwing if another type comes back.
                    val locationManager = context.getSystemService("location") as? LocationManager
                    if (locationManager != null && locationManager.allProviders.contains("network")) {
                        // From API 30, a one-shot getCurrentLocation is used; below that,
                        // requestSingleUpdate on the main looper. In both cases the function
                        // returns without resuming here.
                        if (Build.VERSION.SDK_INT >= 30) {
                            locationManager.getCurrentLocation(
                                "network",
                                null,
                                context.mainExecutor,
                                MainExecutorLocationConsumer(weatherContext, continuation)
                            )
                            return@suspendCoroutine
                        }
                        // Reached only below API 30. It is skipped when no "network" provider
                        // exists, and then the code falls through to the stored location.
                        locationManager.requestSingleUpdate(
                            "network",
                            LocationCallback(weatherContext, continuation),
                            context.mainLooper
                        )
                        return@suspendCoroutine
                    }
                } catch (ignored: Exception) {
                }
            } else {
                // try the last known location of the device
                val grmnLocation: Location? = Location("").apply {
                    latitude = requestMessage.latitude * 180.0 / 2147483648L
                    longitude = requestMessage.longitude * 180.0 / 2147483648L
                }.takeIf { loc -> WeatherService.isValidLocation(loc) }

                // if we pass in a valid location, return it and store it
                if (grmnLocation != null) {
                    weatherContext.lastLocation = grmnLocation
                    l.debug(
                        "getDeviceLocation: GRMN device provided lat["
                            .plus(grmnLocation.latitude)
                            .plus("], long[")
                            .plus(grmnLocation.longitude)
                            .plus("]")
                    )
                    return@suspendCoroutine continuation.resume(grmnLocation)
                }

                // device has no location, report the failures to the app
                l.warn("getDeviceLocation: GRMN device provided invalid lat/long")
                l.warn("getDeviceLocation: app callback -> $permissionFailures")
                // The app is told about the collected failures only when the device's coordinates
                // are invalid too. The function then still falls back to whatever location is
                // stored.
                weatherContext.onLocationFound.invoke(permissionFailures)
            }

            // fall back to the last used location
            val loc = weatherContext.lastLocation
            l.debug(
                "getDeviceLocation(fallback): last used lat["
                    .plus(loc?.latitude)
                    .plus("], long[")
                    .plus(loc?.longitude)
                    .plus("]")
            )
            // May resume with null when nothing has ever been stored, which ends the request just
            // below.
            continuation.resume(loc)
        }

        if (location == null) {
            logger.warn("no location available, skipping weather query")
            return null
        }

        // Extra logging runs only when the service's logging switch returns true. It prints the
        // coordinates both in degrees and re-encoded as semicircles.
        if(WeatherService.loggerHolder.invoke() == true) {
            logger.info(
                "Device lat: ".plus(location.latitude).plus(", long: ").plus(location.longitude)
                    .plus("\nGMSemicircle lat: ").plus(WeatherService.encodeCoordinate(location.latitude)).plus(", long: ").plus(WeatherService.encodeCoordinate(location.longitude)))
        }
        val dive = weatherContext.scope
        // A null or empty stored token triggers one refresh. If the refreshed value is empty, the
        // request ends with null and the service is not called.
        val oAuth2Token = dive.getOAuth2AccessToken().let { oAuth2 ->
            when (oAuth2) {
                null, "" -> dive.refreshOAuth2Credentials()
                else -> oAuth2
            }
        }.let { newToken ->
            when(newToken) {
                // no oAuth2 credential available - done here
                "" -> {
                    logger.warn("no oAuth2IT credential")
                    return null
                }
                else -> newToken
            }
        }
        // The sign-in environment picks the weather environment (4 TEST, 5 TEST_SSO_CHINA, 2 CHINA,
        // 3 CHINA_TEST, as WeatherRequest names them); any other environment becomes -1 and, like
        // any value outside 1..4, ends up as 1 (PROD).
        val environment = SsoUtil.getEnvironment().let { env ->
            when (env) {
                Environment2.TEST -> 1
                Environment2.TEST_SSO_CHINA -> 2
                Environment2.CHINA -> 3
                Environment2.CHINA_TEST -> 4
                else -> -1
            }
        }.let { env ->
            when (env) {
                1 -> 4
                2 -> 5
                3 -> 2
                4 -> 3
                else -> 1
            }
        }

        // Identifies the caller to the service. A product number of 1234 gives the part number
        // "006-B1234-00". The language tag comes from the app's first configured locale.
        val decodeContext =
            DecodeContext(
                context,
                deviceInfo.unitId.toString(),
                "006-B".plus(deviceInfo.productNumber).plus("-00"),
                deviceInfo.softwareVersion.toString(),
                oAuth2Token,
                weatherContext.appContext.resources.configuration.locales[0].toLanguageTag(),
            )

        // The final argument is whatever onLocationError returns for this device. It must be a
        // Boolean, or the cast throws ClassCastException.
        val request = WeatherRequest(
            environment,
            location,
            decodeContext,
            requestMessage.hoursOfForecast.toInt(),
            weatherContext.onLocationError.invoke(deviceInfo) as Boolean
        )

        // call the weather api
        return try {
            // The network call runs on the IO dispatcher so the Default threads that handle
            // requests are not blocked.
            val response = withContext(Dispatchers.IO) {
                WeatherService.fetchWeather(request)
            }
            logger.info(response.toString())
            response
        } catch (e : Exception) {
            log.error("unable to retrieve weather information", e)
            // A 401 response refreshes the OAuth2 credentials, but this request is not retried. It
            // still returns null, and only later requests can use the refreshed token.
            if (e is FailedHttpRequestException && e.statusCode==401) {
                dive.refreshOAuth2Credentials()
            }
            null
        }
    }

    /**
     * Maps the service's icon codes onto FIT weather statuses in ranges. For example, 9 gives
     * PARTLY_CLOUDY and 46 gives WINDY. Codes 1 and 2, negative codes and anything above 48 give
     * INVALID.
     */
    fun toWeatherStatus(iconCode: Int): WeatherStatus {
        return when (iconCode) {
            0, 3, 4, 5, 6 -> WeatherStatus.CLEAR
            7, 8, 9, 10 -> WeatherStatus.PARTLY_CLOUDY
            11, 12 -> WeatherStatus.HAZY
            13, 14 -> WeatherStatus.MOSTLY_CLOUDY
            15, 16 -> WeatherStatus.CLOUDY
            17 -> WeatherStatus.UNKNOWN_PRECIPITATION
            18, 19, 20, 21 -> WeatherStatus.SCATTERED_SHOWERS
            22 -> WeatherStatus.LIGHT_RAIN
            23, 24, 25, 26 -> WeatherStatus.SCATTERED_THUNDERSTORMS
            27 -> WeatherStatus.THUNDERSTORMS
            28 -> WeatherStatus.RAIN
            29 -> WeatherStatus.HEAVY_RAIN
            30, 31, 32, 33, 34 -> WeatherStatus.LIGHT_SNOW
            35, 36, 37 -> WeatherStatus.SNOW
            38 -> WeatherStatus.HEAVY_SNOW
            39, 40, 41 -> WeatherStatus.WINTRY_MIX
            42 -> WeatherStatus.LIGHT_RAIN_SNOW
            43 -> WeatherStatus.HEAVY_RAIN_SNOW
            44, 45 -> WeatherStatus.HAIL
            46 -> WeatherStatus.WINDY
            47, 48 -> WeatherStatus.FOG
            else -> WeatherStatus.INVALID

        }
    }

    /**
     * Builds one FIT alert message per alert, in list order, and sends them as one batch. An empty
     * list still calls sendFitMessages, with no messages.
     */
    fun sendAlerts(alerts: List<AlertDto>) {
        val defs = mutableListOf<WeatherAlertMesg>()

        var alertsFitDef: WeatherAlertMesg? = null
        alerts.forEach { alert ->
            WeatherAlertMesg(Factory.createMesg(129)).apply {
                setLocalNum(5)
                setFieldValue(253, DateTime(Date()).timestamp)
                alert.alertId?.let { setFieldValue(0, it) }
                // Issue and expiry times arrive as epoch seconds and are multiplied by 1000 into
                // milliseconds for Date. For example, 1700000000 becomes 1700000000000 ms before
                // FIT conversion.
                alert.epochIssuedTime?.let { s -> setFieldValue(1, DateTime(Date(s * 1000L)).timestamp) }
                alert.epochExpireTime?.let { s -> setFieldValue(2, DateTime(Date(s * 1000L)).timestamp) }

                // map the alert type (0 = none) to its FIT severe weather type value
                val type = alert.type
                // Type 0 leaves the FIT type unset. Types 1 to 84 each map to one FIT severe-type
                // value; any other type throws and aborts sendAlerts, so no alert from that list
                // is sent.
                if (type != 0) {
                    val severeType = when (type) {
                        1 -> 66
                        2 -> 81
                        3 -> 79
                        4 -> 36
                        5 -> 80
                        6 -> 16
                        7 -> 44
                        8 -> 41
                        9 -> 65
                        10 -> 21
                        11 -> 70
                        12 -> 25
                        13 -> 38
                        14 -> 46
                        15 -> 43
                        16 -> 13
                        17 -> 68
                        18 -> 75
                        19 -> 73
                        20 -> 74
                        21 -> 72
                        22 -> 52
                        23 -> 7
                        24 -> 6
                        25 -> 28
                        26 -> 47
                        27 -> 51
                        28 -> 50
                        29 -> 49
                        30 -> 3
                        31 -> 22
                        32 -> 83
                        33 -> 19
                        34 -> 71
                        35 -> 33
                        36 -> 17
                        37 -> 29
                        38 -> 31
                        39 -> 82
                        40 -> 45
                        41 -> 57
                        42 -> 58
                        43 -> 8
                        44 -> 54
                        45 -> 55
                        46 -> 35
                        47 -> 30
                        48 -> 62
                        49 -> 64
                        50 -> 63
                        51 -> 60
                        52 -> 56
                        53 -> 69
                        54 -> 78
                        55 -> 37
                        56 -> 34
                        57 -> 40
                        58 -> 77
                        59 -> 9
                        60 -> 15
                        61 -> 1
                        62 -> 14
                        63 -> 2
                        64 -> 5
                        65 -> 53
                        66 -> 24
                        67 -> 26
                        68 -> 27
                        69 -> 59
                        70 -> 23
                        71 -> 32
                        72 -> 67
                        73 -> 18
                        74 -> 39
                        75 -> 20
                        76 -> 4
                        77 -> 11
                        78 -> 10
                        79 -> 42
                        80 -> 48
                        81 -> 84
                        82 -> 61
                        83 -> 12
                        84 -> 76
                        else -> throw NullPointerException()
                    }
                    setType(WeatherSevereType.getByValue(severeType.toShort()))
                }

                // Severity is always set, using the numeric value that severityValue returns for
                // the alert's severity.
                setSeverity(WeatherSeverity.getByValue(severityValue(alert.severity).toShort()))
            }.let {
                defs.add(it)
                if (alertsFitDef == null) {
                    alertsFitDef = WeatherAlertMesg(it)
                }
            }
        }
        sendFitMessages("alerts", defs)
    }

    /**
     * Builds the messages in a fixed order and sends them as one batch: current conditions first,
     * then every hourly forecast, then exactly five daily forecasts when at least five exist.
     */
    fun sendCurrentConditions(conditions: WeatherResponse) {

        val defs = mutableListOf<WeatherConditionsMesg>()
        val now = Date();

        // A response without current conditions throws IllegalArgumentException, and nothing is
        // sent.
        val current = conditions.conditions ?: throw IllegalArgumentException("current conditions is null")
        // A null day list gives a null summary. An empty list makes first() throw
        // NoSuchElementException, which also aborts the whole send.
        val dailySummary = conditions.dayForecasts?.first() as DayForecastDto?

        WeatherConditionsMesg().apply {
            // Local number 6 marks the current report. The hourly and daily messages below use 9
            // and 10.
            setLocalNum(6)
            setWeatherReport(WeatherReport.CURRENT)

            // One Date feeds both timestamp fields, so they hold identical values.
            DateTime(now).let {
                setFieldValue(253, it.timestamp)
                setFieldValue(9, it.timestamp)
            }

            // 1 - current temperature
            // null value: 127
            setFieldValue(1, current.temperature?.value?.roundToInt()?.toByte() ?: 127.toByte())

            // 14 - temperature_min
            setFieldValue(14, dailySummary?.tempLow?.value?.roundToInt()?.toByte() ?: 127.toByte())

            // 13 - temperature_max
            setFieldValue(13, dailySummary?.tempHigh?.value?.roundToInt()?.toByte() ?: 127.toByte())

            // current condition
            setCondition(toWeatherStatus(current.icon ?: WeatherStatus.CLEAR.ordinal))

            // 3 - wind direction
            setFieldValue(3, current.wind?.direction ?: 0)

            // 5 - precipitation probability
            // null value: 255
            setFieldValue(5, dailySummary?.precipProbability?.toShort() ?: 255.toShort())

            // 4 - wind speed
            setFieldValue(4, current.wind?.speed?.value?.toFloat() ?: 0.0f)

            // 6 - perceived temperature
            setFieldValue(6, current.feelsLikeTemp?.value?.roundToInt()?.toByte() ?: 0.toByte())

            // 7 - relative humidity
            setFieldValue(7, current.relativeHumidity?.roundToInt()?.toShort() ?: 0.toShort())

            // 10 - latitude
            setFieldValue(10, WeatherService.encodeCoordinate(current.location.latitude).toInt())

            // 11 - longitude
            setFieldValue(11, WeatherService.encodeCoordinate(current.location.longitude).toInt())

            // Field 8 is written only when a value is present; otherwise it stays unset.
            current.windDirection?.let {
                setFieldValue(8, it)
            }
        }.let {
            // add current conditions message
            defs.add(it)
        }

        // Declared once and reassigned for each day inside the daily loop.
        var dayOfWeek: DayOfWeek
        // Each entry is cast to HourForecastDto, and any other type throws ClassCastException. A
        // null hourly list adds no hourly messages.
        conditions.hourForecasts?.map { it as HourForecastDto }?.forEach { hour ->
            WeatherConditionsMesg().apply {
                setLocalNum(9)
                setWeatherReport(WeatherReport.HOURLY_FORECAST)

                // An hour without epochSeconds is stamped with the current time instead.
                val utc = if(hour.epochSeconds != null) {
                    DateTime(Date(hour.epochSeconds!! * 1000L))
                } else {
                    DateTime(Date())
                }

                setFieldValue(253, utc.timestamp)

                // roundToInt().toByte() keeps only the low eight bits. A value of 130 becomes
                // -126; only -128..127 survives unchanged, and a missing value becomes 127.
                setFieldValue(1,
                   hour.temperature?.value?.roundToInt()?.toByte() ?: 127.toByte())

                setCondition(toWeatherStatus(hour.icon ?: WeatherStatus.CLEAR.ordinal))

                setFieldValue(3, hour.wind?.direction ?: 0)
                setFieldValue(4, hour.wind?.speed?.value?.toFloat() ?: 0.0f)

                setFieldValue(5, hour.precipProbability?.toShort() ?: 255.toShort())

                setFieldValue(7, hour.relativeHumidity?.roundToInt()?.toShort() ?: 0.toShort())

                setFieldValue(15, hour.dewPoint?.value?.roundToInt()?.toByte() ?: 0.toByte())

                // UV index is written only when present; otherwise field 16 stays unset.
                hour.uvIndex?.toFloat()?.let {
                    setFieldValue(16, it)
                }

                // A missing air-quality value becomes AirQualityType.INVALID.
                setAirQuality(hour.airQuality?.toShort()?.let { AirQualityType.a(it) } ?: AirQualityType.INVALID)

            }.let{
                defs.add(it)
            }
        }

        // Fewer than five days skips daily messages entirely. With more than five, only the first
        // five are sent.
        conditions.dayForecasts?.takeIf {
            ds -> ds.size>=5
        }?.subList(0, 5)?.map { it as DayForecastDto }?.forEach { day ->
            WeatherConditionsMesg().apply {
                setLocalNum(10)
                setWeatherReport(WeatherReport.DAILY_FORECAST)

                // Each daily message is stamped with the send time; the day is told apart by its
                // day of week.
                setFieldValue(253, DateTime(Date()).timestamp)

                day.tempLow?.value?.roundToInt()?.toByte()?.let {
                    setFieldValue(14, it)
                } ?: setFieldValue(14, 127.toByte())

                day.tempHigh?.value?.roundToInt()?.toByte()?.let {
                    setFieldValue(13, it)
                } ?: setFieldValue(13, 127.toByte())

                setCondition(toWeatherStatus(day.icon ?: WeatherStatus.CLEAR.ordinal))

                setFieldValue(5, day.precipProbability?.toShort() ?: 255.toShort())

                // Day numbers run from 1 for Monday to 7 for Sunday. Anything else becomes
                // INVALID.
                dayOfWeek = when(day.dayOfWeek) {
                    1 -> DayOfWeek.MONDAY
                    2 -> DayOfWeek.TUESDAY
                    3 -> DayOfWeek.WEDNESDAY
                    4 -> DayOfWeek.THURSDAY
                    5 -> DayOfWeek.FRIDAY
                    6 -> DayOfWeek.SATURDAY
                    7 -> DayOfWeek.SUNDAY
                    else -> DayOfWeek.INVALID
                }

                setDayOfWeek(dayOfWeek)

            }.let{
                defs.add(it)
            }
        }
        sendFitMessages("conditions", defs)
    }

    /**
     * Sends an empty batch tagged "error". sendFitMessages only launches the send, so this catch
     * sees only failures before the launch, such as deviceInfo not yet being set.
     */
    fun sendTimeoutError() {
        try {
            sendFitMessages("error", emptyList())
        } catch (e: Exception) {
            log.error("unable to send timeout message to device", e)
        }
    }

    /**
     * Shared by all instances. It is ready before start, unlike the per-instance logger.
     */
    companion object {
        val log: Logger = DiveUtils.getRollingFileLogger(
            "WTHR#DataHandler"
        )
    }
}
