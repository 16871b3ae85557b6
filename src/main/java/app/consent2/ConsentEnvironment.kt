package app.consent2

/**
 * The consent service environment that the app delegate selects (ConsentSettings.getEnvironment).
 */
enum class ConsentEnvironment {
    PROD,
    TEST,
    CHINA
}
