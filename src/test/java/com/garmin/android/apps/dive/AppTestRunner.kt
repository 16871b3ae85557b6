package com.garmin.android.apps.dive

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the app's host, starting it as Android does: the manifest's content providers (androidx.startup's
 * InitializationProvider, which initializes WorkManager and the process lifecycle, Firebase's, the app's own) are
 * installed before DiveApp.onCreate. Robolectric leaves that step out unless asked. Account updates reach a listener
 * through the Handler it was registered with (HandlerAccountManagerShadow), as on a phone.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + HandlerAccountManagerShadow::class.java
}
