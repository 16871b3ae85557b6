package app.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import java.util.TreeMap

/**
 * The store backed by the remote-config service. Values start as the bundled defaults; fetch
 * downloads the remote values (FetchFallbackCoroutine), and refresh lays the last downloaded values
 * over the defaults and notifies the observers. [conditions] are the condition names that pick
 * conditional values when parsing.
 */
class RemoteConfig(context: Context, val config: RemoteConfigRequest, conditions: List<*>) : RemoteConfiguration() {
    val logger: Logger = RemoteConfigUtil.getLogger("NetworkRemoteConfiguration")
    val parser = RemoteConfigParser()
    val prefs: SharedPreferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
    private val defaults: Map<*, *> = RemoteConfigUtil.readDefaultConfig(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The values of the last successful download, or null before there is one. */
    @Volatile
    var configValues: Map<*, *>? = null

    @Volatile
    private var values: Map<Any?, Any?> = TreeMap<Any?, Any?>(defaults)

    init {
        parser.conditionNames = ArrayList<Any?>(conditions)
    }

    override fun fetch() {
        scope.launch { FetchFallbackCoroutine(this@RemoteConfig).invoke(this) }
    }

    override fun refresh() {
        val merged = TreeMap<Any?, Any?>(defaults)
        configValues?.let { merged.putAll(it) }
        values = merged
        logDump()
        setChanged()
        notifyObservers()
    }

    override fun getBoolean(str: String): Boolean = java.lang.Boolean.parseBoolean(values[str] as String?)

    override fun getConfiguration(): String {
        val sb = StringBuilder()
        for ((key, value) in values) {
            sb.append(key).append(": ").append(value).append("\r\n")
        }
        return sb.toString()
    }

    override fun getLong(str: String): Long = RemoteConfigUtil.parseLong(str, values[str] as String?)

    override fun getString(str: String): String? = values[str] as String?
}
