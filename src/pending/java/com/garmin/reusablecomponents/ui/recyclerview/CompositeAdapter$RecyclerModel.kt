package com.garmin.reusablecomponents.ui.recyclerview

/**
 * An interface for the model objects of the [CompositeAdapter].  It represents the minimum contract
 * that a model needs to adhere to in order to identify itself and how it pertains to other
 * models in general.
 *
 * Since this is an interface, classes are free to take either concrete implementations or
 * delegation.
 */
interface `CompositeAdapter$RecyclerModel` {

    /**
     * Check if this model is equal to the input.
     *
     * @see [Object.equals]
     */
    fun isEqualTo(other: `CompositeAdapter$RecyclerModel`): Boolean

    /**
     * Determine if this is the same model as another one.  This
     * is different than [isEqualTo] in that this considers if the model unique identifier is the
     * same as opposed to if the entire model is the same.
     */
    fun isTheSameAs(other: `CompositeAdapter$RecyclerModel`): Boolean

    /**
     * Payload(s) describing the change between this model and [other]
     */
    fun getChangePayload(other: `CompositeAdapter$RecyclerModel`): Any?
}
