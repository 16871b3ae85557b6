package app.logging

import analytics.Analytics
import androidx.fragment.app.FragmentManager
import com.garmin.net.omtanalytics.impl.upload.UploadClient
import com.garmin.net.omtanalytics.impl.upload.UploadConfig
import environment.AppEnvironment
import events.EventBatch
import flagsync.FlagSync
import flagsync.FlagSyncState
import jsonbuilder.JsonObjectBuilder
import jsonformat.JsonConfig
import jsonformat.ModuleConfig
import records.CodeEntry
import records.LogCodeEntry
import remoteflags.RemoteFlags
import screens.ScreenHost
import util.JsonTools

/**
 * Members of LogConfigurator (a class that the minifier merged from many) whose types exist nowhere
 * in the tree and that no caller reaches: the analytics event upload, the remote-flags provider
 * (initialize, snapshot, isDisabled, sharedInstance), the JSON list encoder, the string mapper, the
 * progress listener, the app-name provider and the (ScreenHost, FragmentManager) constructor.
 * Moved out unchanged; this file stays out of the build.
 */
internal object LogConfiguratorLibraryCopies {
    /**
     * Both arguments are ignored; this always selects variant 4.
     */
    constructor(host: ScreenHost, manager: FragmentManager) : this(4)

        @JvmStatic
        fun uploadEvents(batch: EventBatch) {
            val clientInfo = try {
                // No provider, or any failure getting client info, ends the upload silently.
                val provider = Analytics.clientInfoProvider ?: return
                provider.clientInfo()
            } catch (e: Throwable) {
                return
            }
            val clientGuid = clientInfo.clientGuid
            val clientVersion = clientInfo.clientVersion
            val clientName = clientInfo.clientName
            try {
                // Name, version and GUID are checked in that order, and only the first missing one
                // is logged.
                if (clientName.isBlank()) {
                    UploadClient.logger().error("upload: missing client name")
                } else if (clientVersion.isBlank()) {
                    UploadClient.logger().error("upload: missing client version")
                } else if (clientGuid.isBlank()) {
                    UploadClient.logger().error("upload: missing client GUID")
                } else {
                    val uploadUrl = JsonTools.endpointsFor(AppEnvironment.current()).uploadUrl
                    UploadClient.upload(
                        UploadConfig(uploadUrl, clientName, clientVersion, clientGuid),
                        Analytics.toPayload(batch)
                    )
                }
            } catch (e: Throwable) {
                // Upload failures are ignored
            }
        }

    override fun initialize() {
        RemoteFlags.getInstance()
        FlagSync.ensureInitialized()
    }

    override fun snapshot() = RemoteFlags.getInstance().snapshot()

    override fun toExternal(s: String): String {
        return s
    }

    override fun toInternal(s: String): String {
        return s
    }

    override fun onProgress(progress: Float) {

    }

    @Synchronized
    fun sharedInstance(): FlagSyncState {
        if (FlagSyncState.instance == null) {
            FlagSyncState.instance = FlagSyncState()
        }
        return FlagSyncState.instance!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun encodeList(list: List<*>, builder: JsonObjectBuilder) {
        when (variant) {
            11 -> {
                // Variant 11 holds CodeEntry items, every other variant LogCodeEntry.
                for (item in (list as List<CodeEntry>)) {
                    val entry = JsonObjectBuilder(builder.format as JsonConfig, builder.module as ModuleConfig)
                    entry.put(CodeEntry.FIELD_NAMES[0], item.key)
                    val value = item.value
                    // Each item becomes a map of its key under the first field name plus its data
                    // fields, appended to the builder's array.
                    entry.putAll(value.data.toJson())
                    (builder.content as ArrayList<Any?>).add(entry.content as LinkedHashMap<*, *>)
                }
            }
            else -> {
                for (item in (list as List<LogCodeEntry>)) {
                    val entry = JsonObjectBuilder(builder.format as JsonConfig, builder.module as ModuleConfig)
                    entry.put(LogCodeEntry.FIELD_NAMES[0], item.key)
                    val value = item.value
                    entry.putAll(value.data.toJson())
                    (builder.content as ArrayList<Any?>).add(entry.content as LinkedHashMap<*, *>)
                }
            }
        }
    }

    override fun appName(): String = "ConnectMobile"

    override fun isDisabled(): Boolean = !RemoteFlags.getInstance().client.isActive()
}
