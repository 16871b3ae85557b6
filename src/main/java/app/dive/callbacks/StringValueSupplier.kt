package app.dive.callbacks

import androidx.compose.runtime.mutableStateOf

class StringValueSupplier(private val value: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // kind 0 wraps the value in a new mutable state on each call. Any other kind returns the
        // string unchanged.
        return when (this.kind) {
            0 -> {
                mutableStateOf(this.value)
            }
            else -> {
                this.value
            }
        }
    }
}
