package com.garmin.android.apps.dive.network.tsb.dto

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Requirement for a given user / role in the group
 */
enum class FeatureRoleRequirement {
    AdminOnly,
    Everyone;

    fun getName(context: Context): String {
        // The when is exhaustive, so a new constant will not compile without its string.
        return when (this) {
            AdminOnly -> context.getString(R.string.role_requirement_admin_only)
            Everyone -> context.getString(R.string.role_requirement_everyone)
        }
    }
}
