package consent.repository

/**
 * The outcome of a call to the consent service: [Success] with the response body, or
 * [ErrorResult] with the IOException. Abstract rather than sealed because ErrorResult is Java.
 */
abstract class ConsentResult
