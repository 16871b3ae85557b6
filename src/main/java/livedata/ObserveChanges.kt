package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Passes each value of this LiveData that is not null to [onChange] while [owner] is active. */
fun <T : Any> LiveData<out T?>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) {
    observe(owner) { value -> if (value != null) onChange(value) }
}
