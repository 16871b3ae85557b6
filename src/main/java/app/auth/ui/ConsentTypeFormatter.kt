/*
 * Prefixes a consent identifier with the consentTypeIds= key.
 */
package app.auth.ui

object ConsentTypeFormatter : (String) -> String {

    override fun invoke(consentId: String) :String {
        return "consentTypeIds=" + consentId
    }
}
