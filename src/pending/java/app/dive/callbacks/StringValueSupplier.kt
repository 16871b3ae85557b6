package app.dive.callbacks

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.internal.NavDestinationImpl

class StringValueSupplier(private val value: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // kind 0 wraps the value in a new mutable state on each call. Any kind above 1 returns the
        // string unchanged.
        return when (this.kind) {
            0 -> {
                mutableStateOf(this.value)
            }
            1 -> {
                NavDestinationImpl.b(this.value)
            }
            else -> {
                this.value
            }
        }
    }
}
