/*
 * Holds an optional alert dialect setting as an immutable value.
 */
package app.welrara

data class WelraRaOptions(
        val alertDialect: String?
)
