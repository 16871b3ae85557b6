package com.garmin.reusablecomponents.ui.recyclerview

/**
 * Holds the model contract of the app's composite lists, which show rows of mixed kinds.
 * The first commit also carries this interface lifted out as the top-level
 * `CompositeAdapter$RecyclerModel`; both compile to the same JVM class, so only one can be built.
 */
class CompositeAdapter private constructor() {

    /**
     * An interface for the model objects of the [CompositeAdapter].  It represents the minimum
     * contract that a model needs to adhere to in order to identify itself and how it pertains to
     * other models in general.
     *
     * Since this is an interface, classes are free to take either concrete implementations or
     * delegation.
     */
    interface RecyclerModel {

        /**
         * Check if this model is equal to the input.
         *
         * @see [Object.equals]
         */
        fun isEqualTo(other: RecyclerModel): Boolean = this == other

        /**
         * Determine if this is the same model as another one.  This
         * is different than [isEqualTo] in that this considers if the model unique identifier is
         * the same as opposed to if the entire model is the same.
         */
        fun isTheSameAs(other: RecyclerModel): Boolean

        /**
         * Payload(s) describing the change between this model and [other]
         */
        fun getChangePayload(other: RecyclerModel): Any? = null
    }
}
