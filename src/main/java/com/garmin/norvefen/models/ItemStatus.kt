/*
 * Serializable progress state of an item.
 */
package com.garmin.norvefen.models

import kotlinx.serialization.Serializable

@Serializable
enum class ItemStatus {
    NotStarted,
    Completed,
    Ignored;

    /**
     * Both Completed and Ignored count as started, so only NotStarted returns false.
     */
    fun isStarted(): Boolean {
        return when (this) {
            NotStarted -> return false
            Completed -> true
            Ignored -> true
        }
    }
}
