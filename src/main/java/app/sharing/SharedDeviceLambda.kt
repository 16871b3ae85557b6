package app.sharing

import devicepairing.ConnectionMode
import kotlin.jvm.internal.Lambda

class SharedDeviceLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Kind 0 maps a ConnectionMode to its name; any other kind returns false whatever the
     * argument.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as ConnectionMode).name
        else -> false
    }

    companion object {
        /** ConnectionMode → String lambda (identity-stable companion constant). */
        @JvmField val nameMapper = SharedDeviceLambda(1, 0)

        /** SharedDeviceInfo → false lambda (identity-stable companion constant). */
        @JvmField val alwaysFalse = SharedDeviceLambda(1, 1)
    }
}
