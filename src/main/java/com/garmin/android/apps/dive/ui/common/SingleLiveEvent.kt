package com.garmin.android.apps.dive.ui.common

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that notifies its observer only once for each value set with setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once after it was set
        super.observe(owner, { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T) {
        // The flag is set before super.setValue, because dispatch to active observers happens
        // inside that call.
        pending.set(true)
        super.setValue(value)
    }
}
