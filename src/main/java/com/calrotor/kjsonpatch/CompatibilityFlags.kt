/*
 * Declares a single compatibility flag enum with an empty named companion object.
 */
package com.calrotor.kjsonpatch

enum class CompatibilityFlags() {
    MISSING_VALUES_AS_NULLS;

    companion object Companion
}
