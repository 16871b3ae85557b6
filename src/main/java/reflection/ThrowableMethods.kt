package reflection

import java.lang.reflect.Method

/** Throwable's methods that older systems may lack, looked up once; null where missing. */
object ThrowableMethods {
    @JvmField
    val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
