package com.garmin.reusablecomponents.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.core.components.execution.SingleExecutionBase

/**
 * [SingleExecutionBase] bound to a [LifecycleOwner]. After initialization this class observes the
 * [Lifecycle.Event.ON_START] event and sets [SingleExecutionBase.started] to true each time it
 * comes through.
 */
class SingleExecutionPerLifecycle
(lifecycleOwner: LifecycleOwner, execution: () -> Unit) : SingleExecutionBase(isLifecycleAware = true, block = execution) {

    /** observe the onStart event of the [lifecycleOwner] object. */
    init {
        // The observer is never removed here. addObserver replays events up to the owner's current
        // state, so an already started owner sets started at once.
        lifecycleOwner.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun start() {
                    // This is set again on every ON_START, not only the first one.
                    started.set(true)
                }
            },
        )
    }
}
