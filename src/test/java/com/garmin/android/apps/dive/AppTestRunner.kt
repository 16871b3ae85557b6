package com.garmin.android.apps.dive

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.Collections
import java.util.function.Supplier

/**
 * Robolectric as the app's host, starting it as Android does: the manifest's content providers (androidx.startup's
 * InitializationProvider, which initializes WorkManager and the process lifecycle, Firebase's, the app's own) are
 * installed before DiveApp.onCreate. Robolectric leaves that step out unless asked. Account updates reach a listener
 * through the Handler it was registered with (HandlerAccountManagerShadow), as on a phone. Before the app's start it
 * installs [Uncaught] as the threads' uncaught-exception handler, which the app's crash handler then wraps.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        Uncaught.seen.clear()
        Thread.setDefaultUncaughtExceptionHandler(Uncaught)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + HandlerAccountManagerShadow::class.java
}

/**
 * Records what reaches the threads' uncaught-exception handler, where a phone ends the app. It is loaded outside the
 * test's sandbox, so a test reads it through [Supplier]: [uncaughtExceptions].
 */
object Uncaught : Thread.UncaughtExceptionHandler, Supplier<List<Throwable>> {
    val seen: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    override fun uncaughtException(thread: Thread, e: Throwable) { seen.add(e) }
    override fun get(): List<Throwable> = seen.toList()
}

/** What has reached the handler that AppTestRunner installed before the app's start, through the handlers that wrap it. */
fun uncaughtExceptions(): List<Throwable> {
    var handler: Any = Thread.getDefaultUncaughtExceptionHandler()!!
    // the app's crash handler and Crashlytics' each keep the handler they wrap in a field
    while (handler !is Supplier<*>) handler = handler.javaClass.declaredFields
        .first { Thread.UncaughtExceptionHandler::class.java.isAssignableFrom(it.type) }.apply { isAccessible = true }.get(handler)
    @Suppress("UNCHECKED_CAST")
    return handler.get() as List<Throwable>
}
