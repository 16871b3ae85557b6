/*
 * Checks an analytics event against naming and size rules, and fails by throwing
 * FirebaseEventValidationException with a ValidationError code instead of returning false.
 * validateName in the companion runs the name checks in a fixed order, so the first broken rule
 * picks the error. validate applies it to the event name, then checks the parameter count and, for
 * each parameter, its value type, string length and key.
 */
package app.analytics.validation

import analytics.AnalyticEvent
import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidationException

class EventValidator : analytics.EventValidator {
    companion object {
        /**
         * The checks stop at the first failure, so a name reports one error: "ga_Event" passes the
         * empty and length checks and fails on the reserved prefix before the letter check runs.
         */
        fun validateName(
            name: String,
        ) {
            // Check the string isn't empty
            if (name.isEmpty()) {
                throw FirebaseEventValidationException(
                    ValidationError.EmptyName,
                    "Name was: $name"
                )
            }

            // Check for name length violation
            if (name.length > 40) {
                // A name of exactly 40 characters passes; one of 41 throws.
                throw FirebaseEventValidationException(
                    ValidationError.NameLengthViolation,
                    "Name was of length: ${name.length}"
                )
            }

            // Check for any reserved prefixes (case-insensitive)
            val prefixes = listOf("firebase_", "google_", "ga_")
            for (prefix in prefixes) {
                // With ignoreCase, "Firebase_x" and "GA_x" fail as well.
                if (name.startsWith(prefix, ignoreCase = true)) {
                    throw FirebaseEventValidationException(
                        ValidationError.InvalidPrefix,
                        "Name was $name"
                    )
                }
            }

            // Check if the name starts with a letter
            if (!name[0].isLetter()) {
                // Indexing name[0] is possible only because empty names already threw; a leading
                // digit or underscore reuses the InvalidPrefix code.
                throw FirebaseEventValidationException(
                    ValidationError.InvalidPrefix,
                    "Name started with ${name.first()}"
                )
            }

            // Check if the string contains any non-alphabetic, non-digit, and non-underscore characters
            if (!name.all { it.isLetterOrDigit() || it == '_' }) {
                // isLetterOrDigit accepts any Unicode letter or digit, so a name such as "café"
                // passes.
                throw FirebaseEventValidationException(
                    ValidationError.InvalidNameCharacters,
                    "Name contained invalid characters $name"
                )
            }
        }
    }

    /**
     * Success returns true; failure is always a thrown exception, never false.
     */
    override fun validate(event: AnalyticEvent): Boolean {
        validateName(event.name)

        // Don't allow more than 25 params
        if (event.parameters.size > 25) {
            // 25 parameters pass; a 26th fails the event before any parameter is inspected.
            throw FirebaseEventValidationException(
                ValidationError.InvalidNumberOfParameters,
                "event had ${event.parameters.size} parameters"
            )
        }

        // Validate params
        for (event in event.parameters) {
            // Verify the parameter is a valid type
            val value = event.value
            // Only these five types pass, so a Float or a List value throws InvalidParameterType.
            if (value !is Boolean && value !is Long && value !is Double && value !is Int && value !is String) {
                throw FirebaseEventValidationException(
                    ValidationError.InvalidParameterType,
                    "Parameter is of type ${value!!::class}"
                )
            }

            // Validate string parameter length
            if (value is String && value.length > 100) {
                // A string of exactly 100 characters is allowed.
                throw FirebaseEventValidationException(
                    ValidationError.ParameterLengthViolation,
                    "String parameter is of length ${value.length}"
                )
            }

            // Validate the parameter name
            try {
                validateName(event.key)
            } catch (e: Exception) {
                // Keys follow the same rules as event names, but any failure is rethrown as
                // ParameterError with the inner message, so the original error code is lost.
                throw FirebaseEventValidationException(
                    ValidationError.ParameterError,
                    e.message
                )
            }
        }
        return true
    }
}
