package app.platform

import android.os.Build

/** Provides a description of the OS platform the app runs on. */
fun interface PlatformVersionProvider {
    fun getVersion(): String

    companion object {
        /**
         * On HarmonyOS returns the `hw_sc.build.platform.version` system property, falling back to
         * `ohos.system.version.SystemVersion.getVersion()` and then [Build.VERSION.RELEASE];
         * otherwise returns [Build.VERSION.RELEASE].
         */
        val PLATFORM_VERSION = PlatformVersionProvider {
            if (RuntimeCheck.isHarmony) {
                val systemPropertyVersion = try {
                    // SystemProperties is reached by reflection. Any failure, including a missing
                    // class, gives null and moves on to the next source.
                    val c = Class.forName("android.os.SystemProperties")
                    val m = c.getDeclaredMethod("get", String::class.java)
                    // A blank property counts as absent.
                    m.invoke(null, "hw_sc.build.platform.version")?.toString()?.takeIf { it.isNotBlank() }
                } catch (_: Throwable) {
                    null
                }
                systemPropertyVersion ?: try {
                    val c = Class.forName("ohos.system.version.SystemVersion")
                    val m = c.getDeclaredMethod("getVersion")
                    // A null result also falls back to Build.VERSION.RELEASE, so this provider
                    // never returns null.
                    m.invoke(null)?.toString() ?: Build.VERSION.RELEASE
                } catch (_: Throwable) {
                    Build.VERSION.RELEASE
                }
            } else {
                Build.VERSION.RELEASE
            }
        }

        /** Returns `"Harmony"` on HarmonyOS, otherwise `"Android"`. */
        val HARMONY_NAME = PlatformVersionProvider {
            if (RuntimeCheck.isHarmony) {
                "Harmony"
            } else {
                "Android"
            }
        }
    }
}
