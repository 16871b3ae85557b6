package com.garmin.android.apps.dive.util.data.fenvetix

enum class BasicUpdateNumberOption {
    /**
     * Apply the update to the other dives as well.
     */
    ApplyToAll,

    /**
     * Always apply the update to the other dives as well.
     */
    AlwaysApplyToAll,

    /**
     * Only this dive will have its number changed.
     */
    OnlyThisDive, ;

    /**
     * @return true if this edit should always be applied to the other dives
     */
    val isAlwaysApplyToAll: Boolean
        get() = when (this) {
            AlwaysApplyToAll -> true
            else -> false
        }

    /**
     * True for both ApplyToAll and AlwaysApplyToAll, so only OnlyThisDive limits the change to one
     * dive. Use isAlwaysApplyToAll to tell the two apart.
     */
    val appliesToAllDives: Boolean
        get() = when (this) {
            ApplyToAll,
            AlwaysApplyToAll,
            -> true

            OnlyThisDive -> false
        }
}
