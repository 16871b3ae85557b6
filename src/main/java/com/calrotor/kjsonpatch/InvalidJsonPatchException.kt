package com.calrotor.kjsonpatch

/**
 * Signals that a JSON patch is invalid.
 */
class InvalidJsonPatchException(message: String) : JsonPatchApplicationException(message)
