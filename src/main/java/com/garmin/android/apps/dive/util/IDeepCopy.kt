package com.garmin.android.apps.dive.util

/**
 * Implemented by classes that can produce a deep copy of themselves through [deepCopy]
 */
interface IDeepCopy<T : Any> {
    /**
     * Each read should return a copy that shares no mutable state.
     */
    val deepCopy: T
}
