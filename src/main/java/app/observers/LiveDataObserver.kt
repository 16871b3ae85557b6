package app.observers

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands each value, null included, to [delegate]. [kind] is the index of
 * the observer in the app's merged observer classes; every kind forwards the same way.
 */
class LiveDataObserver(
    private val delegate: Function1<*, *>,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (delegate as Function1<Any?, Any?>).invoke(value)
    }
}
