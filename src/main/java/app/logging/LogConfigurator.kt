/*
 * Configures logback so that the root logger and named loggers write to rolling files, logcat or
 * both, depending on LogSetup.config. setupLogging builds the root appenders and then calls
 * attachFileLogger for each registered filter; attachFileLogger creates its appenders through
 * createFileAppender. The shared state is LogSetup.config, above all its filters list, which is
 * edited under LogSetup.filtersLock or a lock on the list itself. Loggers named "parent#suffix"
 * get a file appender in the parent's directory through resolveLogger, and removeFileLogger
 * removes them along with the parent. Lookups call awaitConfig first, because the SLF4J factory
 * may not be a LoggerContext yet; the class also serves as a Glide GIF encoder, a Retrofit body
 * converter, a failure and zoom listener, and runs two suspend requests through the companion
 * capability.
 */
package app.logging

import android.content.Context
import android.util.Log
import app.accessibility.HashMapToken
import app.accessibility.toLocalizedStringsBundle
import app.flow.Providers
import app.gear.reminder.SerializerByIndex
import app.information.InformationMessageOptions
import app.message.MenuChangeResponse
import app.util5.AppHelpers
import app.welnonix.init.WelnoNixInitializer
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.google.gson.Gson
import okio.ByteString as Bytes
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import app.dive.sync.OfflineFenveTixManager
import com.google.android.gms.tasks.OnFailureListener
import org.slf4j.LoggerFactory as LogFactory
import org.slf4j.Logger as NamedLogger
import ch.qos.logback.classic.android.LogcatAppender as LogcatOutputAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder as PatternEncoder
import logsetup.FileLoggerConfig
import logsetup.LogSetup
import okhttp3.ResponseBody
import retrofit2.Converter
import weather.api.logFormatted
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Sets up logback loggers with rolling file appenders and provides a few small adapters (a GIF
 * encoder, a response-body converter, an edit-text and a menu-change request to the device);
 * [variant] names the role that its creator gives it.
 */
class LogConfigurator(@JvmField val variant: Int) : ResourceEncoder<GifDrawable>,
    Converter<ResponseBody, ByteArray>, OnFailureListener, app.geo.ZoomListener {

    companion object {

        /**
         * Stops and detaches the "file:<name>" appender, drops its filter entry and detaches
         * "name#..." children; with deleteFiles it also deletes the active file and its rolled
         * copies. An unknown name returns with nothing changed.
         */
        @JvmStatic
        fun removeFileLogger(name: String, deleteFiles: Boolean) {
            if (!loggerExists(name)) return
            val logger = LogFactory.getLogger(name) as Logger
            val appender = logger.getAppender("file:$name")
            // file stays null when there is no appender or it is not a rolling one, and a null
            // file skips all deletion below.
            val file: String?
            if (appender != null && appender is RollingFileAppender<*>) {
                appender.stop()
                logger.detachAppender("file:$name")
                file = appender.file
                synchronized(LogSetup.config.filters) {
                    // The filter entry is rebuilt from the directory part of the appender's file,
                    // with the trailing slash.
                    LogSetup.config.filters.remove(
                        FileLoggerConfig(name, file.substring(0, file.lastIndexOf("/") + 1))
                    )
                }
            } else {
                file = null
            }
            // Child loggers ("name#suffix") lose their file appenders too
            if (!name.contains("#")) {
                // Each child name contains '#', so the recursion goes only one level deep, and it
                // passes false, so the children's files are never deleted here.
                for (child in (LogFactory.getILoggerFactory() as LoggerContext).loggerList) {
                    if (child.name.startsWith("$name#")) {
                        removeFileLogger(child.name, false)
                    }
                }
            }
            if (deleteFiles && file != null) {
                val logFile = File(file)
                if (logFile.exists()) {
                    logFile.delete()
                }
                val maxFileCount = LogSetup.config.maxFileCount
                // With maxFileCount 0 or less the range is empty and only the active file is
                // deleted.
                for (index in 1..maxFileCount) {
                    // Rolled names come from stripping the extension, e.g. "/x/app.log" gives
                    // "/x/app1" and "/x/app1.gz" up to maxFileCount.
                    val rolledLogPath = file.substring(0, file.lastIndexOf(".")) + index
                    val rolledGzPath = file.substring(0, file.lastIndexOf(".")) + index + ".gz"
                    val rolledLog = File(rolledLogPath)
                    if (rolledLog.exists()) {
                        rolledLog.delete()
                    }
                    val rolledGz = File(rolledGzPath)
                    if (rolledGz.exists()) {
                        rolledGz.delete()
                    }
                }
            }
        }

        /**
         * Parses value with the shared Providers.json and SerializerByIndex(4); any exception is
         * logged under "Serialization" and turned into a null result instead of being rethrown.
         */
        @JvmStatic
        fun decodeOfflineDiveState(value: String): OfflineFenveTixManager.OfflineDiveState? {
            val json = Providers.json
            val serializer = SerializerByIndex(4)
            val decoded: Any? = try {
                json.decodeFromString(serializer, value)
            } catch (e: Exception) {
                logFormatted("Decode failed. ", e.message, "Serialization")
                null
            }
            return decoded as OfflineFenveTixManager.OfflineDiveState?
        }

        /**
         * Blocks briefly until logging is ready. If LogSetup.config is still uninitialized, the
         * lateinit access throws and polling is skipped; otherwise it sleeps 100 ms per try until
         * the factory is a LoggerContext. The postfix decrement checks before decrementing, so
         * initRetries 5 allows at most 5 sleeps, about 500 ms. The 500 ms latch wait always
         * follows.
         */
        @JvmStatic
        fun awaitConfig() {
            val config = try {
                LogSetup.config
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (config != null) {
                var remainingRetries = config.initRetries
                while (LogFactory.getILoggerFactory() !is LoggerContext && remainingRetries-- > 0) {
                    Thread.sleep(100)
                }
            }
            try {
                LogSetup.initLatch.await(500, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {
                // Waiting is best effort only
            }
        }

        // Intentionally does nothing.
        @JvmStatic
        fun logDebug(message: String, vararg args: Any?) {

        }

        /** Logs [message], formatted with [args], as an error of the root logger. */
        @JvmStatic
        fun log(message: String, vararg args: Any?) {
            // Locale.US keeps number formatting the same on every device; a format string that
            // doesn't match args throws from String.format.
            LogFactory.getLogger("ROOT").error(String.format(Locale.US, message, *args))
        }

        /**
         * okio returns null for input that is not valid base64, while decodeHex below throws on an
         * odd length or a non-hex character.
         */
        @JvmStatic
        fun decodeBase64(s: String): Bytes? = s.decodeBase64()

        @JvmStatic
        fun decodeHex(s: String): Bytes = s.decodeHex()

        // Intentionally does nothing.
        @JvmStatic
        fun logWarning(message: String, vararg args: Any?) {

        }

        @JvmStatic
        fun encodeUtf8(s: String): Bytes = s.encodeUtf8()

        /**
         * Keeps only the part before the first '#' and lowercases it, so "Sync#Dive" gives "sync"
         * and "Net" gives "net"; this is the base of the log file name.
         */
        @JvmStatic
        fun normalizeLoggerName(name: String): String {
            return if (name.contains("#")) name.substring(
                0, name.indexOf("#")
            ).lowercase() else name.lowercase()
        }

        /**
         * A non-empty path only gains a trailing slash ("/data/logs" gives "/data/logs/"). An
         * empty path falls back to the configured filePath plus a slash, or "<filesDir>/logs/"
         * when that is null.
         */
        @JvmStatic
        fun resolveLogDirectory(filePath: String): String {
            return if (filePath.isNotEmpty()) {
                if (!filePath.endsWith("/")) "$filePath/" else filePath
            } else {
                val configuredPath = LogSetup.config.filePath
                if (configuredPath != null) "$configuredPath/"
                else "${LogSetup.filesDir}/logs/"
            }
        }

        /**
         * A null context falls back to the global factory's context, as attachFileLogger does when
         * it looks up the shared logcat appender.
         */
        @JvmStatic
        fun getRootLogger(context: LoggerContext?): Logger {
            return (context?.getLogger("ROOT")) ?:
                    (LogFactory.getILoggerFactory() as LoggerContext).getLogger("ROOT")
        }

        /**
         * context.exists returns null for an unknown name without creating a logger, unlike
         * LoggerFactory.getLogger; awaitConfig runs first so that the cast meets a ready factory.
         */
        @JvmStatic
        fun loggerExists(name: String): Boolean {
            awaitConfig()
            val context = LogFactory.getILoggerFactory() as LoggerContext
            return context.exists(name) != null
        }

        @JvmStatic
        fun bytesOf(data: ByteArray): Bytes = data.toByteString()

    }

    /**
     * SOURCE fits encode below, which writes the GIF's original bytes rather than decoded frames.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    /**
     * When no companion capability is available, the response is null and is still handed to
     * AppHelpers.parseSettingsResponse.
     */
    suspend fun fetchRemoteText(
        context: Context,
        first: Int,
        second: Int,
        request: String
    ): Any? {
        val client = WelnoNixInitializer.getCompanionCapability()
        val response: String? = client?.setEditTextSettingsDataValue(first, second, request)
        return AppHelpers.parseSettingsResponse(context, response)
    }

    /** The marker that NullMapAdapter hands out (variant 7) ignores zoom changes. */
    override fun onZoomChanged(zoom: Float) {
    }

    /**
     * bytes() reads the whole body into memory and consumes it.
     */
    override fun convert(value: ResponseBody): ByteArray {
        return (value as ResponseBody?)?.bytes() ?: ByteArray(0)
    }

    /**
     * Writes the drawable's raw GIF buffer to file. An IOException yields false, and it is logged
     * only when the "GifEncoder" tag is loggable at WARN.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val gifDrawable = data.get()

        return try {
            ByteBufferUtil.toFile(gifDrawable.buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Per the two checks below, outputMode 1 means logcat only, 2 means file only and 3 means
     * both; any other value attaches no appender to root. The root file appender uses the name
     * "app" and an empty path, so it writes "app.log" in the default directory.
     */
    fun setupLogging(context: LoggerContext) {
        val logcatMode = LogSetup.config.outputMode
        val logcatAppender = if (logcatMode != 3 && logcatMode != 1) {
            null
        } else {
            val encoder = PatternEncoder()
            encoder.setContext(context)
            encoder.setPattern(LogSetup.config.logcatPattern)
            encoder.start()

            val tagEncoder = PatternEncoder()
            tagEncoder.setContext(context)
            // The tag encoder abridges each logger name to about 32 characters and uses it as the
            // logcat tag.
            tagEncoder.setPattern("%logger{32}")
            tagEncoder.start()

            val appender = LogcatOutputAppender()
            appender.setContext(context)
            appender.setEncoder(encoder)
            appender.setTagEncoder(tagEncoder)
            // attachFileLogger finds this appender by the name "logcat" and adds it to
            // non-additive loggers.
            appender.setName("logcat")
            appender.start()
            appender
        }

        val fileMode = LogSetup.config.outputMode
        val rootAppender = if (fileMode != 3 && fileMode != 2) {
            null
        } else {
            createFileAppender(context, "app", "")
        }

        val rootLogger = getRootLogger(context)
        rootLogger.setLevel(LogSetup.config.level)
        if (logcatAppender != null) {
            rootLogger.addAppender(logcatAppender)
        }
        if (rootAppender != null) {
            rootLogger.addAppender(rootAppender)
        }

        // isInitial is true because these entries are already in the filters list: they are not
        // added a second time, and the contains check cannot skip creating their appenders.
        for (filter in LogSetup.config.filters) {
            attachFileLogger(filter, true)
        }
    }

    /**
     * Synchronized on the instance. Builds an appender named "file:<loggerName>" that writes
     * "<dir>/<normalized>.log", which is why the appender name and the file name can differ
     * ("Sync#Dive" writes "sync.log"). With maxFileCount 3 the file rolls by size to "sync1"
     * through "sync3", or the same names with ".gz".
     */
    @Synchronized
    fun createFileAppender(
        context: LoggerContext, loggerName: String, filePath: String
    ): RollingFileAppender<ILoggingEvent> {
        val formattedName = normalizeLoggerName(loggerName)
        val appender = RollingFileAppender<ILoggingEvent>()
        appender.setContext(context)
        // Fails early if logging was never configured
        LogSetup.config

        // A non-lazy appender opens its file at start instead of waiting for the first event.
        appender.setLazy(false)

        val logManager = LogSetup.logManager
        val logFilePath = resolveLogDirectory(filePath) + formattedName.lowercase() + ".log"
        // Logs the current file size at debug level; a missing file reports 0.
        logManager.resolveLogger("ROOT").debug(File(logFilePath).length().toString())

        appender.setFile(logFilePath)

        appender.setName("file:$loggerName")

        val encoder = PatternEncoder()
        encoder.setContext(context)
        encoder.setPattern(LogSetup.config.filePattern)
        encoder.start()
        appender.setEncoder(encoder)

        val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
        // fileSizeLimit is a logback size string such as "10MB"; FileSize.valueOf throws on one it
        // cannot parse.
        triggeringPolicy.maxFileSize = FileSize.valueOf(LogSetup.config.fileSizeLimit)
        triggeringPolicy.context = context
        triggeringPolicy.start()

        val rollingPolicy = FixedWindowRollingPolicy()
        rollingPolicy.context = context
        rollingPolicy.setParent(appender)
        // The pattern has no ".log", which matches the rolled names that removeFileLogger deletes.
        rollingPolicy.fileNamePattern =
            if (LogSetup.config.isGzip) {
                resolveLogDirectory(filePath) + formattedName + "%i.gz"
            } else {
                resolveLogDirectory(filePath) + formattedName + "%i"
            }
        rollingPolicy.minIndex = 1
        rollingPolicy.maxIndex = LogSetup.config.maxFileCount
        // Both policies are started and set before appender.start, because the rolling appender
        // checks them when it starts.
        rollingPolicy.start()

        appender.triggeringPolicy = triggeringPolicy
        appender.rollingPolicy = rollingPolicy

        appender.start()
        return appender
    }

    /**
     * Overwrites filterConfig.path with the resolved directory. A logger that already writes to
     * the same file is returned unchanged, and its additivity is not updated. When the file
     * differs, the old appender is detached and stopped and its filter entry is removed; a new
     * appender is then created unless the config is already registered and this is not the initial
     * setup.
     */
    @Synchronized
    fun attachFileLogger(
        filterConfig: FileLoggerConfig,
        isInitial: Boolean = false,
        enableAdditive: Boolean = true
    ): Logger {
        filterConfig.path = resolveLogDirectory(filterConfig.path)
        if (loggerExists(filterConfig.name)) {
            val logger = LogFactory.getLogger(filterConfig.name) as Logger
            val fileAppender = logger.getAppender("file:" + filterConfig.name)
            if (fileAppender != null) {
                val loggerName = normalizeLoggerName(filterConfig.name)

                if (fileAppender is RollingFileAppender<*>) {
                    // Check if the file is the same
                    if (fileAppender.file == filterConfig.path + loggerName.lowercase() + ".log") {
                        return logger
                    }
                    logger.info(
                        "File for logger ${filterConfig.name} moved to ${filterConfig.path + loggerName.lowercase() + ".log"}"
                    )
                    // Detach the file appender to allow the creation of a new one
                    logger.detachAppender(fileAppender)
                    fileAppender.stop()

                    val previousConfig = FileLoggerConfig(
                        filterConfig.name,
                        fileAppender.file.substring(
                            0,
                            fileAppender.file.lastIndexOf("/") + 1
                        )
                    )
                    synchronized(LogSetup.filtersLock) {
                        LogSetup.config.filters.remove(previousConfig)
                    }
                }
            }
        }
        // Skip creating a new appender when the same config is already registered, unless this is the initial setup
        if (!LogSetup.config.filters.contains(filterConfig) or isInitial) {
            val logger = (LogFactory.getLogger(filterConfig.name) as Logger)
            val context = LogFactory.getILoggerFactory() as LoggerContext

            val appender = createFileAppender(context, filterConfig.name, filterConfig.path)
            logger.setAdditive(enableAdditive)
            if (!isInitial) {
                synchronized(LogSetup.filtersLock) {
                    LogSetup.config.filters.add(filterConfig)
                }
            }
            logger.addAppender(appender)
            // A non-additive logger no longer reaches the root's appenders, so the root's own
            // logcat appender instance is attached directly; if root has none, nothing is added.
            if (!logger.isAdditive) {
                getRootLogger(null).getAppender("logcat")?.let { logcatAppender ->
                    logger.addAppender(logcatAppender)
                }
            }
            return logger
        }
        // Reached only when the config is already registered and this is not the initial setup:
        // the existing logger keeps its appenders and only its additivity changes.
        val logger = (LogFactory.getLogger(filterConfig.name) as Logger)
        logger.setAdditive(enableAdditive)
        return logger
    }

    /**
     * Logs the error with its stack trace under a fixed tag and does nothing else.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    /**
     * For "parent#child" names whose parent has a rolling file appender, gives the child its own
     * appender in the parent's directory. The substring drops the slash, for example
     * "/x/logs/sync.log" gives "/x/logs", and attachFileLogger adds it back. A child whose name
     * normalizes to "sync" therefore also writes "/x/logs/sync.log". A child that already has a
     * rolling appender is returned as it is.
     */
    fun resolveLogger(name: String): NamedLogger {
        awaitConfig()
        if (name.contains("#")) {
            val parentName = name.substring(0, name.indexOf("#"))
            if (loggerExists(parentName)) {
                val parentAppender =
                    (LogFactory.getLogger(parentName) as Logger).getAppender("file:$parentName")
                val parentHasFile = parentAppender != null && parentAppender is RollingFileAppender<*>

                if (loggerExists(name)) {
                    val logger = LogFactory.getLogger(name) as Logger
                    val rollingFileAppender = logger.getAppender("file:$name")
                    if (rollingFileAppender != null && rollingFileAppender is RollingFileAppender<*>) {
                        return logger
                    }
                    if (parentHasFile) {
                        val fileAppender = parentAppender as RollingFileAppender<*>
                        val file = fileAppender.file
                        return attachFileLogger(
                            FileLoggerConfig(
                                name, file.substring(
                                    0, file.lastIndexOf("/")
                                )
                            )
                        )
                    }
                } else if (parentHasFile) {
                    val fileAppender = parentAppender as RollingFileAppender<*>
                    val file = fileAppender.file
                    return attachFileLogger(
                        FileLoggerConfig(
                            name, file.substring(
                                0, file.lastIndexOf("/")
                            )
                        )
                    )
                }
            }
        }
        // Names without '#', or whose parent has no file appender, get a plain logger, which under
        // default additivity writes through the root's appenders.
        return LogFactory.getLogger(name)
    }

    /**
     * With no capability, or a null response, returns (false, null). The response is parsed with
     * Gson into a map; a missing or non-Boolean "exitInstantiation" counts as false. When there is
     * no "informationMessage" map, only exitInstantiation is returned; when there is one, the
     * result has false and options built from its three localized entries. Malformed JSON makes
     * Gson throw.
     */
    suspend fun handleMenuChange(first: Int, second: Int): MenuChangeResponse {
        MenuChangeResponse.tag.logDebug("handleMenuChange: Initiate menu change event to device")
        val client = WelnoNixInitializer.getCompanionCapability() ?: return MenuChangeResponse(false, null)
        val response: String? = client.requestMenuChange(first, second)
        if (response != null) {
            val values: HashMap<String?, Any?> = Gson().fromJson(response, HashMapToken().type)
            val exitInstantiation = values["exitInstantiation"] as? Boolean ?: false
            val informationMessage = values["informationMessage"] as? Map<*, *>
                ?: return MenuChangeResponse(exitInstantiation, null)
            // Each entry that is missing or not a map reaches toLocalizedStringsBundle as null.
            val neutralText = (informationMessage["neutralText"] as? Map<String, Any?>).toLocalizedStringsBundle()
            val title = (informationMessage["title"] as? Map<String, Any?>).toLocalizedStringsBundle()
            val message = (informationMessage["message"] as? Map<String, Any?>).toLocalizedStringsBundle()
            return MenuChangeResponse(false, InformationMessageOptions(title, message, neutralText))
        }
        return MenuChangeResponse(false, null)
    }

}
