/*
 * Holds a user's onboarding profile as nullable fields that can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. Callers can check
 * for missing required values or read and write any field by its name at runtime.
 */
package com.garmin.account.onboarding.networking.dtos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

@Serializable
@Parcelize
data class UserData(
    var activityLevel: Int? = null,
    var birthDate: String? = null,
    var firstDayOfWeek: FirstDayOfWeek? = null,
    var firstbeatCyclingLtTimestamp: Int? = null,
    var firstbeatMaxStressScore: Int? = null,
    var firstbeatRunningLtTimestamp: Int? = null,
    var ftpAutoDetected: Boolean? = null,
    var gender: String? = null,
    var handedness: String? = null,
    var weight: Double? = null,
    var height: Double? = null,
    var diveNumber : Int ?= null,
    var externalBottomTime : Int ?= null,
    var activityBottomTime : Double ?= null,
    var measurementSystem : String ?= null,
    val numberDivesAutomatically : Boolean ?= null
) : Parcelable {

    fun anyNull(): Boolean {
        // Checks six of the fields; the others may be null and this still returns false.
        return birthDate == null || gender == null || weight == null || height == null || diveNumber == null ||
                externalBottomTime == null
    }

    // Reads a property by its name via reflection
    @Suppress("UNCHECKED_CAST")
    fun <R> readProperty(propertyName: String): R {
        // Throws NoSuchElementException if no property has that name. Because R is erased, a wrong
        // R only fails later, when the caller uses the result.
        val property = UserData::class.memberProperties.first { it.name == propertyName } as KProperty1<Any, *>
        return property.get(this) as R
    }

    // Writes a mutable property by its name via reflection
    @Suppress("UNCHECKED_CAST")
    fun setProperty(propertyName: String, value: Any?) {
        // Read-only properties such as numberDivesAutomatically fail this cast with
        // ClassCastException.
        val property = UserData::class.memberProperties.first { it.name == propertyName } as KMutableProperty1<Any, *>
        property.setter.call(this, value)
    }
}
