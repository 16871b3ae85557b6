package com.calrotor.kjsonpatch

/**
 * Signals that a JSON patch could not be applied.
 */
open class JsonPatchApplicationException(message: String) : RuntimeException(message)
