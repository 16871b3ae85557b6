package com.garmin.android.gncs.persistence

data class GNCSNotificationAction @JvmOverloads constructor(
    val id: Int,
    val title: String,
    val requiresInput: Boolean,
    var actionType: ActionType = ActionType.NEUTRAL,
    var dismissAction: Boolean = false
){
    enum class ActionType {
        NEUTRAL,
        POSITIVE,
        NEGATIVE
    }
}
