package app.welnonix.init

import android.os.Build
import app.accessibility.RtsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds what the settings screens share: the host app's options and [WelnoNixApi], the connected
 * device's [CompanionCapability] and the scope their work runs in. [getOptions] and [getApi] throw
 * until the host app has set them.
 */
object WelnoNixInitializer {

    val logger = RtsLogger("WelnoNixInitializer")

    /**
     * Cancelled when the settings flow finishes.
     */
    class CoroutineLauncher(val scope: CoroutineScope)

    val coroutineLauncher = CoroutineLauncher(CoroutineScope(SupervisorJob() + Dispatchers.Main))

    val scope: CoroutineScope
        get() = coroutineLauncher.scope

    val coroutineScope: CoroutineScope
        get() = coroutineLauncher.scope

    @JvmStatic
    var currentOptions: WelnoNixOptions? = null

    @get:JvmName("requireOptionsValue")
    val options: WelnoNixOptions
        get() = requireOptions()

    @JvmStatic
    fun requireOptions(): WelnoNixOptions =
        checkNotNull(currentOptions) { "WelnoNixInitializer: options are not set" }

    @JvmStatic
    fun getOptions(): WelnoNixOptions = requireOptions()

    @JvmStatic
    fun current(): WelnoNixOptions = requireOptions()

    @JvmStatic
    fun currentDevice(): WelnoNixOptions = requireOptions()

    @JvmStatic
    fun getDeviceSettingsOptions(): WelnoNixOptions = requireOptions()

    @JvmStatic
    var currentApi: WelnoNixApi? = null

    @get:JvmName("requireApi")
    val api: WelnoNixApi
        get() = getApi()

    @JvmStatic
    fun getApi(): WelnoNixApi = checkNotNull(currentApi) { "WelnoNixInitializer: api is not set" }

    @get:JvmName("instanceValue")
    val instance: WelnoNixInitializer
        get() = this

    @JvmStatic
    fun getInstance(): WelnoNixInitializer = this

    /**
     * Null while no device is connected.
     */
    @get:JvmName("companionCapabilityValue")
    var companionCapability: CompanionCapability? = null

    @JvmStatic
    fun getCompanionCapability(): CompanionCapability? = companionCapability

    @JvmStatic
    fun companionCapability(): CompanionCapability? = companionCapability

    @JvmStatic
    fun getDeviceSettingsCreator(): CompanionCapability? = companionCapability

    /**
     * Null until the host app says whether the device supports companion features.
     */
    var companionSupported: Boolean? = null

    /**
     * Whether pairing may ask for the watch device profile, which needs API 31.
     */
    val isAndroid12Plus: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Lowercase text to the abbreviation that stands for it.
     */
    var abbreviations: Map<String, String> = emptyMap()

    /**
     * The device's localized strings, by string handle.
     */
    var resultCache: HashMap<String, String> = HashMap()
}
