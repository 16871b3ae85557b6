/*
 * Exception that carries only a message and never a cause.
 */
package com.garmin.android.ancs

class ANCSInvalidParameterException(message: String) : Exception(message)
