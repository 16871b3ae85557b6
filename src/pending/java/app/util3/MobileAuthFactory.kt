/*
 * Supplies library values lazily through a single Function0 type whose behaviour is chosen by a
 * private index. Indices 0 to 3 each return a new TaskRunner on every call. Indices 4 to 6 return
 * the last environment name, the last account name and the config, and throw when that value is
 * null. Any other index returns a new US-locale date formatter. The companion object holds the
 * only instances.
 */
package app.util3

import app.dispatch2.TaskRunner
import java.text.SimpleDateFormat
import java.util.Locale

internal class MobileAuthFactory private constructor(private val index : Int) : Function0<Any> {

    override fun invoke(): Any {
        return when(index) {
            0 -> TaskRunner()
            1 -> TaskRunner()
            2 -> TaskRunner()
            3 -> TaskRunner()
            4 -> AuthenticationHelper.getLastEnvironmentName() ?: throw RuntimeException("library not initialized")
            5 -> AuthenticationHelper.getLastAccountName() ?: throw RuntimeException("library not initialized")
            6 -> AuthenticationHelper.getMobileAuthConfig() ?: throw RuntimeException("library not initialized")
            else -> SimpleDateFormat("E MMM d, yyyy h:mm:ss z", Locale.US)
        }
    }

    companion object {
        val taskRunnerFactory0 = MobileAuthFactory(0)
        val taskRunnerFactory1 = MobileAuthFactory(1)
        val taskRunnerFactory2 = MobileAuthFactory(2)
        val taskRunnerFactory3 = MobileAuthFactory(3)
        val libraryNameProvider = MobileAuthFactory(4)
        val libraryCodeProvider = MobileAuthFactory(5)
        val mobileAuthConfigProvider = MobileAuthFactory(6)
        val dateFormatProvider = MobileAuthFactory(7)
    }
}
