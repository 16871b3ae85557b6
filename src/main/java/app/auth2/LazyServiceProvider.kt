/*
 * Bundles several zero-argument factories into one Function0 class and picks what to build by
 * selector each time invoke runs. Selectors 0 to 3, and every other value, build a logger through
 * Utils2.createLogger. Selector 4 builds a ConcurrentHashMap whose initial capacity is the count
 * of RateLimitGroup values. The companion keeps one instance per selector.
 */
package app.auth2

import app.util3.Utils2
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

class LazyServiceProvider(arity: Int, val selector: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any = when (selector) {
        0 -> {
            Utils2.createLogger("GarminAccountFactory")
        }
        1 -> {
            Utils2.createLogger("MFA#Mgr")
        }
        2 -> {
            Utils2.createLogger("EncryptedSharedPrefsMigrator")
        }
        3 -> {
            Utils2.createLogger("MobileAuthRateLimitMgr")
        }
        4 -> {
            ConcurrentHashMap<Any?, Any?>(app.auth3.RateLimitGroup.values().size)
        }
        else -> {
            app.util3.Utils2.createLogger("SharedPrefsMgr")
        }
    }

    companion object {
        val accountFactory = LazyServiceProvider(0, 0)
        val mfaManager = LazyServiceProvider(0, 1)
        val migrator = LazyServiceProvider(0, 2)
        val rateLimitManager = LazyServiceProvider(0, 3)

        val cache = LazyServiceProvider(0, 4)

        val sharedPrefsManager = LazyServiceProvider(0, 5)
    }

}
