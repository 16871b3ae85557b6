package errors

/**
 * A failure of a consent request, shown by the consent screens. Abstract rather than sealed because
 * its cases live in another package (app.consent.ui).
 */
abstract class ConsentErrorType
