/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, when the
 * companion initializes. Each one stays null when the runtime lacks it, so callers must check
 * before invoking.
 */
package util.suppressed

import java.lang.reflect.Method

public abstract class ThrowableSuppression {
    public companion object {
        public val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
            }
        public val getSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method -> method.name == "getSuppressed" }
    }
}
