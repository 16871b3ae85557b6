/*
 * Looks up video sources by URL in the platform config groups that DiveUtil supplies, keyed by the
 * string from getTypeKey. findSourceByUrl searches the ALL group with no enabled check. The other
 * lookups use the current service environment's group and keep only enabled configs. Configs
 * become VideoSource objects through toVideoSource, and those yielding null are dropped.
 */
package app.video

import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.video.VideoSource
import com.garmin.android.apps.dive.video.VideoSourceConfig
import config2.ServerEnvironment
import textmatch.UrlMatching
import java.util.Locale

public object VideoSourceRegistry {
	@JvmStatic
	public fun findSourceByUrl(url: String): VideoSource? {
		// Creates the shared DiveUtil if absent, checking again inside the lock on its class.
		if (DiveUtil.instance == null) {
			synchronized(DiveUtil::class.java) {
				if (DiveUtil.instance == null) {
					DiveUtil.instance = DiveUtil()
				}
			}
		}
		val platforms = DiveUtil.getSupportedVideoPlatformProviders()
		val configs = platforms[getTypeKey(null)] ?: return null
		// Only the URL is lowercased, with Locale.ROOT, and the first matching config in list
		// order wins.
		val config = configs.firstOrNull { candidate ->
			candidate.validUrls.any { validUrl -> UrlMatching.matches(validUrl, url.lowercase(Locale.ROOT)) }
		}
		return config?.toVideoSource()
	}

	@JvmStatic
	public fun getEnabledConfigs(): List<VideoSourceConfig> {
		if (DiveUtil.instance == null) {
			synchronized(DiveUtil::class.java) {
				if (DiveUtil.instance == null) {
					DiveUtil.instance = DiveUtil()
				}
			}
		}
		val platforms = DiveUtil.getSupportedVideoPlatformProviders()
		val configs = platforms[getTypeKey(SsoUtil.getServiceConfig())]
		return configs?.filter { it.isEnabled } ?: emptyList()
	}

	@JvmStatic
	public fun getSupportedSources(): ArrayList<VideoSource> {
		val destination = ArrayList<VideoSource>()
		for (config in getEnabledConfigs()) {
			val toVideoSource = config.toVideoSource()
			if (toVideoSource != null) {
				destination.add(toVideoSource)
			}
		}
		AppLogger.debug("Supported VideoSources", destination.toString())
		return destination
	}

	@JvmStatic
	public fun getTypeKey(env: ServerEnvironment?): String {
		// Example: PROD gives "PROD", null gives "ALL", and any other environment gives "OTHERS".
		return when (env) {
			null -> "ALL"
			ServerEnvironment.PROD -> env.name
			ServerEnvironment.CHINA -> env.name
			else -> "OTHERS"
		}
	}

	@JvmStatic
	public fun findSourceForUrl(url: String, supportedSources: List<VideoSource>?): VideoSource? {
		for (source in supportedSources ?: getSupportedSources()) {
			// A source with no enabled config of the same name is skipped. The enabled list is
			// fetched again for each source.
			val config = getEnabledConfigs().firstOrNull { it.name == source.name } ?: continue
			if (config.validUrls.any { validUrl -> UrlMatching.matches(validUrl, url.lowercase(Locale.ROOT)) }) {
				return source
			}
		}
		return null
	}
}
