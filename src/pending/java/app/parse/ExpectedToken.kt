/*
 * Renders an expected token string for ContentType. kind picks toString's form: 1 builds on a "<"
 * prefix with a closing '>', 3 returns the bare text, and other values use the inherited toString.
 */
package app.parse

import app.format.ContentType

/**
 * The JvmOverloads default kind of 2 reaches toString's else branch.
 */
class ExpectedToken @JvmOverloads constructor(val expected: String, val kind: Int = 2) : ContentType {
    override fun description(): String {
        val builder = StringBuilder("expected '")
        return androidx.compose.foundation.gestures.OutlinedStringHelpers.o('\'', expected, builder)
    }

    override fun toString(): String = when (kind) {
        1 -> {
            val builder = StringBuilder("<")
            androidx.compose.foundation.gestures.OutlinedStringHelpers.o('>', expected, builder)
        }
        3 -> expected
        else -> super.toString()
    }
}
