package com.garmin.android.apps.dive

import android.graphics.BitmapFactory
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RobolectricTestRunner.RobolectricFrameworkMethod
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.io.FileDescriptor
import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.Collections
import java.util.function.Supplier

/**
 * Robolectric as the app's host, starting it as Android does: the manifest's content providers (androidx.startup's
 * InitializationProvider, which initializes WorkManager and the process lifecycle, Firebase's, the app's own) are
 * installed before DiveApp.onCreate. Robolectric leaves that step out unless asked. Account updates reach a listener
 * through the Handler it was registered with (HandlerAccountManagerShadow), as on a phone. Before the app's start it
 * installs [Uncaught] as the threads' uncaught-exception handler, which the app's crash handler then wraps. In native
 * graphics mode it has the native runtime set up its JNI constants on the main thread before the test's own threads.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        Uncaught.seen.clear()
        Thread.setDefaultUncaughtExceptionHandler(Uncaught)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // The native runtime finds its JNI constants' classes (FileDescriptor, java.nio's buffers) once, through the JNIEnv that
        // its latest caller left in a global: a thread calling in meanwhile (Coil decoding two photos at once) has the set-up go
        // on as that thread, on the first one's stack, and the JVM stops or aborts. Called first here, on the main thread, it runs alone.
        if ((method as RobolectricFrameworkMethod).configuration.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE)
            FileInputStream("/dev/null").use { sandbox.bootstrappedClass<Any>(BitmapFactory::class.java)
                .getMethod("decodeFileDescriptor", FileDescriptor::class.java).invoke(null, it.fd) }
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
