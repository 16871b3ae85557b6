/*
 * Describes one notification action by its id, title and whether it needs typed input, with an
 * optional type and dismiss flag.
 */
package com.garmin.android.gncs.persistence

data class GNCSNotificationAction @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val requiresInput: Boolean,
    @JvmField var actionType: ActionType = ActionType.NEUTRAL,
    @JvmField var dismissAction: Boolean = false
){
    enum class ActionType {
        NEUTRAL,
        POSITIVE,
        NEGATIVE
    }
}
