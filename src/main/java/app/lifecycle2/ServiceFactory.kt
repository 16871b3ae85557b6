package app.lifecycle2

import androidx.compose.runtime.mutableStateOf

@Suppress("Detekt.LargeClass", "Detekt.TooManyFunctions")
class ServiceFactory(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Callers depend on these index numbers, so inserting or reordering a branch shifts every
        // later mapping. Any index not listed below, including negatives, falls to the last branch.
        when (index) {
            // Each call creates a new state object, so callers never share it.
            2 -> return mutableStateOf(value = false)
            3 -> return Unit
            else -> return mutableStateOf(value = "")
        }
    }
}
