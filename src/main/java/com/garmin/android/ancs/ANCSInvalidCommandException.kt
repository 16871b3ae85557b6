/*
 * Exception that puts the command byte in its message as signed decimal, so a byte of 0xFF shows
 * as -1.
 */
package com.garmin.android.ancs

class ANCSInvalidCommandException(command: Byte) : Exception("Invalid command: $command")
