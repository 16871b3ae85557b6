package app.analytics.validation

/**
 * The rule that an analytics event broke; [message] starts the text of the validation exception.
 */
enum class ValidationError(val message: String) {
    EmptyName("Name is empty"),
    NameLengthViolation("Name is longer than 40 characters"),
    InvalidPrefix("Name has a reserved prefix or does not start with a letter"),
    InvalidNameCharacters("Name has characters other than letters, digits and underscores"),
    InvalidNumberOfParameters("Event has more than 25 parameters"),
    InvalidParameterType("Parameter is not a Boolean, Long, Double, Int or String"),
    ParameterLengthViolation("String parameter is longer than 100 characters"),
    ParameterError("Parameter name is invalid")
}
